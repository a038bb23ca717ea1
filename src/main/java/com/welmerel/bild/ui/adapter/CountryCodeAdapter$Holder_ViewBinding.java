/*
 * Fills a country-code row holder's name, code and content-container fields with required,
 * type-checked view lookups, and sets them back to null on unbind.
 */
package com.welmerel.bild.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;
import com.welmerel.bild.weight.DINFontTextView;

public class CountryCodeAdapter$Holder_ViewBinding<T extends CountryCodeAdapter.Holder> implements Unbinder {
  protected T target;

  public CountryCodeAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_name'", TextView.class);
    target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_cell_code, "field 'tv_code'", DINFontTextView.class);
    target.ltContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'ltContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_code = null;
    target.ltContent = null;

    this.target = null;
  }
}
