/*
 * Callbacks for the exit dialog and its native ads: load results, show steps, revenue per ad, and
 * the user choosing to exit.
 */
package com.ralbero.helper.exit;

public interface ExitCallback {

    void onPaidEvent(long value,String currencyCode,int precisionType,String platform);

    void onAdLoaded();

    void onAdLoadedFailed();

    void onAdShow(String platform);

    void onAdShowFailed();

    void onAdRequest();

    void onAdPreShow();

    void onDialogShow();

    void onDialogImageView();

    void onDialogAdView();

    void onExitGame();
}
