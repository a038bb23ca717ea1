/*
 * Binds FriendsActivity's views and click handlers by id, and undoes that on unbind. The
 * constructor fills the four view fields and wires the back and right title-bar views to
 * onBackClicked and onRightClicked. It keeps those two views so that unbind can detach their
 * listeners. unbind then clears every field and the target, after which a second unbind throws.
 */
package com.welmerel.bild.ui.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmerel.bild.R;

public class FriendsActivity_ViewBinding<T extends FriendsActivity> implements Unbinder {
  protected T target;

  private View ivRightTitlebarView;

  private View ivBackTitlebarView;

  public FriendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    // The right icon is both a field and a click target, so it is looked up once and then cast
    // separately for the field.
    view = finder.findRequiredView(source, R.id.iv_right_titlebar, "field 'ivRightTitlebar' and method 'onRightClicked'");
    target.ivRightTitlebar = finder.castView(view, R.id.iv_right_titlebar, "field 'ivRightTitlebar'", ImageView.class);
    ivRightTitlebarView = view;
    // The debouncing listener drops a quick repeat tap, so one double tap does not call
    // onRightClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    // The back view has no field on the activity. It is kept here only so that unbind can clear
    // its listener.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onBackClicked'");
    ivBackTitlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitleTitlebar = null;
    target.ivRightTitlebar = null;

    ivRightTitlebarView.setOnClickListener(null);
    ivRightTitlebarView = null;
    ivBackTitlebarView.setOnClickListener(null);
    ivBackTitlebarView = null;

    this.target = null;
  }
}
