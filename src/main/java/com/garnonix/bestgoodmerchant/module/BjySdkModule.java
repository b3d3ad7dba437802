/*
 * Bridge module registered as "BjySdkModule" that receives room and playback parameters from JS as
 * ReadableMaps. Every entry point returns at once when no activity is in front. live also turns
 * the map into the private Bean through mapToBean, which reads each key with DataChangeHelper.
 */
package com.garnonix.bestgoodmerchant.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.garnonix.bestgoodmerchant.helper.DataChangeHelper;

/**
 * @名称： BjySdkModule
 * @简述： 百家云Sdk能力
 */
public class BjySdkModule extends ReactContextBaseJavaModule {

    public BjySdkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BjySdkModule";
    }

    @ReactMethod
    public void live(ReadableMap readableMap) {
        if (getCurrentActivity() == null) return;
        Bean bean = mapToBean(readableMap);
        long roomId = bean.roomId;
    }

    @ReactMethod
    public void playBack(ReadableMap readableMap) {
        if (getCurrentActivity() == null) return;
    }

    @ReactMethod
    public void videoPlay(ReadableMap readableMap) {
        if (getCurrentActivity() == null) return;
    }


    @ReactMethod
    public void liveShow( ReadableMap readableMap) {
        if (getCurrentActivity() == null) return;
    }

    @ReactMethod
    public void smallClass( ReadableMap readableMap) {
        if (getCurrentActivity() == null) return;
    }

    /**
     * Holder for the parameters read from JS; mapToBean leaves userType at 0 and code unset.
     */
    private static class Bean {
        long roomId;
        String code;
        long videoId;
        int userType = 0;
        String name;
        String userNum;
        String avatar;
        String sign;
        int groupId;
        String token;
        boolean isOffline;
        int courseId;
    }


    /**
     * Reads the keys roomId, name, userNum, avatar, sign, groupId, token, isOffline and courseId.
     * DataChangeHelper decides what an absent key yields.
     */
    public Bean mapToBean(ReadableMap readableMap) {
        Bean bean = new Bean();
        bean.roomId = DataChangeHelper.getLongVal(readableMap, "roomId");
        bean.name = DataChangeHelper.getStringVal(readableMap, "name");
        bean.userNum = DataChangeHelper.getStringVal(readableMap, "userNum");
        bean.avatar = DataChangeHelper.getStringVal(readableMap, "avatar");
        bean.sign = DataChangeHelper.getStringVal(readableMap, "sign");
        bean.groupId = DataChangeHelper.getIntVal(readableMap, "groupId");
        bean.token = DataChangeHelper.getStringVal(readableMap, "token");
        bean.isOffline = DataChangeHelper.getBooleanVal(readableMap, "isOffline");
        bean.courseId = DataChangeHelper.getIntVal(readableMap, "courseId");
        // videoId mirrors roomId, so a map with roomId 42 also gives videoId 42.
        bean.videoId = bean.roomId;
        return bean;
    }
}
