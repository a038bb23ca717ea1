/*
 * Base adapter for BaseQuickAdapter lists: subclasses fill each row in fillData, with a position
 * counted from the first data item rather than from the header rows. When click or long-click
 * listeners are set, onBindViewHolder puts handlers on each row's itemView. Those handlers pass
 * back the id stored by setRecyclerView, so one listener can serve several lists. Listeners must
 * be set before rows bind, because the handlers are attached only at bind time.
 */
package com.welmerel.bild.weight.recycleview;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description:自定义的Adapter填充 Item的具体数据
 */
public abstract class BtBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Only the holder most recently passed to convert is kept, so getViewholder returns the last
     * bound row, not any particular one.
     */
    private BaseViewHolder mViewholder;
    /**
     * Passed back to both listeners unchanged. BtRefreshView sets it to its own view id.
     */
    private int mViewId;
    private ItemDragHelperCallback.OnItemMoveListener moveListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemMoveListener(ItemDragHelperCallback.OnItemMoveListener listener) {
        moveListener = listener;
    }

    public void setRecyclerView(int viewId) {
        mViewId = viewId;
    }

    public interface OnItemClickListener {
        void onItemClick(int mViewId, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLonglick(int mViewId, View view, int position);
    }

    public BtBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {
        mViewholder = holder;
        // Subtracting the headers turns layout positions into data indices. For example, with two
        // header views, layout position 3 becomes item index 1.
        fillData(holder, holder.getLayoutPosition() - getHeaderLayoutCount(), item);
    }

    /**
     * 具体数据填充方法
     */
    protected abstract void fillData(BaseViewHolder holder, int position, T item);

    /**
     * 获取viewholder
     */
    public BaseViewHolder getViewholder() {
        return mViewholder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // A View holds one click listener, so the ones set below replace any that were already on
        // itemView.
        super.onBindViewHolder(holder, position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's index is read at tap time, so moves and removals since binding
                    // count. Header rows (negative) and rows past the data, such as the load-more
                    // footer, are skipped.
                    int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (pos > -1 && pos < getData().size()) {
                        mOnItemClickListener.onItemClick(mViewId, holder.itemView, pos);
                    }
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This is the same header and footer bounds check as the click handler.
                    // Returning true consumes the long press even when the position is skipped, so
                    // no click follows it.
                    int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (pos > -1 && pos < getData().size()) {
                        mOnItemLongClickListener.onItemLonglick(mViewId, holder.itemView, pos);
                    }
                    return true;
                }
            });
        }
    }
}
