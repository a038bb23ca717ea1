/*
 * Assigns each view field of a ComplaintsActivity from its layout id, and clears those fields
 * again on unbind. The constructor does all the lookups at once, so the fields can be used as soon
 * as binding returns; unbind is the only step that releases them.
 */
package com.welmerel.bild.ui.complaints;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class ComplaintsActivity_ViewBinding<T extends ComplaintsActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType looks up each id in source and casts the view to the given class,
   * failing if the view is absent or of another type; the quoted field name identifies the field
   * in that error. The fields are written directly, so the activity cannot declare them private.
   */
  public ComplaintsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgBack = finder.findRequiredViewAsType(source, R.id.iv_back_titlebar, "field 'imgBack'", ImageView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_right_titlebar, "field 'tvSubmit'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitle'", TextView.class);
    target.rgInform = finder.findRequiredViewAsType(source, R.id.rg_inform, "field 'rgInform'", RadioGroup.class);
    target.imgInformImg1 = finder.findRequiredViewAsType(source, R.id.img_inform_img1, "field 'imgInformImg1'", ImageView.class);
    target.imgInformImg2 = finder.findRequiredViewAsType(source, R.id.img_inform_img2, "field 'imgInformImg2'", ImageView.class);
    target.imgInformImg3 = finder.findRequiredViewAsType(source, R.id.img_inform_img3, "field 'imgInformImg3'", ImageView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.areaOptional = finder.findRequiredViewAsType(source, R.id.area_optional, "field 'areaOptional'", LinearLayout.class);
    target.deleteImg1 = finder.findRequiredViewAsType(source, R.id.delete_img1, "field 'deleteImg1'", ImageView.class);
    target.flImg1 = finder.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg1'", FrameLayout.class);
    target.deleteImg2 = finder.findRequiredViewAsType(source, R.id.delete_img2, "field 'deleteImg2'", ImageView.class);
    target.flImg2 = finder.findRequiredViewAsType(source, R.id.fl_img2, "field 'flImg2'", FrameLayout.class);
    target.deleteImg3 = finder.findRequiredViewAsType(source, R.id.delete_img3, "field 'deleteImg3'", ImageView.class);
    target.flImg3 = finder.findRequiredViewAsType(source, R.id.fl_img3, "field 'flImg3'", FrameLayout.class);
    target.tvIsEdit = finder.findRequiredViewAsType(source, R.id.tv_isedit, "field 'tvIsEdit'", TextView.class);
    target.tvIsSelect = finder.findRequiredViewAsType(source, R.id.tv_isselece, "field 'tvIsSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because the first call clears target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so any later use of them
    // finds null.
    target.imgBack = null;
    target.tvSubmit = null;
    target.tvTitle = null;
    target.rgInform = null;
    target.imgInformImg1 = null;
    target.imgInformImg2 = null;
    target.imgInformImg3 = null;
    target.etContent = null;
    target.areaOptional = null;
    target.deleteImg1 = null;
    target.flImg1 = null;
    target.deleteImg2 = null;
    target.flImg2 = null;
    target.deleteImg3 = null;
    target.flImg3 = null;
    target.tvIsEdit = null;
    target.tvIsSelect = null;

    this.target = null;
  }
}
