/*
 * Looks up the holder's image and length-text views by id when constructed and clears them on
 * unbind. target doubles as the bound flag, so a second unbind throws.
 */
package com.welmerel.bild.weight.ninegrid;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class NineGridLayoutAdapter$MyHolder_ViewBinding<T extends NineGridLayoutAdapter.MyHolder> implements Unbinder {
  protected T target;

  public NineGridLayoutAdapter$MyHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.img_one_image, "field 'mImageView'", ImageView.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.tv_length_img, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTextView = null;

    // Nulling target marks this binding as cleared, which the check at the top of unbind depends
    // on.
    this.target = null;
  }
}
