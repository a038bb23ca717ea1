/*
 * Holds one short user record for list screens, with plain getters and setters and no checks on
 * any value.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 列表里的简要用户（好友、关注、黑名单、最近联系人）。isRead 1 表示对方有未看的时刻，
 * checked 是选择页上的本地勾选状态。
 */
public class SpersonEntity implements Serializable {

    private String id;
    private String name;
    private String avatar;
    /**
     * Because this is an int, it reads 0 when the value is missing, which is the same as never
     * being set.
     */
    private int isRead;
    private boolean checked;

    public SpersonEntity() {
    }

    /**
     * Fills only id, name and avatar; isRead starts at 0 and checked at false, so a new entry
     * shows as read and unticked.
     */
    public SpersonEntity(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
