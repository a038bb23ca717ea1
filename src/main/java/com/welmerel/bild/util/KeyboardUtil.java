/*
 * Hides and shows the soft keyboard through the InputMethodManager system service; both methods
 * return quietly when their activity, view or the service is missing.
 */
package com.welmerel.bild.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /**
     * Hides the keyboard opened for editText; falls back to the activity's focused view when the
     * field is null.
     */
    public static void closeInputKeyboard(Activity activity, EditText editText) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // hideSoftInputFromWindow only needs a window token, so any view in the activity's window
        // will do; the decor view is the last resort when nothing has focus.
        View view = editText != null ? editText : activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public static void showKeyBoard(EditText editText) {
        if (editText == null) {
            return;
        }
        // requestFocus does nothing on a view that cannot take focus, so focusability is turned on
        // first; the keyboard is then requested for the field that now has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
