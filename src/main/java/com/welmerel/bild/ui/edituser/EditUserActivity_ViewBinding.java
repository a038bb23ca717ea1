/*
 * Connects EditUserActivity to its layout: the constructor looks up each required view by id,
 * assigns it to the activity's field and attaches a click listener that calls the matching
 * handler. The view holding each listener is kept in a field so that unbind can detach it later.
 * unbind reverses the whole setup and can run once per binding.
 */
package com.welmerel.bild.ui.edituser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserActivity_ViewBinding<T extends EditUserActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * These views carry click listeners and are kept so unbind can remove those listeners.
   */
  private View submitBtnView;

  private View ivAvatarView;

  private View etNicknameView;

  private View tvDescView;

  private View tvGenderView;

  private View tvAgeView;

  private View tvAreaView;

  private View tvInterestView;

  private View ivBackView;

  public EditUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title needs a field but no click handler, so it is looked up and cast in one step.
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_right_titlebar, "field 'submitBtn' and method 'onTvRightTitlebarClicked'");
    target.submitBtn = finder.castView(view, R.id.tv_right_titlebar, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a quick
    // double tap on save does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightTitlebarClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'ivAvatar' and method 'onImageViewClicked'");
    target.ivAvatar = finder.castView(view, R.id.imageView, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname' and method 'onEtNicknameClicked'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'", TextView.class);
    etNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtNicknameClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onTvDescClicked'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDescClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onTvGenderClicked'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGenderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onTvAgeClicked'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAgeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onTvAreaClicked'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAreaClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'tvInterest' and method 'onTvInterestClicked'");
    target.tvInterest = finder.castView(view, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    tvInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvInterestClicked();
      }
    });
    // The back button has a handler but no field, so its view is held in ivBackView alone.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onIvBackTitlebarClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackTitlebarClicked();
      }
    });
  }

  /**
   * A second call throws, because target is already null by then.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields and the views' listeners drops the references between the
    // activity and its views, so neither holds the other after unbinding.
    target.tvTitleTitlebar = null;
    target.submitBtn = null;
    target.ivAvatar = null;
    target.etNickname = null;
    target.tvDesc = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvArea = null;
    target.tvInterest = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    etNicknameView.setOnClickListener(null);
    etNicknameView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvInterestView.setOnClickListener(null);
    tvInterestView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
