/*
 * Passes its starting intent straight on and finishes at once, so it never shows a page of its
 * own.
 */
package com.garnonix.bestgoodmerchant.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garnonix.bestgoodmerchant.module.WeChatModule;

/**
 * WeChat opens this activity with its answer; the answer is handed to WeChatModule.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatModule.handleIntent(getIntent());
        finish();
    }
}
