// Stand-in for arouter-api's ARouter. The real one finds the generated route classes only by
// scanning an APK's dex files or through its Gradle plugin, and neither exists here: this one
// finds the ARouter$$Root$$* classes on the class path and starts the activity a path names.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARouter {
    private static final String TAG = "ARouter";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final ARouter instance = new ARouter();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private Context context;

    public static ARouter getInstance() {
        // Returns the instance even before init; arouter-api's getInstance throws an InitException
        // until init has run.
        return instance;
    }

    public static void init(Application application) {
        instance.context = application;
        try {
            ClassLoader loader = ARouter.class.getClassLoader();
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            for (String name : classNames(loader, ROUTES_PACKAGE.replace('.', '/'))) {
                if (name.startsWith("ARouter$$Root$$")) {
                    ((IRouteRoot) loader.loadClass(ROUTES_PACKAGE + "." + name).newInstance()).loadInto(groups);
                }
            }
            for (Class<? extends IRouteGroup> group : groups.values()) {
                group.newInstance().loadInto(instance.routes);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter init failed", e);
        }
    }

    /** Simple names of the classes in a package folder of the class path's folders. */
    private static List<String> classNames(ClassLoader loader, String folder) throws Exception {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(folder))) {
            Collections.addAll(names, new File(url.toURI()).list());
        }
        names.replaceAll(name -> name.replace(".class", ""));
        return names;
    }

    public Postcard build(String path) {
        // Any path, even an empty one, gives a Postcard here; arouter-api rejects an empty path
        // with a HandlerException.
        return new Postcard(path);
    }

    public void navigation(String path, Bundle extras) {
        RouteMeta meta = routes.get(path);
        if (meta == null) {
            // An unknown path is only logged here; arouter-api also calls the callback's onLost or
            // its degrade service.
            Log.w(TAG, "No route for " + path);
            return;
        }
        Intent intent = new Intent(context, meta.getDestination()).putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
