/*
 * ButterKnife binding for MomentsActivity. The constructor looks up every bound view by id,
 * assigns the activity's view fields and gives each clickable view a debouncing listener that
 * forwards to onViewClicked. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind then clears the activity's fields and this object's references. It may
 * run only once per binding.
 */
package com.welmerel.bild.ui.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MomentsActivity_ViewBinding<T extends MomentsActivity> implements Unbinder {
  /**
   * Set to null by unbind, and this null is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View imgMoreView;

  private View tvLeftView;

  private View tvRightView;

  private View imgCloseView;

  private View layoutReleaseView;

  private View imgToCameraView;

  public MomentsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup expects a view with this id and type. The quoted text names the field
    // for the error that ButterKnife reports when a lookup fails.
    target.layoutProgress = finder.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.videoPlayer = finder.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoView.class);
    target.imgPlayer = finder.findRequiredViewAsType(source, R.id.img_player, "field 'imgPlayer'", ImageView.class);
    target.imgAvatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    View view;
    // img_more is both a bound field and a click target, so it is found as a plain View, cast for
    // the field, and also given a listener.
    view = finder.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = finder.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    // DebouncingOnClickListener passes only the first of several quick taps to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_release, "method 'onViewClicked'");
    layoutReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_to_camera, "method 'onViewClicked'");
    imgToCameraView = view;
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
    // Calling unbind a second time fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views after unbind.
    target.layoutProgress = null;
    target.videoPlayer = null;
    target.imgPlayer = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvText = null;
    target.imgMore = null;

    // Detaching each listener ends the listener's reference back to the activity through target.
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    layoutReleaseView.setOnClickListener(null);
    layoutReleaseView = null;
    imgToCameraView.setOnClickListener(null);
    imgToCameraView = null;

    this.target = null;
  }
}
