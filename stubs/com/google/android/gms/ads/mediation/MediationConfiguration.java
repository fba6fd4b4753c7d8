// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): called members only.
package com.google.android.gms.ads.mediation;

/** One ad unit's settings as the SDK hands them to initialize; no member of it is called here. */
public class MediationConfiguration {
}
