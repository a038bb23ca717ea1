/*
 * Connects PersonChangeNameActivity to its layout. The constructor finds each view by id in
 * source, fills the activity's fields, and sends clicks on the back and save views to
 * onViewClicked; unbind clears the fields and listeners again. The clickable views are held here
 * because unbind needs them and the back view has no activity field.
 */
package com.welmerel.bild.ui.editinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class PersonChangeNameActivity_ViewBinding<T extends PersonChangeNameActivity> implements Unbinder {
  protected T target;

  private View rightTitlebarView;

  private View backTitlebarView;

  public PersonChangeNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type.
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_titlebar, "field 'tvRightTitlebar' and method 'onViewClicked'");
    target.tvRightTitlebar = finder.castView(view, R.id.tv_right_titlebar, "field 'tvRightTitlebar'", TextView.class);
    rightTitlebarView = view;
    // Debouncing suppresses rapid repeat taps, so one save cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onViewClicked'");
    backTitlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleTitlebar = null;
    target.tvRightTitlebar = null;
    target.etName = null;

    // Removing listeners first stops the views from calling back into an activity whose fields are
    // null.
    rightTitlebarView.setOnClickListener(null);
    rightTitlebarView = null;
    backTitlebarView.setOnClickListener(null);
    backTitlebarView = null;

    this.target = null;
  }
}
