/*
 * Checks the app's update flow against a local ApiServer that every test in the class shares,
 * calling AppActionModule's update methods directly. Each test points the base.api.url system
 * property at that server, or at a dead port, before making its call. Some tests change the
 * versionCode Robolectric reports for the app, to place it at or below the server's version 2.
 * Results are read from the latest Robolectric dialog or toast. The property is cleared after
 * every test, so no test inherits another's URL.
 */
package com.garnonix.bestgoodmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garnonix.bestgoodmerchant.module.AppActionModule;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Update checks against the API server replacement on a free local port (it offers version 2). */
public class UpdateCheckTest extends AppTestBase {
    /**
     * Static so one server on one port serves every test; it is started before the first test and
     * stopped after the last.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startApiServer() throws Exception {
        server = ApiServer.start(0);
    }

    @AfterClass
    public static void stopApiServer() {
        server.stop(0);
    }

    @After
    public void forgetBaseUrl() {
        // Cleared after each test so one test's URL, the dead port included, does not carry into
        // the next.
        System.clearProperty("base.api.url");
    }

    private AlertDialog checkAppUpdate(String baseUrl) {
        System.setProperty("base.api.url", baseUrl);
        module(AppActionModule.class).checkAppUpdate();
        // Waits for either outcome because a failed check gives only a toast; in that case the
        // method returns null.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void installVersionCode(int versionCode) {
        // Sets the versionCode that Robolectric's package manager reports for this app, so tests
        // can place it against the server's version 2.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseConfirmOpensTheDownload() {
        AlertDialog dialog = checkAppUpdate(ApiServer.baseUrl(server));
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posts to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://api.example/download/bestgoodmerchant-1.1.0.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionSaysItIsTheLatest() {
        // Equal to the server's version, so the check reports the current one as latest instead of
        // offering an update.
        installVersionCode(2);
        AlertDialog dialog = checkAppUpdate(ApiServer.baseUrl(server));
        assertEquals("当前版本", shadowOf(dialog).getTitle().toString());
        assertEquals("1.0.0当前版本为最新版本", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void serverDownToastsTheFailure() {
        // Nothing listens on loopback port 1, so the request fails and only a toast appears.
        assertNull(checkAppUpdate("http://127.0.0.1:1/"));
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reactNativeLinkToMainSuccessShowsTheDialogOnlyWhenNewer() {
        System.setProperty("base.api.url", ApiServer.baseUrl(server));
        installVersionCode(2);
        module(AppActionModule.class).reactNativeLinkToMainSuccess();
        waitFor(() -> false); // no callback tells when this check ends
        // Version 2 is not older than the server's, so this first call shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Version 1 is older than 2, so this call shows the update dialog, titled with the offered
        // version name.
        installVersionCode(1);
        module(AppActionModule.class).reactNativeLinkToMainSuccess();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
