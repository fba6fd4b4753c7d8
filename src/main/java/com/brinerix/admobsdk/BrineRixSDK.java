package com.brinerix.admobsdk;

public abstract class BrineRixSDK {
    /**
     * Version source that getSDKVersionInfo parses as major.minor.micro: the adapter's version,
     * which the build takes from the pom.
     */
    public static String getSDKVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
