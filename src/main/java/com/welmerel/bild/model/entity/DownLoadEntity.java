/*
 * Holds two link strings, app and wx; CollocationEntity stores one of these in its download_url
 * field.
 */
package com.welmerel.bild.model.entity;

public class DownLoadEntity {
    private String app;

    private String wx;


    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
