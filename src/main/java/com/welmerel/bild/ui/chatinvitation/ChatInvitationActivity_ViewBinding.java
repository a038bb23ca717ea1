/*
 * Connects ChatInvitationActivity's annotated fields and click methods to views found in a given
 * source. The constructor looks up each view through Finder, fails when a required view is absent
 * or of the wrong type, and installs debouncing click listeners that call the activity's two
 * onViewClicked overloads. unbind reverses all of this and may run only once.
 */
package com.welmerel.bild.ui.chatinvitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class ChatInvitationActivity_ViewBinding<T extends ChatInvitationActivity> implements Unbinder {
  protected T target;

  private View ivRightTitlebarView;

  private View ivBackTitlebarView;

  public ChatInvitationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    target.listEcho = finder.findRequiredViewAsType(source, R.id.list_echo, "field 'listEcho'", RecyclerView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", LinearLayout.class);
    // The right title-bar icon is both stored in the activity field and wired to the no-argument
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_right_titlebar, "field 'ivRightTitlebar' and method 'onViewClicked'");
    target.ivRightTitlebar = finder.castView(view, R.id.iv_right_titlebar, "field 'ivRightTitlebar'", ImageView.class);
    ivRightTitlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back button has no activity field, so it is kept here only so unbind can detach its
    // listener.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onViewClicked'");
    ivBackTitlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's switch on view id takes the back branch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleTitlebar = null;
    target.listEcho = null;
    target.tvEmpty = null;
    target.ivRightTitlebar = null;

    ivRightTitlebarView.setOnClickListener(null);
    ivRightTitlebarView = null;
    ivBackTitlebarView.setOnClickListener(null);
    ivBackTitlebarView = null;

    this.target = null;
  }
}
