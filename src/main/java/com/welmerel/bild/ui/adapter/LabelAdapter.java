/*
 * Displays labels as toggleable chips whose background follows each entity's selected flag. A tap
 * flips the flag on the entity itself, redraws the list and reports the label id to the listener.
 * New selections are refused once maxCount labels are already selected, while deselecting is
 * always allowed.
 */
package com.welmerel.bild.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.util.ToastUtil;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {

    private onSelectLabelListener mSelectLabelListener;
    /**
     * The default of 10000 leaves selection effectively uncapped until setMaxCount is called.
     */
    private int maxCount = 10000;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * A listener must be set before the first tap, since every accepted toggle calls it.
     */
    public void setmSelectLabelListener(onSelectLabelListener mSelectLabelListener) {
        this.mSelectLabelListener = mSelectLabelListener;
    }

    public LabelAdapter(@Nullable List<LabelEntity> data) {
        super(R.layout.item_label, data);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(BaseViewHolder helper, final LabelEntity item) {
        TextView view = helper.getView(R.id.tv_title);
        view.setText(item.getName());
        view.setBackgroundResource(item.isSelect() ? R.drawable.bg_shape_yellow_800 : R.drawable.border_gray_500);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting skips the cap check entirely.
                if (item.isSelect()) {
                    item.setSelect(!item.isSelect());
                    // A full redraw is used so every chip's background matches the flags again.
                    notifyDataSetChanged();
                    mSelectLabelListener.onSelect(item.getId());
                } else {
                    // Recounted over all data on each tap; with maxCount 3 and 3 already selected,
                    // count is 3, not below 3, so the toast shows and the flag is left unchanged.
                    int count = 0;
                    for (LabelEntity labelEntity : getData()) {
                        if (labelEntity.isSelect()) {
                            count++;
                        }
                    }
                    if (count < maxCount) {
                        item.setSelect(!item.isSelect());
                        notifyDataSetChanged();
                        mSelectLabelListener.onSelect(item.getId());
                    } else {
                        ToastUtil.show("最多只能添加三个标签");
                    }
                }
            }
        });
    }

    public interface onSelectLabelListener {
        void onSelect(int id);
    }
}
