// Stand-in for React Native's ViewManager: names a native view that JS can place and creates it.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactContext;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    /**
     * React Native passes a ThemedReactContext here.
     */
    public abstract T createViewInstance(ReactContext reactContext);
}
