/*
 * ButterKnife binding for HomeActivity: the constructor puts the looked-up ViewPager into
 * mViewPager, and unbind sets it back to null and drops the target, so it can be called only once.
 */
package com.welmerel.bild.ui.main.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * The pager is required. Lookup fails if the id is missing from source.
   */
  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
