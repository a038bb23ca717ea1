/*
 * Screen that checks the user's current phone before it is changed. It shows the stored number
 * partly masked, lets the user request a verification code and type it, and hands both actions to
 * the injected presenter. The presenter reads the typed code back through getTestCode and reports
 * the result through testPhoneDone, which opens the change screen on success. The activity
 * registers itself with SettingsUtils during setup and removes itself on destroy.
 */
package com.welmerel.bild.ui.account.testOldPhone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.util.SettingsUtils;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.CountDownButton;
import com.welmerel.bild.weight.DINFontEditTextView;

public class TestOldPhoneActivity extends BaseActivity<TestOldPhonePresenter> implements ITestOldPhoneContract.View, View.OnClickListener {

    @BindView(R.id.tv_test_old_phone_num)
    TextView tvPhone;
    @BindView(R.id.et_test_old_login_phone_code)
    DINFontEditTextView etTestCode;
    @BindView(R.id.btn_test_old_login_next)
    TextView btNext;
    @BindView(R.id.bt_test_old_request_code)
    CountDownButton btnRequest;
    @BindView(R.id.iv_back_titlebar)
    ImageView ivBackTitlebar;
    @BindView(R.id.iv_right_titlebar)
    ImageView ivRightTitlebar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_old_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity registration made in initEventAndData.
        SettingsUtils.getInstance().removeActivity(this);
    }

    @Override
    protected void initInject() {
        // initEventAndData calls mPresenter right away, so the presenter has to be injected by the
        // time it runs.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        SettingsUtils.getInstance().addActivity(this);

        ivBackTitlebar.setOnClickListener(this);
        ivRightTitlebar.setImageResource(R.drawable.bt_icon_common_back_black);
        btnRequest.setOnClickListener(this);
        btnRequest.setEnabled(true);
        btNext.setOnClickListener(this);
        // Keeps the next button's enabled state in step with the typed code; see
        // CustomTextWatcher.
        etTestCode.addTextChangedListener(new CustomTextWatcher(etTestCode));
        String phone = mPresenter.getPhone();

        // Masking replaces positions 3 to 6 with four asterisks, so 13812345678 becomes
        // 138****5678; for country code 86 the code is put in front, giving 86138****5678.
        if (mPresenter.getCountryCode().equals("86") && !Util.strIsEmpty(phone)){

            StringBuilder phoneBuilder = new StringBuilder(phone);
            phoneBuilder.replace( 3 , 7 , "****" );
            tvPhone.setText("86"+phoneBuilder.toString());
        }else if (phone.length() >= 11) {
            // 替换字符串中的值
            StringBuilder sb = new StringBuilder(phone);
            sb.replace( 3 , 7 , "****" );
            tvPhone.setText(sb.toString());
        }else {
            tvPhone.setText(mPresenter.getPhone());
        }

        btnRequest.setCountDoneCall(new CountDownButton.CountDoneCall() {
            @Override
            public void countStart() {

            }

            @Override
            public void countDoneCallBack() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            case R.id.bt_test_old_request_code:
                //request code to your phone
                if (!MyApplication.DEBUG) {
                    mPresenter.loadTestCode();
                }
                btnRequest.startTimer();
                break;
            case R.id.btn_test_old_login_next:
                // The presenter pulls the typed code through getTestCode and answers through
                // testPhoneDone.
                mPresenter.testOldPhone();
                break;
        }
    }

    @Override
    public String getTestCode() {
        // Trimmed, so spaces around the code are not sent, and whitespace alone counts as empty.
        return etTestCode.getText().toString().trim();
    }

    @Override
    public void testPhoneDone(boolean sucess) {
        // A failed check does nothing here; only success moves on to the change screen, with true
        // passed along.
        if (sucess){
            IntentUtil.getInstance().gotoChangeActivity(this,true);
        }
    }

    /**
     * 文本监听的包装类
     */
    private class CustomTextWatcher implements TextWatcher {

        private DINFontEditTextView csEditText;

        public CustomTextWatcher(DINFontEditTextView view) {
            csEditText = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //This is check is empty
            if (TextUtils.isEmpty(getTestCode())) {
                    btNext.setEnabled(false);
            }
            else {
                btNext.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
