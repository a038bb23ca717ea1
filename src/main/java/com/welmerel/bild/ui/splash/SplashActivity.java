/*
 * Splash screen activity. Once initialization runs, it tags crash reports with the stored user id
 * when one exists. It then routes at once to the login screen or to the home screen, depending on
 * the presenter's login check.
 */
package com.welmerel.bild.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.util.IntentUtil;
import com.tencent.bugly.Bugly;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen is requested on the window before super.onCreate, ahead of the base class's
        // own setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // TextUtils.isEmpty covers both null and "", so Bugly only gets a user id when the data
        // layer has a non-empty one.
        if (!TextUtils.isEmpty(mPresenter.setBuglyUserId())) {
            Bugly.setUserId(this, mPresenter.setBuglyUserId());
        }
        // Routing happens immediately here, with no delay, as soon as initialization runs.
        goToMainActivity();
    }

    @Override
    protected void initInject() {
        // Dagger fills mPresenter here, and this must happen before initEventAndData dereferences
        // it.
        getActivityComponent().inject(this);
    }

    @Override
    public void goToMainActivity() {
        // Not logged in means the data layer holds no cookies; see SplashPresenter.isLogin.
        if (!mPresenter.isLogin()) {
            IntentUtil.getInstance().gotoLoginActivity(this);
        } else {
            HomeActivity.actionStart(this);
        }
    }
}
