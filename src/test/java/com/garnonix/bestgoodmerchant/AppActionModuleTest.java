/*
 * Checks the JS-facing AppActionModule against the running app. Each test calls the module as JS
 * would, then inspects what Android recorded: broadcasts, preferences, toasts, views and files.
 * Work finished on other threads is awaited with waitFor before asserting.
 */
package com.garnonix.bestgoodmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.garnonix.bestgoodmerchant.helper.AccountHelper;
import com.garnonix.bestgoodmerchant.module.AppActionModule;
import com.garnonix.bestgoodmerchant.module.AppInfoModule;
import com.garnonix.bestgoodmerchant.module.BjyModule;
import com.garnonix.bestgoodmerchant.module.BjySdkModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class AppActionModuleTest extends AppTestBase {
    private AppActionModule actions() {
        return module(AppActionModule.class);
    }

    @Test
    public void deviceIdIsThePushRegistrationIdEmptyWhileUnregistered() {
        // Both modules must agree, and both give the empty string while nothing is registered.
        assertEquals("", actions().getDeviceId());
        assertEquals("", module(AppInfoModule.class).getDeviceId());
    }

    @Test
    public void versionIsTheInstalledPackages() {
        assertEquals("1.0.0", actions().getVersionName());
        assertEquals(1, actions().getVersionCode());
    }

    @Test
    public void distanceInMetresWithBadCoordinatesCountingAs32() {
        // A tenth of a degree of latitude along one meridian is about 11.1 km, so the result must
        // be 11090 to within 50 metres.
        float metres = Float.parseFloat(actions().getDistance("31.9", "118.8", "32", "118.8"));
        assertEquals(11090, metres, 50);
        // The bad latitude abc is replaced by 32, so the distance equals the one above to within
        // 0.01.
        assertEquals(metres, Float.parseFloat(actions().getDistance("31.9", "118.8", "abc", "118.8")), 0.01);
        // Both bad values become 32, so both points are (32, 32) and the distance is 0.0.
        assertEquals("0.0", actions().getDistance("", "x", "32", "32"));
    }

    @Test
    public void badgerGetsTheNumberOrZeroWhileDisabled() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        // Gives the badge intent a receiving launcher, so ShortcutBadger has somewhere to send the
        // count.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"), launcher);
        actions().setBadgerEnable(true);
        actions().setBadgerNumber(5);
        // The last broadcast carries the count: 5 while the badge is enabled.
        assertEquals(5, lastBadgeCount());
        actions().setBadgerEnable(false);
        assertEquals(0, lastBadgeCount());
    }

    private int lastBadgeCount() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // -1 marks a broadcast without the extra, so a missing count cannot pass as 0.
        return broadcasts.get(broadcasts.size() - 1).getIntExtra("badge_count", -1);
    }

    @Test
    public void eyeProtectMaskCoversTheActivityWhileOnAndTheSettingSurvives() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The colour string is parsed as ARGB; false leaves the mask off until the switch is
        // turned on.
        actions().initProtectEye("#80FF0000", false);
        actions().switchEyeProtect(true);
        // The mask may be added later on the main thread, so the test waits for it to become the
        // content's only child.
        waitFor(() -> content.getChildCount() == 1);
        View mask = content.getChildAt(0);
        // The string passed in and the drawn colour must be the same ARGB value.
        assertEquals(0x80FF0000, ((ColorDrawable) mask.getBackground()).getColor());
        assertFalse(mask.isClickable());
        assertEquals("true", actions().getEyeProtect());

        actions().switchEyeProtect(false);
        waitFor(() -> content.getChildCount() == 0);
        assertEquals(0, content.getChildCount());
        assertEquals("false", actions().getEyeProtect());
    }

    @Test
    public void eyeProtectWithABadColourUsesTheDefaultOnEachResumedActivity() {
        // true turns the mask on for every activity resumed from now on.
        actions().initProtectEye("not a colour", true);
        // A fresh activity, not the one already open, so the mask must come from the resume
        // callback.
        ViewGroup content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        assertEquals(0x26C9AC54, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        // 3 * 1024 / 2 is 1536 bytes, which the size text shows as 1.5K.
        Files.write(new File(app.getCacheDir(), "page.json").toPath(), new byte[3 * 1024 / 2]);
        assertEquals("1.5K", actions().getCacheSize());
        actions().clearCache();
        // Clearing ends with a toast, so the toast marks the point when the directory can be
        // checked.
        waitFor(() -> "已清除缓存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("0K", actions().getCacheSize());
    }

    @Test
    public void saveInfoLogsInThenUpdatesAndLogoutLogsOut() {
        // Any stored user, even a partial one, counts as logged in.
        actions().saveInfo("{\"id\":7,\"nickname\":\"Li\"}");
        assertTrue(AccountHelper.getInstance().isLogin());
        actions().saveInfo("{\"id\":7,\"nickname\":\"Wang\"}");
        assertTrue(app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("user_info", "").contains("Wang"));
        actions().logout();
        assertFalse(AccountHelper.getInstance().isLogin());
    }

    @Test
    public void downloadTokenIsKept() {
        actions().configDownloadRequestToken("token-1");
        assertEquals("token-1", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("request_token", null));
    }

    @Test
    public void downloadFileInfoNeedsAFileUrl() {
        // An empty fileUrl and a real one each end in their own toast.
        actions().downloadFileInfo("{\"fileUrl\":\"\"}");
        assertEquals("请配置课件", ShadowToast.getTextOfLatestToast());
        actions().downloadFileInfo("{\"fileUrl\":\"https://api.example/a.pdf\"}");
        assertEquals("已开始下载，可到“个人中心-我的下载”查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoDownloadPathIsTheExternalFileDownloadFolder() {
        assertEquals(app.getExternalFilesDir("FileDownload").getAbsolutePath(), actions().getVideoDownLoadPath());
    }

    @Test
    public void constantGettersAndTheLiveModulesAnswerAsWritten() {
        assertEquals("1", actions().isBusinessEnv());
        assertEquals("最优保商家端", actions().getAppName());
        // Matches ConstBaseUrl's default, because no base.api.url property is set in this test.
        assertEquals("https://api.example/", actions().getAppNetworkHost());
        assertEquals("0", actions().isValidateCompleteItemWithFileUrl("u"));
        assertEquals(0, actions().getValidateDownloadingProgressWithVideoId("v", "a"));
        assertTrue(actions().getBjyPlaySDKVersion().toHashMap().isEmpty());
        // These calls only need to return without throwing; the live module must be registered
        // under liveModule.
        module(BjyModule.class).playBackRoom("{}", null);
        module(BjySdkModule.class).live(Arguments.createMap());
        assertNotNull(reactContext.getNativeModule("liveModule"));
    }
}
