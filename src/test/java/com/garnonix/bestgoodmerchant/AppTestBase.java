/*
 * Gives each test a fresh application, a created, started and resumed MainActivity, and the
 * current React context, and destroys the activity afterwards; subclasses reach modules by class
 * through module.
 */
package com.garnonix.bestgoodmerchant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Starts the app as a phone does and reaches its modules through the React host, as JS does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainApplication app;
    protected MainActivity activity;
    protected ReactContext reactContext;
    private ActivityController<MainActivity> controller;

    @Before
    public void startApp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // setup drives the activity through create, start and resume, so the splash is already
        // showing when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        reactContext = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @After
    public void stopApp() {
        controller.destroy();
    }

    protected <T extends NativeModule> T module(Class<T> moduleClass) {
        return reactContext.getNativeModule(moduleClass);
    }

    /** Runs the main looper until the condition holds, for work that other threads hand back. */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds of 20 ms, about two seconds, after which it returns without failing;
        // callers assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            // Idling runs the tasks posted to the main thread, which is where results from other
            // threads land.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
