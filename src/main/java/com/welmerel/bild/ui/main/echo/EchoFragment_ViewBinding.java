/*
 * Connects an EchoFragment to the views of its layout and later releases them. The constructor
 * looks up each required view in source through the Finder and stores it in the matching field of
 * target. For five of those views it also installs a click listener that forwards to a handler
 * method on target. unbind undoes this work: it clears the fields, removes the five listeners and
 * drops target, so it must follow the constructor and can complete only once.
 */
package com.welmerel.bild.ui.main.echo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EchoFragment_ViewBinding<T extends EchoFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * The five click view fields hold the views that received listeners, so unbind can detach them;
   * each is the same object stored in the matching target field.
   */
  private View avatarClickView;

  private View errRetryClickView;

  private View errDeleteClickView;

  private View publishStatusClickView;

  private View toCameraClickView;

  public EchoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description names the
    // field and handler so the failure points at what needed the view; castView then casts it to
    // the field type.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onImgAvatarClicked'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    avatarClickView = view;
    // The anonymous listener captures target, which is why unbind must remove it as well as clear
    // the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgAvatarClicked();
      }
    });
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    target.tvSending = finder.findRequiredViewAsType(source, R.id.tv_sending, "field 'tvSending'", TextView.class);
    target.tvErrMsg = finder.findRequiredViewAsType(source, R.id.tv_err_msg, "field 'tvErrMsg'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_err_retry, "field 'imgErrRetry' and method 'onImgErrRetryClicked'");
    target.imgErrRetry = finder.castView(view, R.id.img_err_retry, "field 'imgErrRetry'", ImageView.class);
    errRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgErrRetryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_err_delete, "field 'imgErrDelete' and method 'onImgErrDeleteClicked'");
    target.imgErrDelete = finder.castView(view, R.id.img_err_delete, "field 'imgErrDelete'", ImageView.class);
    errDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgErrDeleteClicked();
      }
    });
    target.layoutSendErr = finder.findRequiredViewAsType(source, R.id.layout_send_err, "field 'layoutSendErr'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.layout_publish_status, "field 'publishStatusView' and method 'onLayoutPublishStatusClicked'");
    target.publishStatusView = finder.castView(view, R.id.layout_publish_status, "field 'publishStatusView'", FrameLayout.class);
    publishStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutPublishStatusClicked();
      }
    });
    target.listEcho = finder.findRequiredViewAsType(source, R.id.list_echo, "field 'listEcho'", RecyclerView.class);
    target.latoutHead = finder.findRequiredViewAsType(source, R.id.latout_head, "field 'latoutHead'", LinearLayout.class);
    target.tvCopywriter = finder.findRequiredViewAsType(source, R.id.tv_copywriter, "field 'tvCopywriter'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_to_camera, "field 'imgToCamera' and method 'onImgToCameraClicked'");
    target.imgToCamera = finder.castView(view, R.id.img_to_camera, "field 'imgToCamera'", ImageView.class);
    toCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgToCameraClicked();
      }
    });
    target.layoutRelease = finder.findRequiredViewAsType(source, R.id.layout_release, "field 'layoutRelease'", FrameLayout.class);
    target.tvSendVoice = finder.findRequiredViewAsType(source, R.id.tv_send_voice, "field 'tvSendVoice'", Button.class);
    target.tvRedPoint = finder.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on a null click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the fragment from holding the views once the binding is
    // released.
    target.imgAvatar = null;
    target.tvSending = null;
    target.tvErrMsg = null;
    target.imgErrRetry = null;
    target.imgErrDelete = null;
    target.layoutSendErr = null;
    target.publishStatusView = null;
    target.listEcho = null;
    target.latoutHead = null;
    target.tvCopywriter = null;
    target.imgToCamera = null;
    target.layoutRelease = null;
    target.tvSendVoice = null;
    target.tvRedPoint = null;

    // Each listener is removed before its reference is dropped, because a view still held
    // elsewhere would otherwise keep calling handlers on target.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    errRetryClickView.setOnClickListener(null);
    errRetryClickView = null;
    errDeleteClickView.setOnClickListener(null);
    errDeleteClickView = null;
    publishStatusClickView.setOnClickListener(null);
    publishStatusClickView = null;
    toCameraClickView.setOnClickListener(null);
    toCameraClickView = null;

    // Cleared last, so the check at the top trips only after every other step has completed.
    this.target = null;
  }
}
