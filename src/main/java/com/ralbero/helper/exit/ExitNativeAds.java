/*
 * Loads Google Mobile Ads native ads into an in-memory queue and hands them out one at a time as
 * inflated views for the exit dialog. A request goes out only while the queue is empty and asks
 * for up to three ads. Each ad gets a paid-event listener that forwards revenue to the callback.
 * Failed loads are retried on a main-thread handler after growing delays, at most three times per
 * chain, and taking the last queued ad starts a refill. One instance is shared through a holder
 * class, and InitExitNativeAds must run first so that the context and callback are set.
 */
package com.ralbero.helper.exit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralbero.helper.R;

import java.util.ArrayList;
import java.util.List;

public class ExitNativeAds {

    private static final String ADMOB_NATIVE_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * The number of delayed retries after which reLoadAds stops scheduling more; it is compared
     * against reloadTimes.
     */
    private static final int AD_RELOAD_MAX_TIMES = 3;

    private AdLoader mAdLoader;
    /**
     * Cleared at the start of each request and set by the failure listener; onFailed acts only
     * while it is true.
     */
    private boolean isAdmobFailed;

    /**
     * False for requests from init or ExitHelper, and true for retries and refills; a false value
     * makes reLoadAds restart its count at zero.
     */
    private boolean isReload = false;

    private Context mContext;

    private ExitCallback callback;

    /**
     * The retries already scheduled in the current chain, from 0 up to AD_RELOAD_MAX_TIMES.
     */
    private int reloadTimes = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by reLoadAds; it runs as a retry, so reloadTimes keeps growing instead of being
     * reset.
     */
    private Runnable mReLoadAds = () -> {
        loadAds(true);
    };

    /**
     * Loaded ads not yet shown; index 0 is handed out next.
     */
    private List<NativeAd> mUnifiedNativeAds = new ArrayList<>();

    /** The ad the last dialog showed; destroyed once the next one takes its place. */
    private NativeAd mShownAd;

    public void InitExitNativeAds(Context context, ExitCallback callback){
        this.mContext = context;
        this.callback = callback;
        loadAds(false);
    }

    public void loadAds(boolean isReload){
        this.isReload = isReload;
        if(!isReload){
            // A fresh request cancels any retry still waiting, so that retry does not fire after
            // it.
            mHandler.removeCallbacks(mReLoadAds);
        }
        loadAdmob();
    }

    private void loadAdmob(){

        // While ads are still queued, no request is sent; the refill comes when getNativeAdView
        // takes the last one.
        if (mUnifiedNativeAds.size() > 0){
            return;
        }
        isAdmobFailed = false;

        mAdLoader =
                new AdLoader.Builder(mContext, ADMOB_NATIVE_ID)
                        .forNativeAd(
                                nativeAd -> {
                                    // Called once per returned ad, up to three times per request.
                                    handlerNativeAd(nativeAd);
                                    mUnifiedNativeAds.add(nativeAd);
                                })
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        isAdmobFailed = true;
                                        onFailed();
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        Log.i("Unity","[Admob] NativeAd onAdLoaded");
                                        ExitNativeAds.this.onAdLoaded();
                                    }

                                    @Override
                                    public void onAdOpened() {
                                        super.onAdOpened();
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                        // An impression of a shown ad is reported as onAdShow with
                                        // the platform "Admob".
                                        onAdShow("Admob");
                                        Log.i("Unity","[Admob] NativeAd onAdImpression");
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                    }

                                })
                        .withNativeAdOptions(
                                new NativeAdOptions.Builder()
                                        .build())
                        .build();
        // The second argument is the maximum number of ads. onAdRequest is reported when the
        // request is sent, not when results arrive.
        mAdLoader.loadAds(new AdRequest.Builder().build(), 3);
        if (callback != null){
            callback.onAdRequest();
        }
    }

    public View getNativeAdView(LayoutInflater inflater){
        NativeAd needShowAd = null;
        if (mUnifiedNativeAds.size() > 0){
            needShowAd = mUnifiedNativeAds.get(0);
            if (needShowAd != null){
                // Removed before it is shown, so each ad is handed out once.
                mUnifiedNativeAds.remove(needShowAd);
                if (mShownAd != null){
                    // The previous dialog's ad is destroyed only when a new one replaces it; while
                    // the queue is empty, the last shown ad stays alive.
                    mShownAd.destroy();
                }
                mShownAd = needShowAd;
                // Sets the paid listener again, in place of the one set at load time.
                handlerNativeAd(needShowAd);
                if (mUnifiedNativeAds.size() == 0){
                    // The refill runs as a retry, so reloadTimes is not reset. If an earlier chain
                    // already reached three retries, a failed refill schedules no more.
                    loadAds(true);
                }
            }
        }
        return getAdView(inflater,needShowAd);
    }

    private void handlerNativeAd(NativeAd nativeAd){

        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // 当广告数据收入时
                Log.i("Unity","[Admob] NativeAd onPaidEvent = " + adValue);
                if (callback != null){
                    // The platform passed on is the mediation adapter class name from the ad's
                    // response info.
                    callback.onPaidEvent(adValue.getValueMicros(),adValue.getCurrencyCode(),adValue.getPrecisionType(),nativeAd.getResponseInfo().getMediationAdapterClassName());
                }
            }
        });
    }

    public View getAdView(LayoutInflater inflater, NativeAd nativeAd){
        if (nativeAd == null){
            return null;
        }

        return getAdmobAdView(inflater, nativeAd);
    }

    private View getAdmobAdView(LayoutInflater inflater, NativeAd nativeAd){

        // Inflated without a parent, because the dialog adds it to its own container.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.exit_admob_layout, null);
        adView.setHeadlineView(adView.findViewById(R.id.tv_ad_title));
        adView.setIconView(adView.findViewById(R.id.iv_ad_icon));
        adView.setCallToActionView(adView.findViewById(R.id.btn_ad_action));
        adView.setMediaView(adView.findViewById(R.id.media_view));

        adView.setNativeAd(nativeAd);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);

        // With no call-to-action text, the button is made INVISIBLE, so it keeps its space in the
        // layout.
        if (nativeAd.getCallToAction() == null){
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        CardView cardView = adView.findViewById(R.id.card_icon);
        // Media content is loaded only when the ad has no icon; otherwise the icon is shown in its
        // card and the media view gets no content.
        if (nativeAd.getIcon() == null){
            cardView.setVisibility(View.GONE);
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }else {
            cardView.setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        return adView;
    }

    private void onFailed(){

        // Only the failure listener sets this flag, so a call while it is false does nothing.
        if (isAdmobFailed){
            //当admob广告加载失败
            if (callback != null){
                callback.onAdLoadedFailed();
            }
        }else {
            return;
        }
        reLoadAds();
    }

    private void onAdLoaded(){
        if (callback != null){
            callback.onAdLoaded();
        }
    }

    private void onAdShow(String platform){
        if (callback != null){
            callback.onAdShow(platform);
        }
    }

    /**
     * Example of a fresh load that fails every time: reloadTimes 0 schedules a retry after 60 s, 1
     * schedules one after 180 s, and 2 schedules one after 300 s; at 3 the chain stops after three
     * retries in all.
     */
    private void reLoadAds(){
        if (!isReload){
            reloadTimes = 0;
            mHandler.removeCallbacks(mReLoadAds);
        }
        if (reloadTimes == AD_RELOAD_MAX_TIMES){
            mHandler.removeCallbacks(mReLoadAds);
            return;
        }
        int recoveryTime = -1;
        if (reloadTimes == 0){
            recoveryTime = 1000*60;
        }else if (reloadTimes ==1){
            recoveryTime = 1000*60*3;
        }else if (reloadTimes ==2){
            recoveryTime = 1000*60*5;
        }

        if(recoveryTime  > 0){
            reloadTimes += 1;
            mHandler.postDelayed(mReLoadAds, recoveryTime);
        }
    }

    private ExitNativeAds(){
    }

    /**
     * The holder class is initialized on the first call, and JVM class initialization creates the
     * instance only once.
     */
    public static ExitNativeAds getInstance(){
        return ExitNativeAdsFactory.ads;
    }

    private static class ExitNativeAdsFactory{
        private static ExitNativeAds ads = new ExitNativeAds();
    }
}
