// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served for AndroidX): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullDownCanceled, ReleaseToRefresh, RefreshReleased, Refreshing, RefreshFinish
}
