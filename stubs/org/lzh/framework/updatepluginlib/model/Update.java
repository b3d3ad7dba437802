// Stand-in for the update plugin's Update (the update plugin is not served): a version record.
package org.lzh.framework.updatepluginlib.model;

public class Update {
    /**
     * No setters here, so getters always give 0 or null.
     */
    private int versionCode;
    private String versionName;
    private String updateUrl;
    private String updateContent;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
