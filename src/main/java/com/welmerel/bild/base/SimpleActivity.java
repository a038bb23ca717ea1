package com.welmerel.bild.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the activities without a presenter: lays out getLayoutId(), binds the views, sets the
 * status bar and then calls initEventAndData().
 */
public abstract class SimpleActivity extends AppCompatActivity {

    protected Activity mContext;
    protected ImmersionBar mImmersionBar;
    /**
     * Set to false in onViewPre() to keep the status bar untouched by ImmersionBar.
     */
    protected boolean isSetStatusBar = true;

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        onViewPre();
        setContentView(getLayoutId());
        mUnBinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        if (isSetStatusBar) {
            mImmersionBar.init();
        }
        initEventAndData();
    }

    /**
     * Runs before setContentView, for settings such as isSetStatusBar.
     */
    protected void onViewPre() {
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
