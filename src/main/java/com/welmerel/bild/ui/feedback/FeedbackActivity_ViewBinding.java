/*
 * Connects FeedbackActivity's four view fields to the views found by id, and releases them again.
 * The constructor fills each field through findRequiredViewAsType, passing a text that names the
 * field. unbind nulls the same fields and drops the target, so a binding can be unbound only once.
 */
package com.welmerel.bild.ui.feedback;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.ivBackTitlebar = finder.findRequiredViewAsType(source, R.id.iv_back_titlebar, "field 'ivBackTitlebar'", ImageView.class);
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.etContent = null;
    target.btnSubmit = null;
    target.ivBackTitlebar = null;
    target.tvTitleTitlebar = null;

    // Clearing target is what makes the check at the top of unbind throw on any later call.
    this.target = null;
  }
}
