/*
 * Drives a screen that either binds a phone number to the account or replaces the current one,
 * depending on the "isChange" extra. Two text watchers keep hasPhone and hasCode up to date, and
 * these decide which buttons are enabled. The request button asks ChangePhonePresenter for a
 * verification code and starts a countdown. The next button either binds the number directly or
 * first builds a timestamp and an AES-encrypted signature. The presenter reads all inputs back
 * through the IChangePhoneContract.View getters.
 */
package com.welmerel.bild.ui.account.changeNewPhone;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.util.CountryCodeUtil;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.SettingsUtils;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.CountDownButton;
import com.welmerel.bild.weight.DINFontEditTextView;
import com.welmerel.bild.weight.DINFontTextView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements IChangePhoneContract.View, View.OnClickListener {
    @BindView(R.id.et_login_phone_num)
    DINFontEditTextView etPhoneNum;
    @BindView(R.id.et_login_phone_code)
    DINFontEditTextView etTestCode;
    @BindView(R.id.btn_login_next)
    TextView btnLoginNext;
    @BindView(R.id.bt_request_code)
    CountDownButton btnRequestCode;
    @BindView(R.id.tv_country_code)
    DINFontTextView tvCountryCode;
    @BindView(R.id.lt_select_country_code)
    LinearLayout selectLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Its bytes are the AES key in prepareDatas, and the same string is also put into the signed
     * JSON under "key".
     */
    private String aesKey = "PHONE_CHANGE_AES_KEY_PLACEHOLDER";
    /**
     * ts and oldSign stay empty until prepareDatas runs; getTs and getSign return whatever was
     * last stored here.
     */
    private String ts = "";
    private String oldSign ="";
    /**
     * True while the countdown runs, so listenNextButton leaves the request button's enabled state
     * alone and typing cannot re-enable it early.
     */
    boolean isWaitting = false;
    /**
     * A missing extra means false, which selects bind mode for both the title and the next-button
     * action.
     */
    protected boolean getIsChange(){
        return this.getIntent().getBooleanExtra("isChange",false);
    }
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getIsChange()?"更换新手机号":"绑定手机号");
        SettingsUtils.getInstance().addActivity(this);

        etPhoneNum.addTextChangedListener(new CustomTextWatcher(etPhoneNum));
        etTestCode.addTextChangedListener(new CustomTextWatcher(etTestCode));
        btnLoginNext.setOnClickListener(this);
        btnRequestCode.setOnClickListener(this);
        // The default code "86" also selects the mainland number check in onClick until another
        // code is picked.
        tvCountryCode.setText("86");
        tvCountryCode.setOnClickListener(this);
        CountryCodeUtil.getInstance().preloadDatas(this);
        // The countdown callbacks are the only writers of isWaitting.
        btnRequestCode.setCountDoneCall(new CountDownButton.CountDoneCall() {
            @Override
            public void countDoneCallBack() {
                isWaitting = false;
            }

            @Override
            public void countStart() {
                isWaitting = true;
            }
        });
        etPhoneNum.setFocusable(true);
        etPhoneNum.setFocusableInTouchMode(true);
        etPhoneNum.requestFocus();
        selectLayout.setOnClickListener(this);
    }

    /**
     * Both flags start false, so both buttons stay in their layout state until the first keystroke
     * triggers listenNextButton.
     */
    boolean hasPhone = false;
    boolean hasCode = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in initEventAndData.
        SettingsUtils.getInstance().removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    /**
     * One watcher class serves both fields and tells them apart by view id, updating the matching
     * flag and then refreshing the buttons.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText csEditText;

        public CustomTextWatcher(EditText editText) {
            csEditText = editText;
        }

        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence sequence, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence sequence, int start, int before,
                                  int count) {
            switch (csEditText.getId()) {
                case R.id.et_login_phone_num:

                    // getPhoneNum trims, so input made only of spaces counts as no phone.
                    hasPhone = !TextUtils.isEmpty(getPhoneNum());
                    listenNextButton();
                    break;
                case R.id.et_login_phone_code:
                    hasCode = !TextUtils.isEmpty(getCode());
                    listenNextButton();
                    break;
            }
        }
    }

    //生成更换手机号请求所需的时间戳和加密签名
    private void prepareDatas() {

        // Must be set before the IV is derived, because getTs later sends this same value next to
        // the signature built from it.
        this.ts = String.valueOf(System.currentTimeMillis());
        // Takes characters 10 to 25 of the digest, which is 16 characters, and AES/CBC needs a
        // 16-byte IV; for example, a 32-character hex digest gives 16 ASCII bytes.
        String iv = Util.stringToMD5(this.ts).subSequence(10, 26).toString();

        // The signed payload holds the old number taken from the presenter, the key string and the
        // timestamp.
        Map<String, String> map = new HashMap<String, String>();
        map.put("old_mobile", mPresenter.getOldPhone());
        map.put("key", this.aesKey);
        map.put("ts", this.ts);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        LogUtil.d("jsonStr" + iv.getBytes());
        String result = "";

        try {
            LogUtil.d("tring");
            // If encryption throws, for example because the key bytes are not 16, 24 or 32 long,
            // the exception is only logged and oldSign is set to the empty string.
            result = Base64.encodeToString(encrypt(iv.getBytes(), aesKey.getBytes(), jsonStr.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
        this.oldSign = result;
        LogUtil.d("result sign");
    }

    /**
     * Encrypts data with AES in CBC mode using PKCS5 padding, the given IV and the raw key bytes;
     * every checked exception goes to the caller.
     */
    private byte[] encrypt(byte[] iv, byte[] keyBytes, byte[] data) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        return cipher.doFinal(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_country_code:
            case R.id.lt_select_country_code:
                IntentUtil.getInstance().gotoCountryCodeActivity(this);
                break;
            case R.id.bt_request_code:
                // The number format is checked locally only for code 86; other country codes go to
                // the request without any check.
                if (getCountryCode().equals("86")) {//中国地区
                    if (!Util.isChinesePhoneLegal(getPhoneNum())) {
                        ToastUtil.show("您输入的手机号码有误！");
                        return;
                    }
                }
                mPresenter.loadTestCode();
                // The countdown starts as soon as the request is sent, whether or not the request
                // succeeds.
                btnRequestCode.startTimer();
                break;
            case R.id.btn_login_next:
                if (getIsChange()){
                    // prepareDatas has to run first because change() reads getSign and getTs,
                    // which would otherwise be empty or stale.
                    this.prepareDatas();
                    mPresenter.change();
                }else{
                    mPresenter.bindPhone();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void changeSuccess() {
        // Removes every activity registered with SettingsUtils, including this one from
        // initEventAndData.
        SettingsUtils.getInstance().removeAllActivity();
    }
    @Override
    public void successBindPhone() {
        Intent intent = new Intent();
        // Uses the raw field text, unlike getPhoneNum, so surrounding spaces are passed back to
        // the caller unchanged.
        intent.putExtra("phone",etPhoneNum.getText().toString());
        setResult(RESULT_OK,intent);
        this.finish();
    }
    @Override
    public String getCountryCode() {
        return tvCountryCode.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        return etPhoneNum.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etTestCode.getText().toString().trim();
    }

    @Override
    public String getTs() {
        return this.ts;
    }

    @Override
    public String getSign() {
        return this.oldSign;
    }

    /**
     * The request button depends only on having a phone number; the next button needs both a phone
     * number and a code.
     */
    public void listenNextButton() {
        if (!isWaitting) {
            btnRequestCode.setEnabled(hasPhone);
        }
        btnLoginNext.setEnabled(hasCode && hasPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code rather than the request code; the 1006 branch reads
        // "countryCode" from data and assumes data is present.
        switch (resultCode) {
            case 1006:
                String selectCountryCode = data.getStringExtra("countryCode");
                tvCountryCode.setText(selectCountryCode);
                break;
            default:
                break;
        }
    }
}
