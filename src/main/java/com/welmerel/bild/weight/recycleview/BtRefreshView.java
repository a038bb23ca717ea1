/*
 * A LinearLayout that inflates a SmartRefreshLayout wrapped around a RecyclerView and sets up list
 * behaviour. init reads the divider, span-count and layout-type attributes, then builds either a
 * linear list with a divider or a grid with a grid decoration. Most other methods forward to the
 * RecyclerView, the refresh layout or the adapter cast to BtBaseAdapter. The header, listener and
 * load-state methods all go through getAdapter, so setAdapter must come first. Pull-down refresh
 * is ended on the refresh layout and paging on the adapter's load-more state, and refreshComplete
 * ends both.
 */
package com.welmerel.bild.weight.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.bild.R;
import com.welmerel.bild.model.event.NoNetworkEvent;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.weight.WhiteRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 简单的列表封装
 */
public class BtRefreshView extends LinearLayout {

    private RecyclerView rvList;
    private SmartRefreshLayout srlInfo;
    /**
     * Defaults to true. The isLinearLayout attribute chooses between the linear and grid branches
     * in init.
     */
    private boolean isLinearLayout=true;
    private int mDividerColor;
    private int mDividerHeight;
    /**
     * Always vertical, because no attribute or setter changes it.
     */
    private int mOrientation = RecyclerView.VERTICAL;
    /**
     * Used only by the grid branch. It stays 4 unless spanNum is given.
     */
    private int mSpanCount = 4;

    public BtRefreshView(Context context) {
        super(context);
        init(null);
    }

    public BtRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BtRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化数据
     */
    @SuppressLint("WrongConstant")
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.bt_layout_refresh, this);
        // attrs is null for the one-argument constructor, and then every getter below returns its
        // supplied default.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PullRefreshListView);
        mDividerColor = ta.getColor(R.styleable.PullRefreshListView_itemDividerColor,getContext().getResources().getColor(R.color.bt_a2_100));
        mDividerHeight = ta.getDimensionPixelSize(R.styleable.PullRefreshListView_itemDividerHeight,0);
        mSpanCount = ta.getInteger(R.styleable.PullRefreshListView_spanNum,mSpanCount);
        isLinearLayout = ta.getBoolean(R.styleable.PullRefreshListView_isLinearLayout,isLinearLayout);
        // The TypedArray is recycled here and must not be read after this line.
        ta.recycle();
        rvList = findViewById(R.id.lg_list);
        srlInfo = findViewById(R.id.layout_info);
        srlInfo.setEnableHeaderTranslationContent(true);//允许下拉使内容跟着下拉
        srlInfo.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时不允许上拉加载
        srlInfo.setDisableContentWhenRefresh(true);
        srlInfo.setDisableContentWhenLoading(true);
        // Pull-up loading on the refresh layout stays off, and paging goes through the adapter's
        // load-more footer instead (see setOnLoadListener).
        srlInfo.setEnableLoadMore(false);
        srlInfo.setHeaderHeight(40);
        // 默认设置
        if(isLinearLayout){
            // Divider height comes from itemDividerHeight (0 when unset), and the colour comes
            // from a fixed colour resource.
            rvList.addItemDecoration(new BtRecycleViewDivider(getContext(), mOrientation, mDividerHeight, R.color.lg_b5));
            rvList.setLayoutManager(new LinearLayoutManager(getContext(), mOrientation, false));
        }else{
            rvList.addItemDecoration(new DividerGridItemDecoration(getContext()));
            rvList.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        }
        // The RecyclerView takes whatever background this view has once the super constructor has
        // applied the XML attributes.
        rvList.setBackground(getBackground());
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return rvList.getLayoutManager();
    }

    public SmartRefreshLayout getSmartRefreshLayout(){ return srlInfo; }

    public void autoRefresh(){
        srlInfo.autoRefresh();
    }


    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        rvList.setLayoutManager(layout);
    }

    /**
     * 设置下拉头 为白色的背景
     */
    public void setHeaderWhite() {
        srlInfo.setRefreshHeader(new WhiteRefreshHeader(getContext()));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        rvList.addItemDecoration(decor);
    }

    public void addHeaderView(View view) {
        // Index 0 places the new header above any existing headers.
        addHeaderView(view, 0);
    }

    public void removeHeaderView(View view) {
        getAdapter().removeHeaderView(view);
    }

    public void removeFooterView(View view) {
        getAdapter().removeFooterView(view);
    }

    public void addHeaderView(View view, int index) {
        getAdapter().addHeaderView(view, index);
    }

    public void addFooterView(View view) {
        getAdapter().addFooterView(view);
    }

    public RecyclerView getRecyclerView() {
        return rvList;
    }

    public void smoothScrollToPosition(int position) {
        rvList.smoothScrollToPosition(position);
    }

    public int getHeaderViewsCount() {
        return getAdapter().getHeaderViewsCount();
    }

    public void setAdapter(BtBaseAdapter adapter) {
        // A null adapter is only logged, and any adapter already attached stays in place.
        if (adapter == null || !(adapter instanceof BtBaseAdapter)) {
            LogUtil.e("没有使用lgBaseAdapter");
            return;
        }
        // The load-more view and id are set before attaching, so the first bind already has them.
        // getId() is View.NO_ID when this view has no id.
        adapter.setLoadMoreView(new BtLoadMoreView());
        adapter.setRecyclerView(getId());
        rvList.setAdapter(adapter);
    }

    public void setListViewTop() {
        rvList.scrollToPosition(0);
    }

    public BtBaseAdapter getAdapter() {
        return (BtBaseAdapter) rvList.getAdapter();
    }

    /**
     * 下拉刷新监听
     *
     * @param onRefreshListener null 为关闭下拉刷新控件
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // A null listener disables the whole refresh layout, which turns pull-down off.
        if (onRefreshListener == null) {
            srlInfo.setEnabled(false);
        }
    }

    /**
     * 上拉加载监听 null 为关闭上滑加载
     */
    public void setOnLoadListener(BaseQuickAdapter.RequestLoadMoreListener listener) {
        if (listener == null) {
            // With a non-null listener, the adapter is given the RecyclerView so it can watch
            // scrolling and ask for the next page near the end.
            getAdapter().setEnableLoadMore(false);

        } else {
            getAdapter().setOnLoadMoreListener(listener, getRecyclerView());
        }
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(BtBaseAdapter.OnItemClickListener listener) {
        getAdapter().setOnItemClickListener(listener);
    }

    /**
     * 设置长按点击 事件
     */
    public void setOnItemLongClickListener(BtBaseAdapter.OnItemLongClickListener listener) {
        getAdapter().setOnItemLongClickListener(listener);
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        srlInfo.finishRefresh();
    }

    /**
     * 停止加载
     */
    public void stopLoad() {
        // Resets the load-more footer so the next scroll to the end can trigger another load.
        getAdapter().loadMoreComplete();
    }

    /**
     * 刷新加载都已完成
     */
    public void refreshComplete() {
        stopRefresh();
        stopLoad();
    }


    /**
     * 显示没有数据的界面
     */
    public void showNoDataLayout() {
        // The adapter shows this layout while its data list is empty, and each call replaces the
        // previous empty view.
        getAdapter().setEmptyView(R.layout.bt_layout_no_data);
    }

    /**
     * 加载结束，没有更多数据
     */
    public void loadEnd() {
        getAdapter().loadMoreEnd();
    }

    /**
     * 加载失败：结束刷新和加载，并显示加载失败状态
     */
    public void loadFail() {
        // Posting to the RecyclerView runs the work on the UI thread after the current pass.
        // refreshComplete runs before loadMoreFail, so the footer ends in the failed state rather
        // than the completed one.
        rvList.post(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
                getAdapter().loadMoreFail();
            }
        });
    }

    public void setEmptyView(View view) {
        getAdapter().setEmptyView(view);
    }

    public void onEvent(NoNetworkEvent event) {
        // A no-network event ends both the pull-down refresh and any pending load.
        refreshComplete();
    }

    /**
     * RecyclerView的滚动监听
     */
    public interface OnRvScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }
}
