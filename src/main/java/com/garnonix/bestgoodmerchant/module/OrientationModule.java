/*
 * Registers the native module OrientationModule under that name; it declares no methods that JS
 * can call.
 */
package com.garnonix.bestgoodmerchant.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class OrientationModule extends ReactContextBaseJavaModule {

    public OrientationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "OrientationModule";
    }
}
