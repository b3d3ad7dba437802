// Stand-in for Umeng's UMShareAPI (Umeng's share SDK is not served, and its sign-in needs the
// platforms' servers). It knows whether a platform's app is installed; sign-in answers with a
// plain profile naming the platform, and no real account is used anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        // A new object on every call, unlike Umeng's get, which returns one shared instance.
        return new UMShareAPI(context);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) return false;
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Answers at once with only a "platform" entry; Umeng's SDK signs in through the platform
        // for a real profile.
        listener.onStart(platform);
        Map<String, String> profile = new HashMap<>();
        profile.put("platform", platform.name());
        listener.onComplete(platform, ACTION_GET_PROFILE, profile);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }
}
