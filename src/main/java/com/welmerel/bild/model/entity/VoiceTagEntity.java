/*
 * Holds an id and a name; because id is an int, it reads 0 when the parsed entry has no id.
 */
package com.welmerel.bild.model.entity;

/**
 * 声音标签 / 发布文案（assets/ReleaseCopywriter.json 的条目也用它解析）。
 */
public class VoiceTagEntity {

    private int id;
    private String name;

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
}
