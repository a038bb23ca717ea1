// Stand-in for the Dongtu sticker SDK (not served by any registry): only the members this app calls.
package com.dongtu.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows a sticker; DongtuStore.loadImageInto fills it. */
public class DTImageView extends AppCompatImageView {
    public DTImageView(Context context) {
        super(context);
    }

    public DTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DTImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
