/*
 * Binds eight view fields of DiscoveryFragment and puts click listeners on six views, and every
 * listener forwards to onViewClicked. The avatar is both a field and a click target, while five
 * views get only a listener. The clicked views are kept here so that unbind can remove their
 * listeners after clearing the fields and dropping the target; a second unbind throws.
 */
package com.welmerel.bild.ui.main.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoveryFragment_ViewBinding<T extends DiscoveryFragment> implements Unbinder {
  protected T target;

  /**
   * These references exist only so that unbind can detach the listeners; the fragment never sees
   * them.
   */
  private View imgAvatarView;

  private View ivBackTitlebarView;

  private View layoutJuyixiaView;

  private View layoutBeibaoView;

  private View layoutSettingView;

  private View layoutMyinfoView;

  public DiscoveryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A single scratch variable is reused for each view that needs a listener.
    View view;
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The avatar is looked up as a plain View and cast afterwards, because it needs both a
    // listener and a typed field; the message names both uses.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    imgAvatarView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, and it passes the clicked view
    // on so that onViewClicked can choose the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgSex = finder.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvAgeArea = finder.findRequiredViewAsType(source, R.id.tv_age_area, "field 'tvAgeArea'", TextView.class);
    target.tvMotto = finder.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    target.layoutRefresh = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    // statusBar is a plain View, so no cast is needed.
    target.statusBar = finder.findRequiredView(source, R.id.status_bar_view, "field 'statusBar'");
    target.tvUnRead = finder.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnRead'", TextView.class);
    // From here on the views only get a listener and are not stored on the fragment.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onViewClicked'");
    ivBackTitlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_juyixia, "method 'onViewClicked'");
    layoutJuyixiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_beibao, "method 'onViewClicked'");
    layoutBeibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_myinfo, "method 'onViewClicked'");
    layoutMyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.imgAvatar = null;
    target.imgSex = null;
    target.tvAgeArea = null;
    target.tvMotto = null;
    target.layoutRefresh = null;
    target.statusBar = null;
    target.tvUnRead = null;

    // Listeners are removed so these views no longer call into the fragment after unbinding.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    ivBackTitlebarView.setOnClickListener(null);
    ivBackTitlebarView = null;
    layoutJuyixiaView.setOnClickListener(null);
    layoutJuyixiaView = null;
    layoutBeibaoView.setOnClickListener(null);
    layoutBeibaoView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutMyinfoView.setOnClickListener(null);
    layoutMyinfoView = null;

    this.target = null;
  }
}
