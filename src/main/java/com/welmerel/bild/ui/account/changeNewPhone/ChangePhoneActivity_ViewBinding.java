/*
 * Connects the view fields declared in ChangePhoneActivity to views in the inflated layout and
 * disconnects them again. The constructor looks up each id through the Finder, casts the view to
 * the field's declared type and assigns it directly on the target, so those fields must not be
 * private. The binding keeps the target so that unbind can null every field once.
 */
package com.welmerel.bild.ui.account.changeNewPhone;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;
import com.welmerel.bild.weight.CountDownButton;
import com.welmerel.bild.weight.DINFontEditTextView;
import com.welmerel.bild.weight.DINFontTextView;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
    protected T target;

    public ChangePhoneActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name is used in that error.
        target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_login_phone_num, "field 'etPhoneNum'", DINFontEditTextView.class);
        target.etTestCode = finder.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'etTestCode'", DINFontEditTextView.class);
        target.btnLoginNext = finder.findRequiredViewAsType(source, R.id.btn_login_next, "field 'btnLoginNext'", TextView.class);
        target.btnRequestCode = finder.findRequiredViewAsType(source, R.id.bt_request_code, "field 'btnRequestCode'", CountDownButton.class);
        target.tvCountryCode = finder.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", DINFontTextView.class);
        target.selectLayout = finder.findRequiredViewAsType(source, R.id.lt_select_country_code, "field 'selectLayout'", LinearLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhoneNum = null;
        target.etTestCode = null;
        target.btnLoginNext = null;
        target.btnRequestCode = null;
        target.tvCountryCode = null;
        target.selectLayout = null;
        target.tvTitle = null;
        this.target = null;
    }
}
