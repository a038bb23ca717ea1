/*
 * Connects SendWayActivity's annotated fields and click methods to views found in the source
 * layout, and undoes this in unbind. The constructor looks up each required view, casts it to the
 * field's type and assigns it. It then wraps the submit and back-arrow handlers in debouncing
 * click listeners. The two clicked views are kept in fields so unbind can remove their listeners;
 * unbind then nulls every field on the activity and its own target.
 */
package com.welmerel.bild.ui.sendway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class SendWayActivity_ViewBinding<T extends SendWayActivity> implements Unbinder {
  protected T target;

  /**
   * The submit view, kept so unbind can detach its listener.
   */
  private View view2131296836;

  /**
   * The back-arrow view, kept for the same reason.
   */
  private View view2131296492;

  public SendWayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.listContact = finder.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
    target.listRecent = finder.findRequiredViewAsType(source, R.id.list_recent_contact, "field 'listRecent'", RecyclerView.class);
    // One lookup serves both the tvSubmit field and its click handler.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onIvSendClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvSendClicked();
      }
    });
    target.layoutRecommend = finder.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", RelativeLayout.class);
    target.cbRecommend = finder.findRequiredViewAsType(source, R.id.cb_recommend, "field 'cbRecommend'", CheckBox.class);
    target.layoutSync = finder.findRequiredViewAsType(source, R.id.layout_sync, "field 'layoutSync'", RelativeLayout.class);
    target.cbSync = finder.findRequiredViewAsType(source, R.id.cb_sync, "field 'cbSync'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.iv_back_titlebar, "method 'onIvBackTitlebarClicked'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvBackTitlebarClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.listContact = null;
    target.listRecent = null;
    target.tvSubmit = null;
    target.layoutRecommend = null;
    target.cbRecommend = null;
    target.layoutSync = null;
    target.cbSync = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;

    this.target = null;
  }
}
