/*
 * Drives the creation order of presenter-backed screens, adding the onViewPre hook and an image
 * viewer around the steps. It implements IView's loading state over the single dialog ProgressUtil
 * holds. Each activity tracks whether it opened that dialog, so ending its loading never closes
 * one another screen opened. onDestroy releases the dialog, the presenter and the view bindings.
 */
package com.welmerel.bild.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.di.component.ActivityComponent;
import com.welmerel.bild.di.component.DaggerActivityComponent;
import com.welmerel.bild.di.module.ActivityModule;
import com.welmerel.bild.util.ProgressUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.tyyimageview.ImageWatcher;

import javax.inject.Inject;

/**
 * Base of the MVP activities: lays out getLayoutId(), binds the views, sets the status bar,
 * injects the presenter through initInject() and attaches it before initEventAndData().
 */
public abstract class BaseActivity<T extends IPresenter> extends AppCompatActivity implements IView {

    /**
     * Filled when the subclass's initInject injects it. It stays null if a subclass never injects,
     * and the attach and detach calls then skip it.
     */
    @Inject
    protected T mPresenter;
    protected Activity mContext;
    protected ImmersionBar mImmersionBar;
    /**
     * Set to false in onViewPre() to keep the status bar untouched by ImmersionBar.
     */
    protected boolean isSetStatusBar = true;
    /**
     * Full-screen image viewer laid over the activity content.
     */
    public ImageWatcher vImageWatcher;

    private Unbinder mUnBinder;
    /**
     * Non-null only while this activity has the ProgressUtil dialog open.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Called before setContentView, so flags such as isSetStatusBar are read after the
        // subclass sets them.
        onViewPre();
        setContentView(getLayoutId());
        mUnBinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        if (isSetStatusBar) {
            mImmersionBar.init();
        }
        // The viewer adds itself over the content view on its first show().
        vImageWatcher = new ImageWatcher(this);
        // Injection and attach come after binding, and initEventAndData comes last, so it can use
        // both the views and an attached presenter.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData();
    }

    /**
     * Builds a new component on every call, with the shared AppComponent supplying the
     * DataManager.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * Runs before setContentView, for settings such as isSetStatusBar.
     */
    protected void onViewPre() {
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();

    /**
     * Shows the shared progress dialog for this activity, unless it already shows one.
     */
    @Override
    public void startLoading() {
        if (isFinishing() || (mLoadingDialog != null && mLoadingDialog.isShowing())) {
            return;
        }
        // A dialog cancelled with the back key is still held by ProgressUtil: release it first.
        dismissLoading();
        mLoadingDialog = ProgressUtil.getInstance().showDialog(this, "加载中...");
    }

    @Override
    public void endLoading() {
        dismissLoading();
    }

    /**
     * Dismisses the progress dialog only if this activity opened it.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            // Cleared before dismissing so a repeat call does nothing. ProgressUtil is asked only
            // when this activity opened a dialog.
            mLoadingDialog = null;
            ProgressUtil.getInstance().dismissDialog();
        }
    }

    /**
     * Disables the view for a moment so a quick second tap does not repeat its action.
     */
    public void lock(View view) {
        Util.lock(view);
    }

    @Override
    protected void onDestroy() {
        // Dismissing, detaching the presenter (an RxPresenter also disposes its subscriptions
        // there) and unbinding all happen before super.onDestroy.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
