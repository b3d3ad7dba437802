/*
 * Drives WeChatModule and AppActionModule's sign-in methods directly, as JS would. Their answers
 * are checked through a recording Callback, a recording Promise or device events. Robolectric's
 * package manager decides which platform apps look installed: none by default, or whatever package
 * installApp adds. The class runs in Robolectric's native graphics mode. Share answers are awaited
 * with waitFor before the next step.
 */
package com.garnonix.bestgoodmerchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.garnonix.bestgoodmerchant.module.AppActionModule;
import com.garnonix.bestgoodmerchant.module.WeChatModule;
import com.garnonix.bestgoodmerchant.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** WeChat and the Umeng sign-in and share, with and without the platform's app installed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatModuleTest extends AppTestBase {
    /**
     * Holds each callback invocation's arguments in call order; tests compare the whole list, so
     * one extra or missing answer fails them.
     */
    private final List<Object[]> answers = new ArrayList<>();
    /**
     * Each invoke's varargs array becomes one entry of answers.
     */
    private final Callback callback = answers::add;

    private WeChatModule weChat() {
        return module(WeChatModule.class);
    }

    /**
     * Adds a bare PackageInfo to Robolectric's package manager so that lookups of that package
     * name find it installed.
     */
    private void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void everyCallNeedsRegisterAppFirst() {
        weChat().isWXAppInstalled(callback);
        weChat().isWXAppSupportApi(callback);
        weChat().getApiVersion(callback);
        weChat().openWXApp(callback);
        weChat().sendAuthRequest("snsapi_userinfo", "s", callback);
        // Before registerApp, each of the five calls answers with the same single message.
        assertEquals(5, answers.size());
        for (Object[] answer : answers) assertArrayEquals(new Object[]{"registerApp required."}, answer);
    }

    @Test
    public void afterRegisterAppTheSdkAnswersWithoutWeChatInstalled() {
        weChat().registerApp("wx-id", callback);
        weChat().isWXAppInstalled(callback);
        weChat().isWXAppSupportApi(callback);
        weChat().getApiVersion(callback);
        weChat().openWXApp(callback);
        weChat().sendAuthRequest("snsapi_userinfo", "s", callback);
        // Six answers: registerApp's own comes first, then one for each of the five calls. Each
        // has a null first slot. With WeChat absent, the values are false, or 0 for getApiVersion.
        Object[][] expected = {{null, false}, {null, false}, {null, false}, {null, 0}, {null, false}, {null, false}};
        assertArrayEquals(expected, answers.toArray());
    }

    @Test
    public void payNeedsAnAppIdAndReportsWhenWeChatCannotTakeIt() {
        WritableMap order = Arguments.createMap();
        order.putString("prepayId", "p1");
        // Without appId the first pay answers with the missing-appId message; with it, the SDK
        // call itself returns false because WeChat is not installed.
        weChat().pay(order, callback);
        order.putString("appId", "wx-pay");
        weChat().pay(order, callback);
        assertArrayEquals(new Object[][]{{"WeChat appId not exist"}, {"WeChat API invoke returns false."}}, answers.toArray());
    }

    @Test
    public void weChatAnswersReachJsAsWeChatRespEvents() {
        List<Object> events = new ArrayList<>();
        // Records each event as its name, a space and the data's toString.
        reactContext.addDeviceEventListener((name, data) -> events.add(name + " " + data));
        weChat().registerApp("wx-id", callback);
        // WeChat's entry page hands its intent to the SDK, which drops answers not sent by WeChat.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
        // An intent not sent by WeChat yields no event.
        assertTrue(events.isEmpty());
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode is left at its default of 0, which the event text must show.
        resp.code = "c1";
        weChat().onResp(resp);
        String event = (String) events.get(0);
        // Checks pieces of the text rather than all of it, so the order and any other fields of
        // the data don't matter.
        assertTrue(event, event.startsWith("WeChat_Resp ") && event.contains("errCode=0") && event.contains("type=SendAuth.Resp") && event.contains("code=c1"));
    }

    @Test
    public void shareWithAThumbnailSucceedsOnlyWithThePlatformAppInstalled() {
        // Makes WeChat's package look installed for both shares.
        installApp("com.tencent.mm");
        WritableMap web = Arguments.createMap();
        web.putInt("scene", 0);
        web.putInt("shareType", 0);
        web.putString("url", "https://api.example/");
        web.putString("thumbImage", "ic_launcher");
        weChat().share(web, callback);
        // Waits for the first answer before starting the second share, so the answers land in call
        // order.
        waitFor(() -> answers.size() == 1);
        WritableMap image = Arguments.createMap();
        image.putInt("scene", 2);
        image.putInt("shareType", 1);
        image.putString("thumbImage", "res:///" + R.drawable.ic_launcher);
        weChat().share(image, callback);
        waitFor(() -> answers.size() == 2);
        assertArrayEquals(new Object[][]{{1}, {3}}, answers.toArray());
    }

    @Test
    public void signInSucceedsWithThePlatformAppAndFailsWithout() {
        // WeChat is installed and QQ is not, so only platform 0's calls succeed.
        installApp("com.tencent.mm");
        List<Object> results = new ArrayList<>();
        // Records resolved maps as HashMaps and rejections by code or message, in call order, so
        // one string comparison checks all four.
        Promise promise = new Promise() {
            public void resolve(Object value) { results.add(((ReadableMap) value).toHashMap()); }
            public void reject(String code, String message) { results.add(code); }
            public void reject(Throwable throwable) { results.add(throwable.getMessage()); }
        };
        // 0 and 2 are the numbers SharePlatForm maps to WEIXIN and QQ. Sign-in resolves with the
        // platform name, and deleting the authorization resolves with an empty map.
        module(AppActionModule.class).authorLogin(0, promise);
        module(AppActionModule.class).deleteOauth(0, promise);
        // Both QQ calls reject with the same not-installed message.
        module(AppActionModule.class).authorLogin(2, promise);
        module(AppActionModule.class).deleteOauth(2, promise);
        assertEquals("[{platform=WEIXIN}, {}, QQ is not installed, QQ is not installed]", results.toString());
    }
}
