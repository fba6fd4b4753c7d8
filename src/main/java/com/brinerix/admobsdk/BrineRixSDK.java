package com.brinerix.admobsdk;

public abstract class BrineRixSDK {
    /**
     * Version source that getSDKVersionInfo parses as major.minor.micro.
     */
    public static String getSDKVersion() {
        return "";
    }
}
