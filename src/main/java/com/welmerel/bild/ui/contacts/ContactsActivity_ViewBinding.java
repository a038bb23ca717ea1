/*
 * Connects ContactsActivity's bound fields and click methods to views found in source. The
 * constructor looks up each required view, assigns the fields, and installs debounced click
 * listeners that call onRightClicked and onViewClicked. unbind reverses this: it nulls the fields,
 * removes both listeners and drops the target. The two view fields keep the clickable views so
 * that unbind can reach them after the lookup.
 */
package com.welmerel.bild.ui.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  protected T target;

  private View view2131296501;

  private View view2131296492;

  public ContactsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.listSearch = finder.findRequiredViewAsType(source, R.id.list_contacts, "field 'listSearch'", RecyclerView.class);
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    // The right title-bar view is both a field and a click target, so it is found once and then
    // cast for the field.
    View view = finder.findRequiredView(source, R.id.iv_right_titlebar, "field 'ivRightTitlebar' and method 'onRightClicked'");
    target.ivRightTitlebar = finder.castView(view, R.id.iv_right_titlebar, "field 'ivRightTitlebar'", ImageView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    // The back button has no field in the activity; only its listener is set, and the view is kept
    // so unbind can clear it.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onViewClicked'");
    view2131296492 = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.listSearch = null;
    target.tvTitleTitlebar = null;
    target.ivRightTitlebar = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;

    this.target = null;
  }
}
