// Stand-in for arouter-api's IRouteGroup (see launcher/ARouter.java for why ARouter stands in).
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
