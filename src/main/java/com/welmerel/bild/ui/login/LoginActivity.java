/*
 * Runs the login screen, which offers a phone number plus SMS code, or QQ or WeChat sign-in, and
 * hands every route to LoginPresenter. Text watchers keep hasPhone and hasCode current, and
 * listenNextButton turns them into button states. The countdown button's callbacks toggle
 * isWaitting so typing cannot re-enable the code button mid-countdown. A WeChat result arrives
 * later as a WxLoginEvent over EventBus, while QQ results and the picked country code both come
 * back through onActivityResult. Every successful route ends in loginSuccess, which opens
 * registration for new users or home otherwise, then finishes this screen.
 */
package com.welmerel.bild.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.bild.Constants;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.event.WxLoginEvent;
import com.welmerel.bild.ui.login.register.RegisterActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.splash.SplashActivity;
import com.welmerel.bild.util.CountryCodeUtil;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.StatsManager;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.CountDownButton;
import com.welmerel.bild.weight.DINFontEditTextView;
import com.welmerel.bild.weight.DINFontTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginContract.View, View.OnClickListener {

    @BindView(R.id.et_login_phone_num)
    DINFontEditTextView etPhoneNum;
    @BindView(R.id.et_login_phone_code)
    DINFontEditTextView etTestCode;
    @BindView(R.id.btn_login_next)
    TextView btnLoginNext;
    @BindView(R.id.bt_user_item)
    TextView btnUserItem;
    @BindView(R.id.bt_user_stand)
    TextView btnUserStand;
    @BindView(R.id.bt_request_code)
    CountDownButton btnRequestCode;
    @BindView(R.id.tv_country_code)
    DINFontTextView tvCountryCode;
    @BindView(R.id.lt_select_country_code)
    LinearLayout selectLayout;

    @BindView(R.id.img_qq)
    ImageView imgQq;

    @BindView(R.id.img_weixin)
    ImageView imgWeixin;

    /**
     * True while the code button's countdown runs; only the CountDoneCall callbacks change it, and
     * listenNextButton reads it.
     */
    boolean isWaitting = false;
    /**
     * hasPhone and hasCode record whether each field is non-empty after trimming; the next button
     * needs both.
     */
    boolean hasPhone = false;
    boolean hasCode = false;
    /**
     * Created in initEventAndData; used by qqLogin and by onActivityResult to route QQ results to
     * mUIListener.
     */
    public Tencent mTencent;
    private BaseUiListener mUIListener;

    /**
     * Only asked isWXAppInstalled here; the auth request itself goes through the application's
     * mWxApi.
     */
    public IWXAPI mWxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Wires listeners, sets defaults and builds the QQ and WeChat SDK handles once, when the
     * screen is set up.
     */
    @Override
    protected void initEventAndData() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each field gets its own watcher instance, which is told which field it watches.
        etPhoneNum.addTextChangedListener(new CustomTextWatcher(etPhoneNum));
        etTestCode.addTextChangedListener(new CustomTextWatcher(etTestCode));
        btnLoginNext.setOnClickListener(this);
        btnRequestCode.setOnClickListener(this);
        btnUserItem.setOnClickListener(this);
        btnUserStand.setOnClickListener(this);
        imgQq.setOnClickListener(this);
        imgWeixin.setOnClickListener(this);
        // Defaults to 86; getCountryCode reads this text back, and the phone format check in
        // onClick applies only for 86.
        tvCountryCode.setText("86");
        tvCountryCode.setOnClickListener(this);
        CountryCodeUtil.getInstance().preloadDatas(this);
        // These two callbacks are the only writers of isWaitting.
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
        // Focus goes to the phone field so typing can start without a tap.
        etPhoneNum.setFocusable(true);
        etPhoneNum.setFocusableInTouchMode(true);
        etPhoneNum.requestFocus();
        selectLayout.setOnClickListener(this);
        // A failure here is only logged; any SDK field not yet assigned stays null.
        try {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            mUIListener = new BaseUiListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("login");
        // Finishes the splash activity one second later, so it leaves the stack after this screen
        // is showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.getInstance().finishSingleActivityByClass(SplashActivity.class);
            }
        }, 1000);
        // Checked on every resume; a denial here shows a toast and closes the login screen, while
        // the per-button checks below only show a toast.
        PermissonUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void havePermission() {
            }

            @Override
            public void requestPermissionFail() {
                ToastUtil.show("获取手机信息权限被禁止");
                finish();
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("login");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_next:
                KeyboardUtil.closeInputKeyboard(this, etTestCode);
                // The presenter reads the phone, code and country back through the getters below.
                mPresenter.login();
                StatsManager.getInstance().statsApi("register/confirm", null);
                break;
            case R.id.bt_request_code:
                // The button label reads "Resend" (重新发送) after a first send; that label picks both
                // the stats path and the analytics event name.
                PermissonUtil.checkPermission(this, new PermissionListener() {
                    @Override
                    public void havePermission() {
                        StatsManager.getInstance().statsApi(btnRequestCode.getText().toString().equals("重新发送") ? "login/code/retry" : "login/code/confirm", null);
                        // Only mainland numbers (country code 86) are format-checked; other codes
                        // go straight to the request.
                        if (getCountryCode().equals("86") && !Util.isChinesePhoneLegal(getPhoneNum())) {
                            ToastUtil.show("您输入的手机号码有误！");
                            return;
                        }
                        // In DEBUG builds no code is requested and no event is logged, yet the
                        // countdown still starts.
                        if (!MyApplication.DEBUG) {
                            mPresenter.loadTestCode();
                            if (btnRequestCode.getText().toString().equals("重新发送")){
                                MobclickAgent.onEvent(mContext, "re_get_sms_code");
                            }else {
                                MobclickAgent.onEvent(mContext, "get_sms_code");
                            }


                        }
                        // The countdown starts whether or not the request later fails;
                        // loadCodeFailed only records an analytics event.
                        btnRequestCode.startTimer();
                    }

                    @Override
                    public void requestPermissionFail() {
                        ToastUtil.show("获取手机信息权限被禁止");
                    }
                }, Manifest.permission.READ_PHONE_STATE);

                break;
            case R.id.bt_user_item:
                // Both links open the shared web page screen with a fixed URL from Constants.
                IntentUtil.getInstance().gotoWebActivity(this, Constants.POLICY_URL);
                break;
            case R.id.bt_user_stand:
                IntentUtil.getInstance().gotoWebActivity(this, Constants.USER_STAND_URL);
                break;
            case R.id.tv_country_code:
            // Both the code label and its surrounding layout open the picker; the chosen code
            // comes back in onActivityResult.
            case R.id.lt_select_country_code:
                IntentUtil.getInstance().gotoCountryCodeActivity(this);
                break;
            case R.id.img_qq:
                PermissonUtil.checkPermission(this, new PermissionListener() {
                    @Override
                    public void havePermission() {
                        qqLogin();
                    }

                    @Override
                    public void requestPermissionFail() {
                        ToastUtil.show("获取手机信息权限被禁止");
                    }
                }, Manifest.permission.READ_PHONE_STATE);

                break;
            case R.id.img_weixin:
                PermissonUtil.checkPermission(this, new PermissionListener() {
                    @Override
                    public void havePermission() {
                        // WeChat login needs the app installed; otherwise only a toast is shown.
                        if (mWxApi.isWXAppInstalled()) {
                            weixinLogin();
                        } else {
                            ToastUtil.show("未安装微信");
                        }
                    }

                    @Override
                    public void requestPermissionFail() {
                        ToastUtil.show("获取手机信息权限被禁止");

                    }
                }, Manifest.permission.READ_PHONE_STATE);
                break;
            default:
                break;
        }
    }

    /**
     * Logs an analytics event, then sends a WeChat auth request with scope snsapi_userinfo; this
     * screen picks up the result in onEvent.
     */
    private void weixinLogin() {
        HashMap<String, String> subMap = new HashMap<String, String>();
        subMap.put("info", "weChatLogin");
        MobclickAgent.onEvent(this, "weChatLogin", subMap);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "person_wx_login";
        MyApplication.getInstance().mWxApi.sendReq(req);
    }

    /**
     * mTencent.login reports to mUIListener. onActivityResult must forward results to the QQ SDK
     * for that callback to fire.
     */
    private void qqLogin() {
        HashMap<String, String> subMap = new HashMap<String, String>();
        subMap.put("info", "qqLogin");
        MobclickAgent.onEvent(this, "qqLogin", subMap);
        mTencent.login(this, "login", mUIListener);
    }

    /**
     * wx登录
     */
    @Subscribe
    public void onEvent(WxLoginEvent event) {
        // No ThreadMode is given, so this runs on the posting thread; the openid is passed with
        // type "wechat".
        mPresenter.thirdLogin("wechat", event.getEntity().getOpenid());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initEventAndData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Called by the presenter when the server answers with a status other than 0 or 401. It only
     * records analytics, telling a first request from a resend by the button label.
     */
    @Override
    public void loadCodeFailed() {
        if (btnRequestCode.getText().toString().equals("重新发送")){
            MobclickAgent.onEvent(mContext, "re_get_sms_code_failed");
        }else {
            MobclickAgent.onEvent(mContext, "get_sms_code_failed");
        }
    }

    /**
     * When isNew is true, the entity goes to RegisterActivity; when false, the presenter passes
     * null and the user goes straight home. In both cases this screen finishes.
     */
    @Override
    public void loginSuccess(boolean isNew, LoginEntity entity) {
        if (isNew) {
            RegisterActivity.actionStart(LoginActivity.this, entity);
        } else {
            HomeActivity.actionStart(LoginActivity.this);
        }
        finish();
    }

    @Override
    public String getCountryCode() {
        // Not trimmed; holds either the default 86 or the text returned by the picker.
        return tvCountryCode.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        // Trimmed, so a field holding only spaces counts as empty in the watcher.
        return etPhoneNum.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etTestCode.getText().toString().trim();
    }

    /**
     * One watcher per field; it switches on the watched field's id so one class can update the
     * right flag.
     */
    private class CustomTextWatcher implements TextWatcher {

        private EditText csEditText;

        public CustomTextWatcher(EditText csEditText) {
            this.csEditText = csEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (csEditText.getId()) {
                case R.id.et_login_phone_num:
                    // Brightens the code button's text when a number is present; whether it is
                    // enabled is left to listenNextButton.
                    hasPhone = !TextUtils.isEmpty(getPhoneNum());
                    if (hasPhone){
                        btnRequestCode.setTextColor(getResources().getColor(R.color.daytime_text_color_white90));
                    }else {
                        btnRequestCode.setTextColor(getResources().getColor(R.color.daytime_text_color_white40));
                    }
                    listenNextButton();
                    break;
                case R.id.et_login_phone_code:
                    // Any non-blank code counts; its length and format are not checked here.
                    hasCode = !TextUtils.isEmpty(getCode());
                    listenNextButton();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * During a countdown the code button keeps its current state, so typing can't re-enable it
     * early. Example: phone typed, code empty, no countdown gives an enabled code button and a
     * disabled next button.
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
        // Lets the QQ SDK deliver its login result to mUIListener before the result code is
        // checked.
        Tencent.onActivityResultData(requestCode, resultCode, data,
                mUIListener);
        // 返回国家编号
        if (resultCode == 1006) {
            // The picker answers with result code 1006 and a countryCode extra; that text replaces
            // the label and is sent with later requests.
            String msg = data.getStringExtra("countryCode");
            tvCountryCode.setText(msg);
        }
    }

    /**
     * Receives QQ login outcomes. On success it casts the response to JSONObject and forwards its
     * openid as a "qq" login, and a missing openid is only logged. Errors show a "request failed"
     * toast, and a cancel does nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            try {
                mPresenter.thirdLogin("qq", ((JSONObject) response).getString("openid"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.show("申请失败");
        }

        @Override
        public void onCancel() {
        }
    }
}
