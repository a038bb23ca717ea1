/*
 * Glide bitmap transformation that crops and rounds in one step, with a radius fixed in pixels at
 * construction. Its identity is the class ID plus that pixel radius. equals, hashCode and the disk
 * cache key all use exactly this pair, so Glide treats two instances with the same pixel radius as
 * the same transformation.
 */
package com.welmerel.bild.weight.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.welmerel.bild.util.PixelUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Center-crops the bitmap to the target size and rounds its corners. The crop is done here
 * because RequestOptions.transform(...) replaces an earlier centerCrop().
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.welmerel.bild.weight.glide.GlideRoundTransform";
    /**
     * These bytes open the disk cache key. CHARSET is inherited from Glide's Key interface.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int mRadius;

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(Context context, int dp) {
        // The radius is stored in pixels, so equality and cache keys follow the pixel value. The
        // same dp on screens of different density gives different keys.
        mRadius = PixelUtil.dp2px(dp, context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so that the corners are rounded on the final output size, not on
        // the source bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as four big-endian bytes after the ID, so keys differ between
        // radii.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
