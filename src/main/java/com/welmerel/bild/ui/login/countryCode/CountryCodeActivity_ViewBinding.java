/*
 * ButterKnife binding for CountryCodeActivity: the constructor fills btClose and mRecyclerView
 * from views found in source, and unbind nulls both fields and then drops the target, so the
 * binding works once only.
 */
package com.welmerel.bild.ui.login.countryCode;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class CountryCodeActivity_ViewBinding<T extends CountryCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are required. Lookup fails if either id is missing from source.
   */
  public CountryCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btClose = finder.findRequiredViewAsType(source, R.id.btn_close_x, "field 'btClose'", ImageView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_country_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btClose = null;
    target.mRecyclerView = null;

    // Cleared last, after the view fields, so a repeated call is caught by the check above.
    this.target = null;
  }
}
