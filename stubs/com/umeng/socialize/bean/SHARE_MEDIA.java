// Stand-in for Umeng's SHARE_MEDIA (Umeng's share SDK is not served): the platforms this app
// uses, each with the package of the platform's app.
package com.umeng.socialize.bean;

/**
 * Only five platforms here; Umeng's enum lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
