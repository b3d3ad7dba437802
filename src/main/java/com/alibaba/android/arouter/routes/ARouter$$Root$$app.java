/*
 * Links each group name to the class that loads its routes; each name matches the first segment of
 * that group's paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map semantics: a repeated group name would overwrite this entry.
    routes.put("path", ARouter$$Group$$path.class);
    routes.put("public", ARouter$$Group$$public.class);
  }
}
