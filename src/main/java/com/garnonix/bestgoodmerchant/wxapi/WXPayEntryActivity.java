package com.garnonix.bestgoodmerchant.wxapi;

/**
 * WeChat opens this activity with a payment's answer; handled as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
