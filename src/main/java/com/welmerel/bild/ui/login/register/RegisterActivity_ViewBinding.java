/*
 * Binds twelve views of the register screen into fields of RegisterActivity and later releases
 * them. The constructor finds each view in source by its resource id through the Finder and casts
 * it to the field's type. unbind sets every field back to null and then drops the target, so one
 * binding can be released only once.
 */
package com.welmerel.bild.ui.login.register;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The target is stored first because unbind reads it back to know which object to clear.
   */
  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each string names the field so that a failed lookup can say which one was missing or of the
    // wrong type; ButterKnife's required lookups fail rather than leave a field null.
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.btnCamera = finder.findRequiredViewAsType(source, R.id.btn_camera, "field 'btnCamera'", ImageView.class);
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.btnEnter = finder.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    target.nickNameTip = finder.findRequiredViewAsType(source, R.id.tv_nicknamee_tip, "field 'nickNameTip'", TextView.class);
    target.imgBoy = finder.findRequiredViewAsType(source, R.id.img_boy, "field 'imgBoy'", ImageView.class);
    target.tvBoy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    target.imgGirl = finder.findRequiredViewAsType(source, R.id.img_girl, "field 'imgGirl'", ImageView.class);
    target.tvGirl = finder.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call lands here and throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.ivImg = null;
    target.btnCamera = null;
    target.etNickname = null;
    target.btnEnter = null;
    target.nickNameTip = null;
    target.imgBoy = null;
    target.tvBoy = null;
    target.imgGirl = null;
    target.tvGirl = null;
    target.tvBirthday = null;
    target.tvCity = null;

    // Dropping the target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
