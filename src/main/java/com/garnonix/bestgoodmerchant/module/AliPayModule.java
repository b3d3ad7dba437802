/*
 * Exposes a React Native module named AliPayModule that declares no methods for JS to call.
 */
package com.garnonix.bestgoodmerchant.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AliPayModule extends ReactContextBaseJavaModule {

    public AliPayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AliPayModule";
    }
}
