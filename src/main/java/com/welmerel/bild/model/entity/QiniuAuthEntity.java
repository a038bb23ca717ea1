/*
 * Carries one string, the Qiniu upload token, which stays null until it is set or filled from a
 * response.
 */
package com.welmerel.bild.model.entity;

/**
 * 七牛上传凭证。
 */
public class QiniuAuthEntity {

    private String upToken;

    public String getUpToken() {
        return upToken;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken;
    }
}
