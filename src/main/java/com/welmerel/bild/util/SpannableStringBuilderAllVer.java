/*
 * Extends SpannableStringBuilder so that append returns this subclass, and a null text appends
 * nothing instead of failing.
 */
package com.welmerel.bild.util;

import android.text.SpannableStringBuilder;

public class SpannableStringBuilderAllVer extends SpannableStringBuilder {


    public SpannableStringBuilderAllVer() {
        super("");
    }

    public SpannableStringBuilderAllVer(CharSequence text) {
        // The whole text is copied; a null text is not accepted here, because its length is read.
        super(text, 0, text.length());
    }

    public SpannableStringBuilderAllVer(CharSequence text, int start, int end) {
        super(text, start, end);
    }

    @Override
    public SpannableStringBuilderAllVer append(CharSequence text) {
        if (text == null) {
            return this;
        }
        int len = length();
        return (SpannableStringBuilderAllVer) replace(len, len, text, 0, text.length());
    }


    @Override
    public SpannableStringBuilderAllVer append(CharSequence text, Object what, int flags) {
        if (text == null) {
            return this;
        }
        int len = length();
        // The span starts at the length before the append: with ab held and cd appended, it covers
        // positions 2 to 4.
        append(text);
        setSpan(what, len, length(), flags);
        return this;
    }
}
