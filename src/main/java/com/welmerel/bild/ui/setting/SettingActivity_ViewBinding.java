/*
 * Connects SettingActivity's layout to its fields and click handlers. The constructor looks up
 * three views into the activity's fields. It attaches a debouncing click listener to seven
 * clickable views and keeps each of those views in a field. unbind later uses those fields to
 * remove the listeners, then nulls everything. Lookups use findRequiredView, which fails at bind
 * time if the layout lacks an id.
 */
package com.welmerel.bild.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  protected T target;

  /**
   * Each of these view fields keeps a clicked view so unbind can detach its listener.
   */
  private View view2131296492;

  private View view2131296513;

  private View view2131296336;

  private View view2131296322;

  private View view2131296324;

  private View view2131296331;

  private View view2131296321;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onIvBackTitlebarClicked'");
    view2131296492 = view;
    // Debouncing listeners ignore repeat taps that arrive before the previous tap has been
    // handled, so one quick double tap triggers a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackTitlebarClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_editinfo, "method 'onLayoutEditinfoClicked'");
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutEditinfoClicked();
      }
    });
    // Two methods are bound to btn_shield, so this one listener calls both in the order shown: the
    // empty onBtnShieldClicked, then onBtnShieldingClicked, which opens the shielding screen.
    view = finder.findRequiredView(source, R.id.btn_shield, "method 'onBtnShieldClicked' and method 'onBtnShieldingClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShieldClicked();
        target.onBtnShieldingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_account, "method 'onBtnAccountClicked'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAccountClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cache_clear, "method 'onBtnCacheClearClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCacheClearClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feedback, "method 'onBtnFeedbackClicked'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnFeedbackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_about, "method 'onBtnAboutClicked'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAboutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleTitlebar = null;
    target.ivAvatar = null;
    target.tvName = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;

    this.target = null;
  }
}
