// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): called members only.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.StandInServer;

/**
 * A banner. Once loaded it shows a test creative and reports its impression when it is on screen;
 * a click reports the click and the landing page's open and close (the stand-in has no landing
 * page, so it closes at once).
 */
public class AdManagerAdView extends FrameLayout {
    private AdListener adListener = new AdListener() {
    };
    private String adUnitId;
    private AdSize[] adSizes;
    private boolean loaded;
    private boolean impressionReported;

    public AdManagerAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded) {
                adListener.onAdClicked();
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest adRequest) {
        StandInServer.answer(getContext(), adUnitId, adListener::onAdFailedToLoad, () -> {
            TextView creative = new TextView(getContext());
            creative.setText("Test banner " + adSizes[0]);
            creative.setGravity(Gravity.CENTER);
            creative.setBackgroundColor(Color.rgb(255, 214, 0));
            creative.setTextColor(Color.BLACK);
            removeAllViews();
            addView(creative);
            loaded = true;
            adListener.onAdLoaded();
            reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (loaded && !impressionReported && isAttachedToWindow()) {
            impressionReported = true;
            adListener.onAdImpression();
        }
    }
}
