/*
 * Holds one image's address and size, with setters for building it in code.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 图片：link 为地址，w/h 为像素宽高（未知时为 0）。
 */
public class Images implements Serializable {

    private String link;
    /**
     * Check that both w and h are above 0 before using them as a ratio such as h/w. For example,
     * 1080 by 1920 gives about 1.78, while w = 0 leaves no ratio.
     */
    private int w;
    private int h;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
