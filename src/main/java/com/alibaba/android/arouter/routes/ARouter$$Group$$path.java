/*
 * Registers two activity routes of the "path" group into the caller's map, keyed by route path.
 * The app root maps the group name "path" to this class, so the group's routes can be looked up by
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnonix.bestgoodmerchant.ui.FilePreViewActivity;
import com.garnonix.bestgoodmerchant.ui.PublicLibraryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$path implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry's key matches the path passed to build, so a later put with the same path would
    // replace it. This route declares six parameters, each with an integer type code; fileType's
    // code differs from the other five.
    atlas.put("/path/file_preview", RouteMeta.build(RouteType.ACTIVITY, FilePreViewActivity.class, "/path/file_preview", "path", new HashMap<String, Integer>(){{put("downloadClassification", 8); put("fileName", 8); put("parentName", 8); put("fileUrl", 8); put("fileType", 3); put("parentId", 8); }}, -1, Integer.MIN_VALUE));
    // A null parameter map means this route declares no parameters.
    atlas.put("/path/library", RouteMeta.build(RouteType.ACTIVITY, PublicLibraryActivity.class, "/path/library", "path", null, -1, Integer.MIN_VALUE));
  }
}
