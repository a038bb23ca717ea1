/*
 * Connects ShieldingActivity's list and title views to its fields and sends back-button taps,
 * through a debouncing listener, to onViewClicked. The clicked view is kept in a field so unbind
 * can remove its listener. unbind nulls the fields and throws if it is called a second time.
 */
package com.welmerel.bild.ui.shielding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class ShieldingActivity_ViewBinding<T extends ShieldingActivity> implements Unbinder {
  protected T target;

  private View view2131296492;

  public ShieldingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.listSearch = finder.findRequiredViewAsType(source, R.id.list_shielding, "field 'listSearch'", RecyclerView.class);
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onViewClicked'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listSearch = null;
    target.tvTitleTitlebar = null;

    view2131296492.setOnClickListener(null);
    view2131296492 = null;

    this.target = null;
  }
}
