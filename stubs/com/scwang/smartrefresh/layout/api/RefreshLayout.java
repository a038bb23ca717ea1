// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served for AndroidX): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    @NonNull
    ViewGroup getLayout();

    @NonNull
    RefreshState getState();

    /** Starts a refresh as if pulled: shows the header and calls the OnRefreshListener. */
    boolean autoRefresh();

    /** Ends the running refresh: the header is told (onFinish) and closes. */
    RefreshLayout finishRefresh();
}
