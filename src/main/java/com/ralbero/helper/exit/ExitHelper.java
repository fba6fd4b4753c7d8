/*
 * A process-wide entry point that binds an Activity and a callback, starts native ad loading, and
 * builds and shows a fresh exit dialog on the UI thread. init must run first, with an Activity as
 * the context, because every other call casts the stored context to Activity.
 */
package com.ralbero.helper.exit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExitHelper {

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private ExitCallback callback;
    /**
     * Holds only the most recently shown dialog, so isExitDialogShowing reports on that one alone.
     */
    private ExitDialog dialog;

    public void init(Context context, ExitCallback callback){
        this.callback = callback;
        this.context = context;
        ((Activity)this.context).runOnUiThread(() -> ExitNativeAds.getInstance().InitExitNativeAds(context,callback));
    }

    public void showExitDialog(){
        ((Activity)context).runOnUiThread(()->{
            dialog = new ExitDialog(context);
            dialog.setCallback(callback);
            dialog.show();
        });
    }

    public void exitGame(){
        ((Activity)context).finish();
    }

    public boolean isExitDialogShowing(){
        if (dialog == null){
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Sends a fresh request rather than a retry, so a waiting delayed retry is cancelled and a
     * failure starts the retry count over.
     */
    public void LoadAds(){
        ((Activity)context).runOnUiThread(() -> ExitNativeAds.getInstance().loadAds(false));
    }

    public static ExitHelper getInstance(){
        return ExitHelperFactory.helper;
    }

    private static class ExitHelperFactory{
        private static ExitHelper helper = new ExitHelper();
    }

    private ExitHelper(){
    }

}
