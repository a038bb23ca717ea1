/*
 * Lets the user set a nickname and return it to the caller. A text watcher keeps the save button
 * enabled and highlighted only while the text is non-empty and passes Util.isValidUserName.
 * onViewClicked either closes the screen or checks the same two rules again before returning the
 * name. A failed check shows a toast and leaves the screen open.
 */
package com.welmerel.bild.ui.editinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerel.bild.R;
import com.welmerel.bild.base.SimpleActivity;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;

public class PersonChangeNameActivity extends SimpleActivity {

    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.tv_right_titlebar)
    TextView tvRightTitlebar;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_change_name;
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("设置昵称");
        tvRightTitlebar.setText("保存");
        tvRightTitlebar.setVisibility(View.VISIBLE);
        // Starts gray; the enabled state is only set once the watcher first runs.
        tvRightTitlebar.setBackgroundResource(R.drawable.bg_shape_gray);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both lines apply the same condition, so colour and enabled state stay in step.
                // For example, an empty field gives gray and disabled.
                tvRightTitlebar.setBackgroundResource(etName.getText().length() > 0 &&  Util.isValidUserName(etName.getText().toString())? R.drawable.bg_shape_yellow : R.drawable.bg_shape_gray);
                tvRightTitlebar.setEnabled(etName.getText().length() > 0 &&  Util.isValidUserName(etName.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loaded after the watcher is attached, so this change runs onTextChanged and sets the
        // button for the initial name.
        etName.setText(getIntent().getStringExtra("oldName"));
    }


    @OnClick({R.id.iv_back_titlebar, R.id.tv_right_titlebar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                KeyboardUtil.closeInputKeyboard(PersonChangeNameActivity.this, etName);
                finish();
                break;
            case R.id.tv_right_titlebar:
                KeyboardUtil.closeInputKeyboard(PersonChangeNameActivity.this, etName);
                // The checks are repeated here, so a name that fails them is never returned,
                // whatever state the button is in. Emptiness is tested first, so an empty field
                // gets the first message rather than the format message.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show("内容不能为空");
                } else if (!Util.isValidUserName(etName.getText().toString())) {
                    ToastUtil.show("仅支持1-32 个字符，支持中英文、数字、下划线“_”");
                } else {
                    KeyboardUtil.closeInputKeyboard(PersonChangeNameActivity.this, etName);

                    Intent intent = new Intent();
                    // The caller reads the new name from the "name" extra of the result Intent.
                    intent.putExtra("name",etName.getText().toString());
                    // Back finishes without a result, so the caller sees a cancel.
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}
