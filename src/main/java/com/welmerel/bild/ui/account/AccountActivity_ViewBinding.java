/*
 * Fills the @BindView fields of an AccountActivity from its view hierarchy and clears them again.
 * The constructor looks up each id as a required view of the stated type, so a missing or mistyped
 * view fails at bind time. unbind nulls every field and then the stored target, so a second call
 * throws IllegalStateException.
 */
package com.welmerel.bild.ui.account;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;
import com.welmerel.bild.weight.DINFontTextView;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  public AccountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the error message when a lookup fails.
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvPhone'", DINFontTextView.class);
    target.btnChange = finder.findRequiredViewAsType(source, R.id.bt_change_phone, "field 'btnChange'", TextView.class);
    target.btnLogout = finder.findRequiredViewAsType(source, R.id.btn_account_logout, "field 'btnLogout'", TextView.class);
    target.ivBackTitlebar = finder.findRequiredViewAsType(source, R.id.iv_back_titlebar, "field 'ivBackTitlebar'", ImageView.class);
    target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWechat = finder.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.btnChange = null;
    target.btnLogout = null;
    target.ivBackTitlebar = null;
    target.tvQq = null;
    target.tvWechat = null;
    target.tvTitleTitlebar = null;

    this.target = null;
  }
}
