/*
 * Lets the user edit a free-text description and hand it back to the screen that opened it.
 * initEventAndData sets up the title bar, loads the starting text from the launching Intent and
 * keeps a live character count in tvNum. onViewClicked either closes the screen or returns the
 * current text. No length or content check is made before saving, so an empty description is
 * returned as well.
 */
package com.welmerel.bild.ui.editinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerel.bild.R;
import com.welmerel.bild.base.SimpleActivity;
import com.welmerel.bild.util.KeyboardUtil;

public class PersonChangeInfoActivity extends SimpleActivity {


    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.tv_right_titlebar)
    TextView tvRightTitlebar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_desc)
    EditText etDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_change_info;
    }

    @Override
    protected void initEventAndData() {
        mImmersionBar.keyboardEnable(true).init();
        tvTitleTitlebar.setText("签名");
        tvRightTitlebar.setText("保存");
        tvRightTitlebar.setVisibility(View.VISIBLE);
        // The save button gets the highlighted background from the start and is never disabled
        // here, unlike on the name and note screens.
        tvRightTitlebar.setBackgroundResource(R.drawable.bg_shape_yellow);
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Appending "" turns the int into a String, because setText(int) would treat the
                // number as a resource id. The length counts UTF-16 chars, so "hello" shows 5.
                tvNum.setText(etDesc.getText().toString().length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached first, so loading the text here also runs onTextChanged. The
        // starting text is read from the "drsc" extra, while the result goes out under "desc".
        etDesc.setText(getIntent().getStringExtra("drsc"));
        // Sets the count directly as well, so the label matches the loaded text even if no change
        // event reaches the watcher.
        tvNum.setText(etDesc.getText().toString().length()+"");
    }

    @OnClick({R.id.iv_back_titlebar, R.id.tv_right_titlebar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                KeyboardUtil.closeInputKeyboard(PersonChangeInfoActivity.this, etDesc);
                finish();
                break;
            case R.id.tv_right_titlebar:
                KeyboardUtil.closeInputKeyboard(PersonChangeInfoActivity.this, etDesc);

                Intent intent = new Intent();
                // The caller reads the edited text from the "desc" extra of the result Intent.
                intent.putExtra("desc",etDesc.getText().toString());
                // Back finishes without a result, so the caller sees a cancel.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
