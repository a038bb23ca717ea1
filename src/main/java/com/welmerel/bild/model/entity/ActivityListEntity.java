/*
 * Wraps a list of ActivityEntity items, and the list stays null until setList is called.
 */
package com.welmerel.bild.model.entity;

import java.util.List;

public class ActivityListEntity extends BaseEntity{

    private List<ActivityEntity> list;

    public List<ActivityEntity> getList() {
        return list;
    }

    public void setList(List<ActivityEntity> list) {
        this.list = list;
    }
}
