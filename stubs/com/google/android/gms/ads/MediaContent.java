// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): called members only.
package com.google.android.gms.ads;

/** The media of a native ad; the stand-in's ads have none. */
public interface MediaContent {
}
