/*
 * Holds the WeChat profile fields under their response key names, plus an accessToken that no
 * response key fills, so accessToken stays null until setAccessToken is called.
 */
package com.welmerel.bild.model.entity;

/**
 * 微信 userinfo 的返回；accessToken 由本地在取到用户信息后填入。
 */
public class WxUserInfoEntity {

    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * Because this is an int, it reads 0 when the response has no sex value.
     */
    private int sex;
    private String accessToken;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * headimgurl is left out as well; a filled entry prints like WxUserInfoEntity{openid='o1',
     * nickname='n1', sex=1}.
     */
    @Override
    public String toString() {
        // The access token is left out on purpose: this string is written to the log.
        return "WxUserInfoEntity{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                '}';
    }
}
