/*
 * Carries one string, the token used to connect to the RongCloud IM service, which stays null
 * until set.
 */
package com.welmerel.bild.model.entity;

/**
 * 融云连接 token。
 */
public class RongImTokenEntity {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
