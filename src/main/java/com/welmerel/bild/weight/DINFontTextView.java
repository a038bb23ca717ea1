/*
 * A TextView that, when built, takes the shared typeface kept by MyApplication, falling back to
 * its existing typeface if that is null.
 */
package com.welmerel.bild.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welmerel.bild.MyApplication;

public class DINFontTextView extends AppCompatTextView {

    public DINFontTextView(Context context) {
        super(context);
        this.setTypeface();
    }

    public DINFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface();
    }

    public DINFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface();
    }

    private void setTypeface() {

        // Called from every constructor after super, so the shared typeface overrides any style or
        // XML font; with none set, the current typeface is simply set again.
        if(MyApplication.getInstance().getTEXT_TYPE() == null) {
            this.setTypeface(this.getTypeface());
        } else {
            this.setTypeface(MyApplication.getInstance().getTEXT_TYPE());
        }

    }
}
