/*
 * Loads images into ImageViews with Glide, showing a gray placeholder and center-cropping. The
 * loadImage overloads call disPlay, either with the URL or File as given or, when a positive width
 * and height are passed, with a URL rewritten by convertSpecialSizeImageUrl to request a resized
 * copy. disPlay skips the load when the context or view is null, or when the view belongs to a
 * finishing Activity.
 */
package com.welmerel.bild.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welmerel.bild.R;
import com.welmerel.bild.weight.glide.GlideApp;

import java.io.File;

public class SetImageUtil {

    private SetImageUtil() {
        // Throwing here blocks creating an instance even through reflection, so only the static
        // methods are used.
        throw new IllegalAccessError();
    }

    public static void loadImage(Context context, File imageUrl, ImageView imageView) {

        disPlay(context, imageUrl, imageView);
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView) {

        disPlay(context, imageUrl, imageView);
    }

    /**
     * The one size is used for both sides, which requests a square image.
     */
    public static void loadImage(Context mContext, String url, ImageView img, int proportion) {

        loadImage(mContext, url, img, proportion, proportion);
    }

    public static void loadImage(Context mContext, String url, ImageView img, int width, int height) {
        // Zero or a negative value on either side falls back to the original URL.
        if (width > 0 && height > 0) {
            //指定宽高
            disPlay(mContext, convertSpecialSizeImageUrl(url, width, height), img);
        } else {
            //原图
            disPlay(mContext, url, img);
        }
    }

    public static void disPlay(Context mContext, File model, final ImageView imageView) {
        if (mContext == null) {
            LogUtil.e("SetImageUtil", "SetImageUtil -> display -> mContext is null");

            return;

        }

        if (imageView == null) {
            LogUtil.e("SetImageUtil", "SetImageUtil -> display -> imageView is null");

            return;
        }

        // The view's own context is checked, not mContext, because the view is what the load would
        // draw into.
        Context context = imageView.getContext();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }
        }

        // Unlike the String overload, this one does not reject a null File; it passes it to Glide
        // as is.
        GlideApp.with(mContext)
                .load(model)
                .placeholder(R.color.gray_palceholder)
                .centerCrop()
                .into(imageView);
    }

    public static void disPlay(Context mContext, String model, final ImageView imageView) {
        if (mContext == null) {
            LogUtil.e("SetImageUtil", "SetImageUtil -> display -> mContext is null");

            return;

        }

        if (imageView == null) {
            LogUtil.e("SetImageUtil", "SetImageUtil -> display -> imageView is null");

            return;
        }

        Context context = imageView.getContext();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }
        }
        // Empty URLs are rejected only after the view checks, and a rejected URL leaves the view
        // showing whatever it had.
        if (TextUtils.isEmpty(model)) {
            LogUtil.e("SetImageUtil", "SetImageUtil -> display -> url is null");

            return;
        }

        GlideApp.with(mContext)
                .load(model)
                .placeholder(R.color.gray_palceholder)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 将原图地址转换成制定宽高地址 此宽高为dp
     *
     * @param oldImageUrl
     * @param width
     * @return
     */
    public static String convertSpecialSizeImageUrl(String oldImageUrl, int width,
                                                    int height) {
        StringBuffer newUrl = new StringBuffer();
        // Sizes are converted from dp to pixels before being appended: for width 100 and height 50
        // the URL gains ?imageView2/1/w/, then dp2px(100), /h/, dp2px(50) and /q/100.
        newUrl.append(oldImageUrl).append("?imageView2/1/w/").append(PixelUtil.dp2px(width))
                .append("/h/").append(PixelUtil.dp2px(height)).append("/q/100");

        return newUrl.toString();
    }
}
