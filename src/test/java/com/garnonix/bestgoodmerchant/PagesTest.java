/*
 * Drives navigation the way JS and ARouter do, and follows each started intent into a real
 * activity to check what that page shows. openStartedPage pops the next started intent, asserts
 * its target class and builds that activity from the same intent, so each test must start exactly
 * the page it expects first.
 */
package com.garnonix.bestgoodmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.garnonix.bestgoodmerchant.module.AppActionModule;
import com.garnonix.bestgoodmerchant.ui.FilePreViewActivity;
import com.garnonix.bestgoodmerchant.ui.ImgPreviewActivity;
import com.garnonix.bestgoodmerchant.ui.NativeWebViewActivity;
import com.garnonix.bestgoodmerchant.ui.PublicLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTestBase {
    private AppActionModule actions() {
        return module(AppActionModule.class);
    }

    /** Opens the page of the activity the app started last, as Android would. */
    private Activity openStartedPage(Class<? extends Activity> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // If nothing was started, the intent is null and this line throws.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void libraryDetailOpensTheLibraryPageWithItsId() {
        WritableMap params = Arguments.createMap();
        // The page receives this id as the extra libraryId, which shows that toPage renames it.
        params.putInt("id", 42);
        actions().toPage("library/detail", params);
        TextView page = (TextView) ((ViewGroup) openStartedPage(PublicLibraryActivity.class)
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("libraryId: 42", page.getText().toString());
    }

    @Test
    public void previewDetailOpensTheFilePageWithTheRenamedExtras() {
        WritableMap params = Arguments.createMap();
        params.putString("uri", "https://api.example/files/a.pdf");
        params.putString("title", "Lesson 1");
        params.putString("className", "Class A");
        // Sent as warkType, it must arrive as the int extra fileType.
        params.putInt("warkType", 2);
        params.putString("id", "9");
        params.putString("fileType", "pdf");
        actions().toPage("preview/detail", params);
        Activity page = openStartedPage(FilePreViewActivity.class);
        Intent intent = page.getIntent();
        // className, id and fileType are renamed on the way to parentName, parentId and
        // downloadClassification.
        assertEquals("Class A", intent.getStringExtra("parentName"));
        assertEquals(2, intent.getIntExtra("fileType", 0));
        assertEquals("9", intent.getStringExtra("parentId"));
        assertEquals("pdf", intent.getStringExtra("downloadClassification"));
        // The title shows that title travelled as fileName, and the loaded URL shows that uri
        // travelled as fileUrl.
        assertEquals("Lesson 1", page.getTitle().toString());
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://api.example/files/a.pdf", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void unknownOrUnroutedPathsOpenNothing() {
        actions().toPage("no/such", Arguments.createMap());
        actions().toPage("download/my_downloaded", Arguments.createMap());
        // One null check covers both calls, since neither of them may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void publicRoutesOpenTheirPages() {
        // Routes are built directly through ARouter, as other native code would build them,
        // without toPage.
        ARouter.getInstance().build("/public/image_preview").withString("fileName", "photo.png").navigation();
        assertEquals("photo.png", openStartedPage(ImgPreviewActivity.class).getTitle().toString());
        ARouter.getInstance().build("/public/native_web_view").navigation();
        // Only the target class is checked, since this route sends no extras.
        openStartedPage(NativeWebViewActivity.class);
    }

    @Test
    public void nativeLinkToReactNativePageDismissesTheSplash() {
        actions().nativeLinkToReactNativePage();
        // hideSplashDialog posts its work to the UI thread, so the looper must run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appScoreOpensTheMarketOrToastsWithoutOne() {
        actions().goToAppScore();
        // The market intent carries the app's own package name.
        assertEquals("market://details?id=com.garnonix.bestgoodmerchant", shadowOf(app).getNextStartedActivity().getDataString());
        // From here on, a started intent must resolve to an activity, so the second call hits the
        // no-market case and shows its toast.
        shadowOf(app).checkActivities(true);
        actions().goToAppScore();
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }
}
