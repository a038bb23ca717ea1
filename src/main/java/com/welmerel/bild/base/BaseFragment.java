/*
 * Runs the same bind, inject, attach and initEventAndData sequence as the activity base, but once
 * per view. Because it happens in onViewCreated, a fragment whose view is rebuilt goes through it
 * again with a fresh presenter. Loading uses the shared ProgressUtil dialog on the host activity,
 * tracked per fragment. Views are unbound in onDestroyView and the presenter is detached in
 * onDestroy.
 */
package com.welmerel.bild.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.di.component.DaggerFragmentComponent;
import com.welmerel.bild.di.component.FragmentComponent;
import com.welmerel.bild.di.module.FragmentModule;
import com.welmerel.bild.util.ProgressUtil;
import com.welmerel.bild.util.Util;

import javax.inject.Inject;

/**
 * Base of the MVP fragments: inflates getLayoutId(), binds the views, injects the presenter
 * through initInject() and attaches it before initEventAndData().
 */
public abstract class BaseFragment<T extends IPresenter> extends Fragment implements IView {

    @Inject
    protected T mPresenter;
    protected Context mContext;

    private Unbinder mUnBinder;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept as the host context from attach onward.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        // A view created again (for example back from the back stack) gets a new presenter.
        if (mPresenter != null) {
            // Detaching the old presenter first clears its view and, for an RxPresenter, disposes
            // its pending subscriptions before the field is replaced.
            mPresenter.detachView();
        }
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();

    /**
     * Shows the shared progress dialog for this fragment, unless it already shows one.
     */
    @Override
    public void startLoading() {
        // getActivity() is null once the fragment is detached, so no dialog is shown then.
        if (getActivity() == null || getActivity().isFinishing()
                || (mLoadingDialog != null && mLoadingDialog.isShowing())) {
            return;
        }
        // A dialog cancelled with the back key is still held by ProgressUtil: release it first.
        dismissLoading();
        mLoadingDialog = ProgressUtil.getInstance().showDialog(getActivity(), "加载中...");
    }

    @Override
    public void endLoading() {
        dismissLoading();
    }

    /**
     * Dismisses the progress dialog only if this fragment opened it.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            // Cleared before dismissing, so ProgressUtil is asked only when this fragment opened
            // the dialog.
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
    public void onDestroyView() {
        dismissLoading();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            // Nulled so a view destroyed again without a new bind is not unbound twice.
            mUnBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter outlives each view and is detached only here or when onViewCreated
        // replaces it.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
