/*
 * Wires OtherPageActivity's annotated fields and click handlers to the views found in the given
 * source, and undoes that wiring in unbind. The constructor looks up each required view, casts it
 * to its field's type, and routes every bound click to the single onViewClicked method, which
 * tells the views apart by id. The views that only carry a click, and the two that are both a
 * field and a click target, are kept in private fields so that unbind can remove their listeners.
 */
package com.welmerel.bild.ui.otherpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherPageActivity_ViewBinding<T extends OtherPageActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View tvCareView;

  private View layoutNoteView;

  private View ivBackTitlebarView;

  private View layoutSettingView;

  private View layoutMomentView;

  public OtherPageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when a required view is
    // missing or has the wrong type.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgAvatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.imgSex = finder.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvAgeArea = finder.findRequiredViewAsType(source, R.id.tv_age_area, "field 'tvAgeArea'", TextView.class);
    target.tvMotto = finder.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    target.switchMsg = finder.findRequiredViewAsType(source, R.id.switch_msg, "field 'switchMsg'", Switch.class);
    target.switchBlack = finder.findRequiredViewAsType(source, R.id.switch_black, "field 'switchBlack'", Switch.class);
    // tvCare is found once and then cast because the same view is both a field and a click target;
    // the raw view is kept for unbind.
    view = finder.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onViewClicked'");
    target.tvCare = finder.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    tvCareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_note, "field 'layoutNote' and method 'onViewClicked'");
    target.layoutNote = finder.castView(view, R.id.layout_note, "field 'layoutNote'", LinearLayout.class);
    layoutNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedPoint = finder.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    // These views have no field in the activity, so they are held only here.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onViewClicked'");
    ivBackTitlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_moment, "method 'onViewClicked'");
    layoutMomentView = view;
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
    // A second call fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvName = null;
    target.imgAvatar = null;
    target.imgSex = null;
    target.tvAgeArea = null;
    target.tvMotto = null;
    target.switchMsg = null;
    target.switchBlack = null;
    target.tvCare = null;
    target.tvNote = null;
    target.layoutNote = null;
    target.tvRedPoint = null;

    // Listeners are removed so the views no longer hold listeners that reference the activity.
    tvCareView.setOnClickListener(null);
    tvCareView = null;
    layoutNoteView.setOnClickListener(null);
    layoutNoteView = null;
    ivBackTitlebarView.setOnClickListener(null);
    ivBackTitlebarView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutMomentView.setOnClickListener(null);
    layoutMomentView = null;

    this.target = null;
  }
}
