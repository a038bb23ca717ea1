/*
 * Connects PersonChangeInfoActivity to its layout. The constructor looks up each view by id in
 * source, stores it in the activity's fields, and routes clicks on the back and save views to
 * onViewClicked, which switches on the view id; unbind reverses all of it. The two clickable views
 * are also kept here so unbind can remove their listeners, and the back view has no field in the
 * activity at all.
 */
package com.welmerel.bild.ui.editinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class PersonChangeInfoActivity_ViewBinding<T extends PersonChangeInfoActivity> implements Unbinder {
  protected T target;

  private View rightTitlebarView;

  private View backTitlebarView;

  public PersonChangeInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequired* throws if the id is missing or the view has another type, and the message
    // names the field or method that needed it.
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_titlebar, "field 'tvRightTitlebar' and method 'onViewClicked'");
    target.tvRightTitlebar = finder.castView(view, R.id.tv_right_titlebar, "field 'tvRightTitlebar'", TextView.class);
    rightTitlebarView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on save does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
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
    // A second unbind fails at once instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleTitlebar = null;
    target.tvRightTitlebar = null;
    target.tvNum = null;
    target.etDesc = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    rightTitlebarView.setOnClickListener(null);
    rightTitlebarView = null;
    backTitlebarView.setOnClickListener(null);
    backTitlebarView = null;

    this.target = null;
  }
}
