/*
 * Finds the search box and the friend list in the given source and assigns them to the fragment's
 * fields. unbind nulls those fields and then its own target.
 */
package com.welmerel.bild.ui.friends.friendlist;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class FriendsListFragment_ViewBinding<T extends FriendsListFragment> implements Unbinder {
  protected T target;

  public FriendsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.listSearch = finder.findRequiredViewAsType(source, R.id.list_contacts, "field 'listSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.etSearch = null;
    target.listSearch = null;

    this.target = null;
  }
}
