/*
 * Connects LoginActivity's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source through the Finder, requiring it to exist and to have the
 * field's type. It keeps target so unbind can null every field. unbind may run only once: target
 * is nulled last, so a second call throws.
 */
package com.welmerel.bild.ui.login;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;
import com.welmerel.bild.weight.CountDownButton;
import com.welmerel.bild.weight.DINFontEditTextView;
import com.welmerel.bild.weight.DINFontTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the layout or has another
    // type, and names the field in the message.
    target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_login_phone_num, "field 'etPhoneNum'", DINFontEditTextView.class);
    target.etTestCode = finder.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'etTestCode'", DINFontEditTextView.class);
    target.btnLoginNext = finder.findRequiredViewAsType(source, R.id.btn_login_next, "field 'btnLoginNext'", TextView.class);
    target.btnUserItem = finder.findRequiredViewAsType(source, R.id.bt_user_item, "field 'btnUserItem'", TextView.class);
    target.btnUserStand = finder.findRequiredViewAsType(source, R.id.bt_user_stand, "field 'btnUserStand'", TextView.class);
    target.btnRequestCode = finder.findRequiredViewAsType(source, R.id.bt_request_code, "field 'btnRequestCode'", CountDownButton.class);
    target.tvCountryCode = finder.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", DINFontTextView.class);
    target.selectLayout = finder.findRequiredViewAsType(source, R.id.lt_select_country_code, "field 'selectLayout'", LinearLayout.class);
    target.imgQq = finder.findRequiredViewAsType(source, R.id.img_qq, "field 'imgQq'", ImageView.class);
    target.imgWeixin = finder.findRequiredViewAsType(source, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNum = null;
    target.etTestCode = null;
    target.btnLoginNext = null;
    target.btnUserItem = null;
    target.btnUserStand = null;
    target.btnRequestCode = null;
    target.tvCountryCode = null;
    target.selectLayout = null;
    target.imgQq = null;
    target.imgWeixin = null;

    this.target = null;
  }
}
