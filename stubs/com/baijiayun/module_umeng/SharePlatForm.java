// Stand-in for Baijiayun's Umeng module (not served): maps the JS platform number to Umeng's.
package com.baijiayun.module_umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatForm {
    public static SHARE_MEDIA getSharePlatForm(int type) {
        switch (type) {
            case 0: return SHARE_MEDIA.WEIXIN;
            case 1: return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 2: return SHARE_MEDIA.QQ;
            case 3: return SHARE_MEDIA.QZONE;
            case 4: return SHARE_MEDIA.SINA;
            default: return null;
        }
    }
}
