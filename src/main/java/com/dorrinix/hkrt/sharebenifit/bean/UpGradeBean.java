/*
 * Gson fills versionCode, url, content and constraint from the api/upGrade reply, and other code
 * reads them only through the getters.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

public class UpGradeBean extends BaseBean {
    private int versionCode;
    private String url;
    private String content;
    private boolean constraint;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
