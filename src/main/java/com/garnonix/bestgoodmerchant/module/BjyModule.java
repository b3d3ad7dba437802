/*
 * Bridge module that JS finds under the name "liveModule", not under its class name. initSdkDomain
 * logs the domain through android.util.Log at error level. The play methods log their JSON payload
 * through the Logger utility, prefixed with TAG, and also check whether an activity is present and
 * the payload is empty. The public constants hold activity class names as strings, plus the string
 * "exit".
 */
package com.garnonix.bestgoodmerchant.module;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.nj.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.logger.log.Logger;

/**
 * @名称： BjyModule
 * @简述： 百家云Sdk提供能力
 */
public class BjyModule extends ReactContextBaseJavaModule {
    /**
     * Activity names are kept as plain strings, so this class needs no compile-time reference to
     * those activity classes.
     */
    public static final String EXIT = "exit";
    public static final String LIVE_SINGLE_ACTIVITY = "com.baijiayun.live.ui.LiveRoomSingleActivity";
    public static final String LIVE_TRIPLE_ACTIVITY = "com.baijiayun.live.ui.LiveRoomTripleActivity";
    public static final String PB_ROOM_ACTIVITY = "com.baijiayun.videoplayer.ui.activity.PBRoomActivity";
    public static final String SMALL_GROUP_CLASS_ACTIVITY = "com.baijiayun.groupclassui.global.GroupClassActivity";
    private static final String TAG = "BjyModule";
    public static final String TEST = "com.bjysdk.TestActivity";
    private ReactApplicationContext reactContext;
    private Callback callback;

    public BjyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void initSdkDomain(String domain) {
        // Logged with Log.e at error level, while the play methods below log at info level through
        // Logger.
        Log.e(TAG, " initSdkDomain domain : " + domain);
    }

    @ReactMethod
    public void playOTOLive(String data, Callback callback) {
        Logger.i(TAG + " playOTOLive data : " + data);
    }

    @ReactMethod
    public void playBJSellLive(String data, Callback callback) {
        Logger.i(TAG + " playBJSellLive data : " + data);
        if (getCurrentActivity() != null && StringUtils.isEmpty(data)) {
        }
    }

    @ReactMethod
    public void playScRoomLive(String data, Callback callback) {
        Logger.i(TAG + " playScRoomLive data : " + data);
        if (getCurrentActivity() != null && StringUtils.isEmpty(data)) {
        }
    }

    @ReactMethod
    public void playBackRoom(String data, Callback callback) {
        Logger.i(TAG + " playBackRoom data : " + data);
        if (getCurrentActivity() != null && StringUtils.isEmpty(data)) {
        }
    }

    @ReactMethod
    public void playFullScreenVideo(String data, Callback callback) {
        Logger.i(TAG + " playFullScreenVideo data : " + data);
        if (getCurrentActivity() != null && StringUtils.isEmpty(data)) {
        }
    }

    /**
     * JS looks this module up as "liveModule", so changing this string breaks every JS caller that
     * uses that name.
     */
    @Override
    public String getName() {
        return "liveModule";
    }
}
