// Stand-in for arouter-api's IRouteRoot (see launcher/ARouter.java for why ARouter stands in).
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
