/*
 * Runs the whole start-up once and prints what it sees. It starts the local API server, points
 * base.api.url at it, then lists the native modules and view managers the React host holds. Each
 * view manager is asked to build one view, so the printed pairs name the class it really creates.
 */
package com.garnonix.bestgoodmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.uimanager.ViewManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The start: README's start command runs this and shows what a person would see. */
public class AppStartTest extends AppTestBase {
    @Test
    public void startShowsSplashAndRegistersModulesAndViewManagers() throws Exception {
        HttpServer server = ApiServer.start(0);
        System.setProperty("base.api.url", ApiServer.baseUrl(server));
        System.out.println("API server replacement at " + ApiServer.baseUrl(server));
        // Read before anything else touches dialogs, so the latest dialog is MainActivity's
        // splash.
        boolean splashShowing = ShadowDialog.getLatestDialog().isShowing();
        List<String> viewManagers = new ArrayList<>();
        for (ViewManager viewManager : app.getReactNativeHost().getReactInstanceManager().getViewManagers()) {
            viewManagers.add(viewManager.getName() + " -> " + viewManager.createViewInstance(reactContext).getClass().getSimpleName());
        }
        System.out.println("Started " + activity.getTitle() + ": splash dialog " + (splashShowing ? "showing" : "not showing"));
        System.out.println("Native modules: " + reactContext.getNativeModules().keySet());
        System.out.println("View managers: " + viewManagers);

        assertTrue(splashShowing);
        assertEquals("[WeChatModule, AppActionModule, AppInfoModule, AliPayModule, BjySdkModule, OrientationModule, liveModule]",
                reactContext.getNativeModules().keySet().toString());
        assertEquals("[BannerView -> FrameLayout, RefreshView -> FrameLayout]", viewManagers.toString());
        // Fresco is set up by MainApplication.onCreate, which runs before any test.
        assertTrue(Fresco.hasBeenInitialized());
        // Cleared so that later tests see the default API host again.
        System.clearProperty("base.api.url");
        server.stop(0);
    }
}
