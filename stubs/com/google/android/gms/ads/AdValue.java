// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): called members only.
package com.google.android.gms.ads;

/** What one impression earned. */
public final class AdValue {
    public static final int PRECISION_ESTIMATED = 1;

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    @Override
    public String toString() {
        return valueMicros + " micros " + currencyCode + " (precision " + precisionType + ")";
    }
}
