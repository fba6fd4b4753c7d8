/*
 * A full-width exit dialog that shows a queued native ad when one is ready, or a top image
 * otherwise, and reports each step to an ExitCallback. Showing it reports onDialogShow, then
 * onAdPreShow, then onDialogAdView or onDialogImageView. The exit button reports onExitGame and
 * ends the process, while close and cancel only dismiss.
 */
package com.ralbero.helper.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbero.helper.R;

public class ExitDialog extends Dialog {

    /**
     * Optional, and every report is skipped while it is null, so it must be set before show() for
     * the show-time reports to arrive.
     */
    private ExitCallback callback;

    private ImageView mTopImage;
    private TextView mTitle;
    private ImageView mClose;
    private FrameLayout mAdLayout;
    private ImageView mExit;
    private ImageView mCancel;

    public ExitDialog(@NonNull Context context) {
        this(context,R.style.full_dialog);
    }

    public ExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_exit);
        // Runs before the views are looked up, and widens the window to the full screen width with
        // no decor padding.
        initPar();

        mTopImage = findViewById(R.id.iv_exit_top);
        mTitle = findViewById(R.id.tv_exit_title);
        mClose = findViewById(R.id.iv_exit_close);
        mAdLayout = findViewById(R.id.fl_exit_ad);
        mExit = findViewById(R.id.iv_exit);
        mCancel = findViewById(R.id.iv_exit_cancel);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Baloo2-Bold.ttf");
        Typeface bold = Typeface.create(font, Typeface.BOLD);
        mTitle.setTypeface(bold);

        mExit.setOnClickListener(v->{

            if (callback != null){
                callback.onExitGame();
            }
            // Ends the whole process right after onExitGame returns, so nothing the callback
            // schedules for later will run.
            System.exit(0);
            dismiss();
        });
        mClose.setOnClickListener(v->{
            dismiss();
        });
        mCancel.setOnClickListener(v->{
            dismiss();
        });
    }

    private void initPar() {
        Window window=getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin=0;
        window.setAttributes(lp);
    }

    public void setCallback(ExitCallback callback){
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        if (callback != null){
            callback.onDialogShow();
        }
        initNativeAd();
    }

    private void initNativeAd(){
        if (callback != null){
            callback.onAdPreShow();
        }
        // Takes one ad out of the shared queue, or gets null when the queue is empty; taking the
        // last ad starts a refill.
        View adView = ExitNativeAds.getInstance().getNativeAdView(getLayoutInflater());
        if (adView != null){
            mTopImage.setVisibility(View.GONE);
            mAdLayout.setVisibility(View.VISIBLE);
            mAdLayout.removeAllViews();
            mAdLayout.addView(adView);
            if (callback != null){
                callback.onDialogAdView();
            }
        }else {
            mTopImage.setVisibility(View.VISIBLE);
            // The ad container is emptied, but its visibility is left as the layout or an earlier
            // show set it.
            mAdLayout.removeAllViews();
            if (callback != null){
                callback.onDialogImageView();
            }
        }
    }
}
