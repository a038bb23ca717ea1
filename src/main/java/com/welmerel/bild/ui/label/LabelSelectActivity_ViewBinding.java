/*
 * Binds the submit text view and the label list to the activity, and routes submit clicks to
 * onViewClicked. The submit view is kept in view2131296836 so unbind can detach its click listener
 * after clearing the activity's fields.
 */
package com.welmerel.bild.ui.label;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class LabelSelectActivity_ViewBinding<T extends LabelSelectActivity> implements Unbinder {
  protected T target;

  private View view2131296836;

  public LabelSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296836 = view;
    // Uses a debouncing listener so that a burst of taps does not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listLabel = finder.findRequiredViewAsType(source, R.id.list_label, "field 'listLabel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.tvSubmit = null;
    target.listLabel = null;

    // Removing the listener stops the view from holding a reference to the target after unbind.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
