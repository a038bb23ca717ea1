/*
 * Connects FriendRequestActivity's list and title fields to views found by id. It also routes
 * back-button clicks to onViewClicked. The back view is kept in its own field so that unbind can
 * remove its listener later. unbind clears everything and drops the target, so it can run only
 * once.
 */
package com.welmerel.bild.ui.friendrequest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class FriendRequestActivity_ViewBinding<T extends FriendRequestActivity> implements Unbinder {
  protected T target;

  private View ivBackTitlebarView;

  public FriendRequestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.listSearch = finder.findRequiredViewAsType(source, R.id.list_contacts, "field 'listSearch'", RecyclerView.class);
    target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onViewClicked'");
    ivBackTitlebarView = view;
    // ButterKnife's debouncing listener calls doClick instead of onClick, so rapid repeat taps are
    // dropped before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.listSearch = null;
    target.tvTitleTitlebar = null;

    // The anonymous listener holds target, so it is detached before the reference is dropped.
    // Otherwise the view would keep calling into the released activity.
    ivBackTitlebarView.setOnClickListener(null);
    ivBackTitlebarView = null;

    this.target = null;
  }
}
