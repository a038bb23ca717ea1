/*
 * Screen where the user types feedback and submits it. On submit the presenter reads the text back
 * through getContent and, on success, calls successFeedback. That records a stats event, shows a
 * toast and closes the screen. Each text change re-checks the trimmed content, so the submit
 * button's enabled state follows the text.
 */
package com.welmerel.bild.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.StatsManager;
import com.welmerel.bild.util.ToastUtil;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements IFeedbackContract.View, View.OnClickListener, TextWatcher {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.iv_back_titlebar)
    ImageView ivBackTitlebar;
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("意见反馈");
        ivBackTitlebar.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The activity is its own TextWatcher, so onTextChanged below is what drives the submit
        // button's enabled state.
        etContent.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Both branches hide the soft keyboard tied to etContent before acting, whether
                // the tap submits or leaves the screen.
                KeyboardUtil.closeInputKeyboard(this, etContent);
                mPresenter.submitFeedback();
                break;
            case R.id.iv_back_titlebar:
                KeyboardUtil.closeInputKeyboard(this, etContent);
                finish();
                break;
        }
    }

    @Override
    public String getContent() {
        // The text is trimmed, so input made only of spaces, such as "   ", comes back as an empty
        // string.
        return etContent.getText().toString().trim();
    }

    @Override
    public void successFeedback() {
        // The stats event is recorded before finish, while the activity is still open.
        StatsManager.getInstance().statsApi("setting/feedback/done", null);
        ToastUtil.show(getString(R.string.bt_submit_success));
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This checks getContent rather than s, so the trimmed text decides: typing only spaces
        // leaves the button disabled.
        btnSubmit.setEnabled(!TextUtils.isEmpty(getContent()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Opens the feedback screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

}
