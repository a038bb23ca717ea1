/*
 * Lets the user set a remark. It reuses the nickname layout and the et_name field, so the input,
 * button rules and validation match the nickname screen. A watcher enables and highlights save
 * only for non-empty text that passes Util.isValidUserName. onViewClicked rechecks both rules
 * before returning the text, and a failure shows a toast and keeps the screen open.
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

public class PersonChangeNoteActivity extends SimpleActivity {

    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.tv_right_titlebar)
    TextView tvRightTitlebar;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected int getLayoutId() {
        // Shares the nickname layout, so the EditText is still bound through the et_name id.
        return R.layout.activity_person_change_name;
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("设置备注");
        tvRightTitlebar.setText("保存");
        tvRightTitlebar.setVisibility(View.VISIBLE);
        // Save starts gray; its enabled state is first set when the watcher runs.
        tvRightTitlebar.setBackgroundResource(R.drawable.bg_shape_gray);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same condition drives colour and enabled state. A name that passes gives
                // yellow and enabled, while an empty field gives gray and disabled.
                tvRightTitlebar.setBackgroundResource(etName.getText().length() > 0 &&  Util.isValidUserName(etName.getText().toString())? R.drawable.bg_shape_yellow : R.drawable.bg_shape_gray);
                tvRightTitlebar.setEnabled(etName.getText().length() > 0 &&  Util.isValidUserName(etName.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set after the watcher is added, so the starting remark immediately updates the save
        // button.
        etName.setText(getIntent().getStringExtra("oldName"));
    }


    @OnClick({R.id.iv_back_titlebar, R.id.tv_right_titlebar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                KeyboardUtil.closeInputKeyboard(PersonChangeNoteActivity.this, etName);
                finish();
                break;
            case R.id.tv_right_titlebar:
                KeyboardUtil.closeInputKeyboard(PersonChangeNoteActivity.this, etName);
                // Repeats the watcher's checks so invalid text is never returned. Emptiness is
                // tested first, so an empty field shows the first message only.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show("内容不能为空");
                } else if (!Util.isValidUserName(etName.getText().toString())) {
                    ToastUtil.show("仅支持1-32 个字符，支持中英文、数字、下划线“_”");
                } else {
                    KeyboardUtil.closeInputKeyboard(PersonChangeNoteActivity.this, etName);

                    Intent intent = new Intent();
                    // The caller reads the remark from the "note" extra, not "name", even though
                    // the field is shared with the nickname screen.
                    intent.putExtra("note",etName.getText().toString());
                    // Back finishes with no result, so the caller sees a cancel.
                    setResult(RESULT_OK,intent);
                    finish();
                }

                break;
        }
    }
}
