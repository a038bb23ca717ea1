/*
 * Bundles a list of SplashEntity entries, a DownLoadEntity of links, two Integer lists and a
 * share-domain string. Unlike most entities here it does not extend BaseEntity, and every field
 * stays null until its setter runs.
 */
package com.welmerel.bild.model.entity;

import java.util.List;

/**
 * <b>功能描述：</b> 开屏启动返回数据<br>
 */
public class CollocationEntity {
    /**
     * 开屏列表
     */
    private List<SplashEntity> splash;
    public DownLoadEntity getDownload_url() {
        return download_url;
    }

    public void setDownload_url(DownLoadEntity download_url) {
        this.download_url = download_url;
    }

    private DownLoadEntity download_url;
    /**
     * Null until set; nothing in this class fills or checks it.
     */
    private List<Integer> followings;
    // @推荐用户列表
    private List<Integer> defaultFollowing;
    // 分享地址
    private String shareDomain;


    public void setShareDomain(String shareDomain) {
        this.shareDomain = shareDomain;
    }

    public String getShareDomain() {
        return shareDomain;
    }

    public List<SplashEntity> getSplash() {
        return splash;
    }

    public void setSplash(List<SplashEntity> splash) {
        this.splash = splash;
    }

    public List<Integer> getFollowings() {
        return followings;
    }

    public void setFollowings(List<Integer> followings) {
        this.followings = followings;
    }

    public List<Integer> getDefaultFollowing() {
        return defaultFollowing;
    }

    public void setDefaultFollowing(List<Integer> defaultFollowing) {
        this.defaultFollowing = defaultFollowing;
    }

    @Override
    public String toString() {
        // download_url is absent from the printed form, so logged output does not show the
        // download links.
        return "CollocationEntity{" +
                "splash=" + splash +
                ", followings=" + followings +
                ", defaultFollowing=" + defaultFollowing +
                ", shareDomain='" + shareDomain + '\'' +
                '}';
    }


}
