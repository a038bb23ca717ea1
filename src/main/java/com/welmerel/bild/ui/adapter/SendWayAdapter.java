/*
 * Lists people with name, circular avatar and a checkbox mirroring each entity's checked flag. The
 * checkbox is set from the model on every bind. No listener here writes a user's toggle back to
 * the entity.
 */
package com.welmerel.bild.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.SetImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @描述: 发送方式
 */
public class SendWayAdapter extends BaseQuickAdapter<SpersonEntity, BaseViewHolder> {
    public SendWayAdapter(@Nullable List<SpersonEntity> data) {
        super(R.layout.item_person_sendway, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpersonEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        CircleImageView userIcon = helper.getView(R.id.iv_avatar);
        SetImageUtil.loadImage(mContext,item.getAvatar(),userIcon,51);
        CheckBox checkBox=helper.getView(R.id.cb_recommend);
        // Setting the state on every bind keeps a recycled row from showing the previous person's
        // check.
        checkBox.setChecked(item.isChecked());
    }

}
