package com.ralbero.helper.notify;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes a tap on a posted notification. Android 12 lets no receiver started by that tap open an
 * activity, so NotificationReceiver handles it here, in the foreground, and nothing is shown.
 */
public class NotificationClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotificationReceiver().onReceive(this, getIntent());
        finish();
    }
}
