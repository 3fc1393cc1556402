package com.torteren.ymm.activity.mainmy.bean;

/**
 * The newer app version (upgrade/index, data).
 */
public class VersionBean {

    /**
     * Change log text.
     */
    private String upgrade_point;
    private int version_code;
    /**
     * Host-relative path.
     */
    private String apk_url;

    public String getUpgrade_point() {
        return upgrade_point;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getApk_url() {
        return apk_url;
    }
}
