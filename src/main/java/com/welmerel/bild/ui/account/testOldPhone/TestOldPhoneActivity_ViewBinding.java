/*
 * Looks up the six views of the old-phone check screen by id and stores them in the activity's
 * fields, then clears them again on unbind. Each lookup is required and typed, so a missing id or
 * a wrong view class fails at bind time, and the error message names the field.
 */
package com.welmerel.bild.ui.account.testOldPhone;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;
import com.welmerel.bild.weight.CountDownButton;
import com.welmerel.bild.weight.DINFontEditTextView;

public class TestOldPhoneActivity_ViewBinding<T extends TestOldPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * The target is kept so that unbind can null the same fields later.
   */
  public TestOldPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_test_old_phone_num, "field 'tvPhone'", TextView.class);
    target.etTestCode = finder.findRequiredViewAsType(source, R.id.et_test_old_login_phone_code, "field 'etTestCode'", DINFontEditTextView.class);
    target.btNext = finder.findRequiredViewAsType(source, R.id.btn_test_old_login_next, "field 'btNext'", TextView.class);
    target.btnRequest = finder.findRequiredViewAsType(source, R.id.bt_test_old_request_code, "field 'btnRequest'", CountDownButton.class);
    target.ivBackTitlebar = finder.findRequiredViewAsType(source, R.id.iv_back_titlebar, "field 'ivBackTitlebar'", ImageView.class);
    target.ivRightTitlebar = finder.findRequiredViewAsType(source, R.id.iv_right_titlebar, "field 'ivRightTitlebar'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.etTestCode = null;
    target.btNext = null;
    target.btnRequest = null;
    target.ivBackTitlebar = null;
    target.ivRightTitlebar = null;

    this.target = null;
  }
}
