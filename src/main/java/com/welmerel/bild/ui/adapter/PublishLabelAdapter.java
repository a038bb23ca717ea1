/*
 * Shows each label's name as a plain row with no click handling; the entity's selected flag is not
 * reflected.
 */
package com.welmerel.bild.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.LabelEntity;

import java.util.List;

public class PublishLabelAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {

    public PublishLabelAdapter(@Nullable List<LabelEntity> data) {
        super(R.layout.item_list_publish_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LabelEntity item) {
        // The row has no state of its own, so a recycled view is fully refreshed by setting the
        // text.
        TextView view = helper.getView(R.id.tv_name);

        view.setText(item.getName());
    }

}
