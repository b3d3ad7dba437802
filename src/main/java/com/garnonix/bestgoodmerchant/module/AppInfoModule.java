/*
 * Exposes one synchronous method to React Native under the name AppInfoModule. It returns the push
 * agent's registration id for this context, the same call AppActionModule.getDeviceId makes.
 */
package com.garnonix.bestgoodmerchant.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.message.PushAgent;

public class AppInfoModule extends ReactContextBaseJavaModule {

    public AppInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AppInfoModule";
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceId() {
        return PushAgent.getInstance(getReactApplicationContext()).getRegistrationId();
    }
}
