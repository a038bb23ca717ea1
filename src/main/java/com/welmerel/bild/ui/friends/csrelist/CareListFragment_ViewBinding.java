/*
 * ButterKnife binding for CareListFragment: the constructor puts the looked-up RecyclerView into
 * the fragment's listSearch field, and unbind sets it back to null, after which this binding
 * cannot be used again.
 */
package com.welmerel.bild.ui.friends.csrelist;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class CareListFragment_ViewBinding<T extends CareListFragment> implements Unbinder {
  protected T target;

  /**
   * The list view is required. Lookup fails if the id is missing from source.
   */
  public CareListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listSearch = finder.findRequiredViewAsType(source, R.id.list_contacts, "field 'listSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listSearch = null;

    this.target = null;
  }
}
