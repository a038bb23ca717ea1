/*
 * An EditText that, on construction, switches to the app-wide typeface held by MyApplication, or
 * keeps its current one when none is set.
 */
package com.welmerel.bild.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.welmerel.bild.MyApplication;

public class DINFontEditTextView extends AppCompatEditText {

    public DINFontEditTextView(Context context) {
        super(context);
        this.setTypeface();
    }

    public DINFontEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface();
    }

    public DINFontEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface();
    }

    private void setTypeface() {
        // Runs after super, so a typeface from XML attributes is replaced whenever the shared one
        // exists; the null branch re-applies the view's own typeface, leaving it unchanged.
        if(MyApplication.getInstance().getTEXT_TYPE() == null) {
            this.setTypeface(this.getTypeface());
        } else {
            this.setTypeface(MyApplication.getInstance().getTEXT_TYPE());
        }

    }
}
