/*
 * Puts a string into a TextView; a null view is ignored, and data that Util.strIsEmpty reports
 * empty clears the text.
 */
package com.welmerel.bild.util;

import android.widget.TextView;

public class SetDataUtil {


    public static void setTextViewData(TextView textview, String data) {
        if (textview != null) {
            if (Util.strIsEmpty(data)) {
                //暂不返回数据
                textview.setText("");
            } else {
                textview.setText(data);

            }
        }
    }
}
