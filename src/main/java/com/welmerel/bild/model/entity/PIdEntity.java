/*
 * Wraps a single String id with a getter and a setter.
 */
package com.welmerel.bild.model.entity;

/**
 * 只含一个 id 的接口返回。
 */
public class PIdEntity {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
