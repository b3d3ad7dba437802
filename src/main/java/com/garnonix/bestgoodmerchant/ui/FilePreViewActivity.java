/*
 * Builds its page in code, with no layout file: an optional title and a WebView that fills the
 * screen.
 */
package com.garnonix.bestgoodmerchant.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the file its route sends: fileName as the title, fileUrl in a WebView.
 */
public class FilePreViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileName = getIntent().getStringExtra("fileName");
        String fileUrl = getIntent().getStringExtra("fileUrl");
        if (fileName != null) {
            setTitle(fileName);
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        // With no fileUrl the WebView stays empty; subclasses whose routes send none rely on this.
        if (fileUrl != null) {
            webView.loadUrl(fileUrl);
        }
    }
}
