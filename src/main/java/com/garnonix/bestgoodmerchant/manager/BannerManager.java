/*
 * Registers a React Native view named BannerView; each instance JS creates is an empty FrameLayout
 * with no properties or behaviour of its own.
 */
package com.garnonix.bestgoodmerchant.manager;

import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

public class BannerManager extends ViewManager<FrameLayout> {
    @Override
    public String getName() {
        return "BannerView";
    }

    @Override
    public FrameLayout createViewInstance(ReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
