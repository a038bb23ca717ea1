/*
 * Fills each conversation-invitation row with title, content, relative time, unread badge, avatar
 * and gender icon. When both the app's current point and the invitation's coordinates are known,
 * it prefixes the content with the straight-line distance between them.
 */
package com.welmerel.bild.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.Util;

import java.util.List;

/**
 * @描述: 邀请列表
 */
public class InviteAdapter extends BaseQuickAdapter<ConversationInvitation, BaseViewHolder> {

    public InviteAdapter(@Nullable List<ConversationInvitation> data) {
        super(R.layout.item_list_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationInvitation item) {
        helper.setText(R.id.tv_name, item.getCoversationTitle())
                .setText(R.id.tv_last_msg, item.getConversationContent())
                .setText(R.id.tv_time, Util.convertToFeedTimeStr(item.getSentTime() / 1000))
                .setText(R.id.tv_unread, item.getUnreadMessageCount() + "");
        // A latitude or longitude of exactly 0 counts as unknown; then the plain content set above
        // stays.
        if (MyApplication.mPoint != null && item.getLat() != 0 && item.getLon() != 0) {
            TextView tvMsg=helper.getView(R.id.tv_last_msg);
            DPoint rPoint = new DPoint(item.getLat(), item.getLon());
            double distance = CoordinateConverter.calculateLineDistance(rPoint, MyApplication.mPoint);
            String dist=Util.getDistance(distance);
            tvMsg.setText(dist+item.getConversationContent());
        }
        // The badge is removed from layout when there are no unread messages and shown otherwise.
        helper.getView(R.id.tv_unread).setVisibility(item.getUnreadMessageCount() == 0 ? View.GONE : View.VISIBLE);
        SetImageUtil.loadImage(mContext, item.getCoversationIcon(), helper.getView(R.id.iv_avatar),51);
        ImageView genderIv = helper.getView(R.id.img_gender);
        // Gender 0 hides the icon but keeps its space; 1 shows the man icon and any other non-zero
        // value shows the woman icon.
        genderIv.setVisibility(item.getTargetGender() == 0 ? View.INVISIBLE : View.VISIBLE);
        genderIv.setImageResource(item.getTargetGender() == 1 ? R.drawable.icon_gender_man_chat : R.drawable.icon_gender_woman_chat);
    }
}
