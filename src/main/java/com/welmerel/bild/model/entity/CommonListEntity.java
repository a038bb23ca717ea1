/*
 * Holds one page of a cursor-paged list together with the cursor for fetching the next page.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表：list 为本页数据，cursor 为下一页游标（0 表示没有更多）。
 */
public class CommonListEntity<T> implements Serializable {

    /**
     * Boxed, so it is null when not set, which is distinct from 0.
     */
    private Long cursor;
    private List<T> list;

    public Long getCursor() {
        return cursor;
    }

    public void setCursor(Long cursor) {
        this.cursor = cursor;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
