/*
 * Adds the "public" group's two activity routes to the caller's map under their full paths. The
 * root registry points the name "public" here, so these routes can be found by their first path
 * segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnonix.bestgoodmerchant.ui.ImgPreviewActivity;
import com.garnonix.bestgoodmerchant.ui.NativeWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$public implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter names and type codes are the same as the file-preview route's in the "path"
    // group. That route leads to a different activity, and its key must stay unique within the
    // map.
    atlas.put("/public/image_preview", RouteMeta.build(RouteType.ACTIVITY, ImgPreviewActivity.class, "/public/image_preview", "public", new HashMap<String, Integer>(){{put("downloadClassification", 8); put("fileName", 8); put("parentName", 8); put("fileUrl", 8); put("fileType", 3); put("parentId", 8); }}, -1, Integer.MIN_VALUE));
    // Passes null for the parameters, so no typed extras are declared for the web-view route.
    atlas.put("/public/native_web_view", RouteMeta.build(RouteType.ACTIVITY, NativeWebViewActivity.class, "/public/native_web_view", "public", null, -1, Integer.MIN_VALUE));
  }
}
