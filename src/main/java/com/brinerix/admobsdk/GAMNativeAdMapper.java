package com.brinerix.admobsdk;

import android.content.Context;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Hands the assets of a native ad loaded through Ad Manager to mediation.
 */
public class GAMNativeAdMapper extends UnifiedNativeAdMapper {

    public GAMNativeAdMapper(Context context, NativeAd nativeAd) {
        setHeadline(nativeAd.getHeadline());
        setBody(nativeAd.getBody());
        setCallToAction(nativeAd.getCallToAction());
        setIcon(nativeAd.getIcon());
        setImages(nativeAd.getImages());
        setAdvertiser(nativeAd.getAdvertiser());
    }
}
