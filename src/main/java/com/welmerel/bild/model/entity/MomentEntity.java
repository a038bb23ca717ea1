/*
 * Holds one media item of a user's album, with its id kept as a String.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 时刻相册条目：type 1 为图片，2 为视频，url 为对应地址；createdAt 为秒级时间戳。
 */
public class MomentEntity implements Serializable {

    private String id;
    /**
     * Values other than 1 and 2 aren't described, so branch on both and handle the rest
     * separately.
     */
    private int type;
    private String url;
    private String text;
    /**
     * Seconds, unlike ConversationConnect.sentTime: multiply by 1000L before using it as
     * milliseconds, so 5 becomes 5000.
     */
    private long createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
