/*
 * Tells the adapter library's LoadMoreView which layout to inflate for the footer and which views
 * in it stand for loading, failed and ended. Each id returned below must name a view inside
 * bt_view_load_more.
 */
package com.welmerel.bild.weight.recycleview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welmerel.bild.R;

/**
 * Load-more footer of BtRefreshView lists: a spinner while loading, a tap-to-retry text when
 * loading failed and a "no more" text at the end (layout bt_view_load_more).
 */
public class BtLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.bt_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.bt_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.bt_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.bt_load_more_end;
    }
}
