/*
 * Binds each friend-request entry to a list row showing the name and circular avatar. Tapping the
 * avatar opens that person's page. The accept and cancel views are registered as child-click
 * targets, so the hosting screen handles them through the adapter's child-click listener rather
 * than here.
 */
package com.welmerel.bild.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.util.SetImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @描述: 好友请求列表
 */
public class FriendRequestAdapter extends BaseQuickAdapter<SpersonEntity, BaseViewHolder> {
    public FriendRequestAdapter(@Nullable List<SpersonEntity> data) {
        super(R.layout.item_list_request_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpersonEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherPageActivity.actionStart(mContext, item.getId(),false);
            }
        });
        tvName.setText(item.getName());

        SetImageUtil.loadImage(mContext,item.getAvatar(),ivAvatar,51);
        // Only registration happens here; the clicked view id and row position reach whatever
        // child-click listener the owner set on the adapter.
        helper.addOnClickListener(R.id.tv_submit).addOnClickListener(R.id.img_cancle);
    }
}
