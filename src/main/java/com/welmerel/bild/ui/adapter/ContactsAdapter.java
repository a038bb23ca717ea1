/*
 * Binds each contact into an item_list_contract row, showing its name and avatar, and opens that
 * contact's profile page when the avatar is tapped.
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

public class ContactsAdapter extends BaseQuickAdapter<SpersonEntity, BaseViewHolder> {

    public ContactsAdapter(@Nullable List<SpersonEntity> data) {
        super(R.layout.item_list_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpersonEntity item) {
        TextView name = helper.getView(R.id.tv_name);
        CircleImageView avatar = helper.getView(R.id.iv_avatar);
        // A new listener is set on every bind, so a recycled row always opens the profile of the
        // contact it currently shows.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPageActivity.actionStart(mContext, item.getId(),false);
            }
        });
        name.setText(item.getName());
        SetImageUtil.loadImage(mContext, item.getAvatar(), avatar,51);

    }
}
