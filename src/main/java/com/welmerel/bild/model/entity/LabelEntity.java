/*
 * Carries a tag's id and name plus two separate flags, so the server's state and the user's
 * unsaved choice can be held at once.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 兴趣标签。is_checked 为服务端返回的已选状态，select 是页面上的本地勾选状态。
 */
public class LabelEntity implements Serializable {

    private int id;
    private String name;
    private boolean is_checked;
    /**
     * Starts false, and nothing in this class copies is_checked into it, so whatever shows the
     * choice must set it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
