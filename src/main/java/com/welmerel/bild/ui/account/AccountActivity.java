/*
 * Shows the signed-in user's account screen: a masked phone number, QQ and WeChat bind/unbind
 * toggles and a logout button. Clicks go to AccountPresenter, which answers through the
 * IAccountContract.View callbacks. The personEntity stored by setUserInfo is the shared state that
 * the click branches and success callbacks read, so the toggles do nothing until getMineInfo has
 * delivered it. WeChat authorization returns as a WxLoginEvent and logout finishes on an
 * ImDisConnectEvent, both over EventBus. That is why the activity registers in initEventAndData
 * and unregisters in onDestroy.
 */
package com.welmerel.bild.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.ImDisConnectEvent;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.event.WxLoginEvent;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.util.SettingsUtils;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.DINFontTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity<AccountPresenter> implements IAccountContract.View, View.OnClickListener {
    @BindView(R.id.tv_account_phone)
    DINFontTextView tvPhone;
    @BindView(R.id.bt_change_phone)
    TextView btnChange;
    @BindView(R.id.btn_account_logout)
    TextView btnLogout;
    @BindView(R.id.iv_back_titlebar)
    ImageView ivBackTitlebar;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;

    /**
     * QQ SDK handle, created in initEventAndData and used by bandQQ to start the login flow; it is
     * null before initEventAndData runs.
     */
    public Tencent mTencent;
    /**
     * Last profile from setUserInfo, null until getMineInfo succeeds. While it is null, the phone,
     * QQ and WeChat clicks do nothing. Its bind flags are 0 for not bound, and the success
     * callbacks keep them in step with the buttons.
     */
    private PersonEntity personEntity;
    /**
     * Set only when the user confirms the logout dialog, so an ImDisConnectEvent arriving at any
     * other time does not leave the screen.
     */
    private boolean isLogout = false;

    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("账号管理");
        // Registers this activity with SettingsUtils; onDestroy removes it again.
        SettingsUtils.getInstance().addActivity(this);
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBackTitlebar.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        String phone = mPresenter.getPhone();
        // Numbers of 11 or more characters have indices 3 to 6 masked, so 12345678901 becomes
        // 123****8901. Shorter values are shown as they are.
        if (phone.length() >= 11) {
            StringBuilder builder = new StringBuilder(phone);
            builder.replace(3, 7, "****");
            tvPhone.setText(builder.toString());
        } else {
            tvPhone.setText(mPresenter.getPhone());
        }

        // The profile arrives later through setUserInfo; the bind toggles stay inert until then.
        mPresenter.getMineInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            case R.id.bt_change_phone:
                // An unbound phone opens the change screen with false; a bound one goes first
                // through gotoTestOldActivity.
                if (personEntity != null) {
                    if (personEntity.getBind_phone() == 0) { //未绑定
                        IntentUtil.getInstance().gotoChangeActivity(this, false);
                    } else {
                        IntentUtil.getInstance().gotoTestOldActivity(this);
                    }
                }
                break;
            case R.id.btn_account_logout:
                showAlert();
                break;
            case R.id.tv_qq:
                // The bind flag picks the action: 0 starts QQ login, and any other value asks the
                // server to unbind.
                if (personEntity != null) {
                    if (personEntity.getBind_qq() == 0) { //未绑定
                        bandQQ();
                    } else {
                        unBindQQ();
                    }
                }
                break;
            case R.id.tv_wechat:
                if (personEntity != null) {
                    if (personEntity.getBind_wechat() == 0) { //未绑定
                        bandWeChat();
                    } else {
                        unBindWeChat();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes a new number from the result's "phone" extra; an empty or missing value leaves the
        // screen unchanged. The entity is marked bound, the button is relabelled, and the full
        // number is shown without the start-up mask.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String phone = data.getStringExtra("phone");
            if (!Util.strIsEmpty(phone)) {
                personEntity.setBind_phone(1);
                personEntity.setPhone(phone);
                btnChange.setText("更换号码");
                tvPhone.setText(phone);
            }
        }
    }

    private void unBindWeChat() {
        mPresenter.unBindWeChat();
    }

    /**
     * Sends a WeChat authorization request with the userinfo scope; the answer is handled by
     * onEvent(WxLoginEvent), not here.
     */
    private void bandWeChat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "person_wx_login";
        MyApplication.getInstance().mWxApi.sendReq(req);
    }

    private void unBindQQ() {
        mPresenter.unBindQQ();
    }

    /**
     * Starts QQ login. On completion the result is read as a JSONObject and its openid goes to the
     * presenter. If openid is missing, the JSONException is only logged and no bind request is
     * made. An error shows a toast, and a cancel does nothing.
     */
    private void bandQQ() {
        mTencent.login(AccountActivity.this, "login", new IUiListener() {
            @Override
            public void onComplete(Object values) {
                try {
                    mPresenter.bindQQ(((JSONObject) values).getString("openid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtil.show("申请失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Binds the openid carried by the WeChat login result.
     */
    @Subscribe
    public void onEvent(WxLoginEvent event) {
        mPresenter.bindWeChat(event.getEntity().getOpenid());
    }

    /**
     * Goes to the welcome screen only if logout was confirmed in showAlert.
     */
    @Subscribe
    public void onEvent(ImDisConnectEvent event) {
        if (isLogout) {
            gotoWelcomeActivity();
        }
    }

    /**
     * Logout confirmation; the negative button only dismisses. The positive button sets isLogout
     * before calling the presenter, so the later disconnect event is acted on.
     */
    private void showAlert() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.bt_logout_hint)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.bt_cancel), null)
                .setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isLogout = true;
                        mPresenter.logout();
                    }
                })
                .show();
    }

    @Override
    public void gotoWelcomeActivity() {
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot return to this
        // screen after logout.
        IntentUtil.getInstance().gotoWelcomeActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void setUserInfo(PersonEntity entity) {
        personEntity = entity;
        btnChange.setText(entity.getBind_phone() == 0 ? "绑定号码" : "更换号码");
        tvQq.setText(entity.getBind_qq() == 0 ? "绑定" : "解除绑定");
        tvQq.setBackgroundResource(entity.getBind_qq() == 0 ? R.drawable.bg_shape_yellow5 : R.drawable.bg_shape_alpha6_5);
        tvQq.setTextColor(getResources().getColor(entity.getBind_qq() == 0 ? R.color.daytime_text_color_white90 : R.color.night_text_color_white40));
        tvWechat.setText(entity.getBind_wechat() == 0 ? "绑定" : "解除绑定");
        tvWechat.setBackgroundResource(entity.getBind_wechat() == 0 ? R.drawable.bg_shape_yellow5 : R.drawable.bg_shape_alpha6_5);
        tvWechat.setTextColor(getResources().getColor(entity.getBind_wechat() == 0 ? R.color.daytime_text_color_white90 : R.color.night_text_color_white40));
    }

    @Override
    public void successBindQQ() {
        personEntity.setBind_qq(1);
        tvQq.setText("解除绑定");
        tvQq.setBackgroundResource(R.drawable.bg_shape_alpha6_5);
        tvQq.setTextColor(getResources().getColor(R.color.daytime_text_color_white40));
    }

    @Override
    public void successUnBindQQ() {
        personEntity.setBind_qq(0);
        tvQq.setText("绑定");
        tvQq.setBackgroundResource(R.drawable.bg_shape_yellow5);
        tvQq.setTextColor(getResources().getColor(R.color.daytime_text_color_white90));
    }

    @Override
    public void successBindWeChat() {
        personEntity.setBind_wechat(1);
        tvWechat.setText("解除绑定");
        tvWechat.setBackgroundResource(R.drawable.bg_shape_alpha6_5);
        tvWechat.setTextColor(getResources().getColor(R.color.daytime_text_color_white40));
    }

    @Override
    public void successUnBindWeChat() {
        personEntity.setBind_wechat(0);
        tvWechat.setText("绑定");
        tvWechat.setBackgroundResource(R.drawable.bg_shape_yellow5);
        tvWechat.setTextColor(getResources().getColor(R.color.daytime_text_color_white90));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SettingsUtils.getInstance().removeActivity(this);
    }

}
