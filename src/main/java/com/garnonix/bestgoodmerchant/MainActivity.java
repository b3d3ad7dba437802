/*
 * Shows a full-screen splash dialog over the React Native activity as soon as it is created, and
 * keeps it until hideSplashDialog is called; the dialog field is the only state the two methods
 * share.
 */
package com.garnonix.bestgoodmerchant;

import android.app.Dialog;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
    private Dialog splashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashDialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        splashDialog.setContentView(R.layout.launch_screen);
        // Not cancelable, so the back key cannot close it; only hideSplashDialog does.
        splashDialog.setCancelable(false);
        splashDialog.show();
    }

    /**
     * Called by JS once its first page is up; dismisses the splash on the UI thread.
     */
    public void hideSplashDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashDialog != null && splashDialog.isShowing()) {
                    splashDialog.dismiss();
                }
            }
        });
    }
}
