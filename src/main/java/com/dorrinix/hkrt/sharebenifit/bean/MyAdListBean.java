/*
 * An ad item with image, link, title and text; the same fields as HomeBean.AdListBean but without
 * setters.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

public class MyAdListBean {
    private String imgUrl;
    private String linkUrl;
    private String title;
    private String content;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
