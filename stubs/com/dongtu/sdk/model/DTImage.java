// Stand-in for the Dongtu sticker SDK (not served by any registry): only the members this app calls.
package com.dongtu.sdk.model;

/** A sticker image picked in the store: its URL, id, size in pixels and whether it is a GIF. */
public class DTImage {
    private final String id;
    private final String image;
    private final int width;
    private final int height;
    private final boolean animated;

    public DTImage(String id, String image, int width, int height, boolean animated) {
        this.id = id;
        this.image = image;
        this.width = width;
        this.height = height;
        this.animated = animated;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAnimated() {
        return animated;
    }
}
