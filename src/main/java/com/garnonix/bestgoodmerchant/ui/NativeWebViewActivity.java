package com.garnonix.bestgoodmerchant.ui;

/**
 * A plain WebView page; its route sends no extras.
 */
public class NativeWebViewActivity extends FilePreViewActivity {
}
