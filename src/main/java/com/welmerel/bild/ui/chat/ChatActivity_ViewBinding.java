/*
 * Connects a ChatActivity to its layout. The constructor looks up each required view from the
 * source and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward to the activity's handlers for the back, right title-bar, care and image views. Those
 * four clicked views are also kept here, so unbind can later detach their listeners, clear the
 * activity's view fields and drop the target. Unbind may run only once per binding.
 */
package com.welmerel.bild.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dongtu.store.widget.DTStoreEditView;
import com.welmerel.bild.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener. The right title-bar, care and image views
   * follow the same pattern.
   */
  private View ivBackTitlebarView;

  private View ivRightTitlebarView;

  private View tvCareView;

  private View ivImageView;

  public ChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field and handler in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "field 'ivVack' and method 'onIvBackTitlebarClicked'");
    target.ivVack = finder.castView(view, R.id.iv_back_titlebar, "field 'ivVack'", ImageView.class);
    ivBackTitlebarView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackTitlebarClicked();
      }
    });
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_right_titlebar, "field 'ivRightTitlebar' and method 'onIvRightTitlebarClicked'");
    target.ivRightTitlebar = finder.castView(view, R.id.iv_right_titlebar, "field 'ivRightTitlebar'", ImageView.class);
    ivRightTitlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvRightTitlebarClicked();
      }
    });
    target.rvChatList = finder.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
    target.layoutRefresh = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.etMsg = finder.findRequiredViewAsType(source, R.id.msg_et, "field 'etMsg'", DTStoreEditView.class);
    target.layoutRoot = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.tvTitleLocation = finder.findRequiredViewAsType(source, R.id.tv_title_location, "field 'tvTitleLocation'", TextView.class);
    target.tvSendVoice = finder.findRequiredViewAsType(source, R.id.tv_send_voice, "field 'tvSendVoice'", Button.class);
    target.imgAvatarCare = finder.findRequiredViewAsType(source, R.id.img_avatar_care, "field 'imgAvatarCare'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onCareClicked'");
    target.tvCare = finder.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    tvCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCareClicked();
      }
    });
    target.layoutCare = finder.findRequiredViewAsType(source, R.id.layout_care, "field 'layoutCare'", RelativeLayout.class);
    // The image view has no activity field; it is bound only for its click handler, so unbind
    // clears its listener but sets no field.
    view = finder.findRequiredView(source, R.id.iv_image, "method 'onIvImageClicked'");
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check reject a repeat call before
    // anything is cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVack = null;
    target.tvTitleTitlebar = null;
    target.ivRightTitlebar = null;
    target.rvChatList = null;
    target.layoutRefresh = null;
    target.etMsg = null;
    target.layoutRoot = null;
    target.tvTitleLocation = null;
    target.tvSendVoice = null;
    target.imgAvatarCare = null;
    target.tvCare = null;
    target.layoutCare = null;

    // Detaching the listeners stops later clicks from reaching handlers on an activity whose views
    // have been cleared.
    ivBackTitlebarView.setOnClickListener(null);
    ivBackTitlebarView = null;
    ivRightTitlebarView.setOnClickListener(null);
    ivRightTitlebarView = null;
    tvCareView.setOnClickListener(null);
    tvCareView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;


    this.target = null;
  }
}
