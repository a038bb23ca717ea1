/*
 * Runs a shorter creation order than BaseActivity for screens with no injection: layout, binding,
 * status bar, then initEventAndData. onDestroy unbinds the views.
 */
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

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        mUnBinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        // Always applied here; unlike BaseActivity, there is no flag to skip it.
        mImmersionBar.init();
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        // Unbinding releases the view references bound in onCreate before the activity goes away.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
