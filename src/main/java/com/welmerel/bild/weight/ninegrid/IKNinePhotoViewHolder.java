/*
 * Holds the root view of one grid cell; the constructor rejects null, so itemView is never null
 * for code that reads it.
 */
package com.welmerel.bild.weight.ninegrid;

import android.view.View;

/**
 * One cell of an IKNinePhotoView; subclasses find their child views in itemView.
 */
public class IKNinePhotoViewHolder {
    public final View itemView;

    public IKNinePhotoViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
