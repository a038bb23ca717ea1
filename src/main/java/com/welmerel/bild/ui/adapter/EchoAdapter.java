/*
 * Binds conversation rows for item_list_echo: title, formatted send time, unread count, avatar and
 * last message, plus a distance label when both the device location and the conversation's
 * coordinates are known. A friend map keyed by target id, supplied through setmFriends, decides
 * what a tap on the avatar does. Friends marked with isRead 1 get a highlighted avatar that opens
 * their moments; everyone else opens their profile page.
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
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.ui.moment.MomentsActivity;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EchoAdapter extends BaseQuickAdapter<ConversationConnect, BaseViewHolder> {

    /**
     * Starts empty so that convert works before setmFriends is called; setmFriends keeps the
     * caller's map itself, so changes made here are visible to the caller.
     */
    private Map<String, SpersonEntity> mFriends = new HashMap<>();

    public void setmFriends(Map<String, SpersonEntity> mFriends) {
        this.mFriends = mFriends;
    }

    public EchoAdapter(@Nullable List<ConversationConnect> data) {
        super(R.layout.item_list_echo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConversationConnect item) {
        int unReadCount = item.getUnreadMessageCount();
        // The sent time is divided by 1000 before it is formatted, and the unread count is shown
        // even when it is 0.
        helper.setText(R.id.tv_name, item.getCoversationTitle()).setText(R.id.tv_time, Util.convertToFeedTimeStr(item.getSentTime()/1000)).setText(R.id.tv_unread, unReadCount + "");
        TextView tvDis = helper.getView(R.id.tv_distance);
        // A latitude or longitude of exactly 0 is treated as having no location, so the label is
        // hidden.
        if (MyApplication.mPoint != null && item.getLat() != 0 && item.getLon() != 0) {
            tvDis.setVisibility(View.VISIBLE);
            DPoint dPoint = new DPoint(item.getLat(), item.getLon());
            // Straight-line distance between the conversation's point and the stored current
            // point, then formatted by Util.getDistance.
            float distanceFrom = CoordinateConverter.calculateLineDistance(dPoint, MyApplication.mPoint);
            String distance = Util.getDistance(distanceFrom);
            tvDis.setText(distance);
        } else {
            tvDis.setVisibility(View.GONE);
        }
        CircleImageView avatar = helper.getView(R.id.iv_avatar);
        SetImageUtil.loadImage(mContext, item.getCoversationIcon(), avatar, 51);

        // Tapping marks the friend with isRead 2 in the shared map, so the next time this row is
        // bound it shows no highlight and opens the profile instead; the tap itself does not
        // redraw the row.
        if (mFriends.containsKey(item.getTargetId()) && mFriends.get(item.getTargetId()).getIsRead() == 1){
            helper.getView(R.id.iv_avatar_bg).setVisibility(View.VISIBLE);

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFriends.get(item.getTargetId()).setIsRead(2);
                    MomentsActivity.actionStart(mContext, item.getTargetId(), item.getCoversationTitle(), item.getCoversationIcon(), new ArrayList<>());
                }
            });
        }else {
            helper.getView(R.id.iv_avatar_bg).setVisibility(View.GONE);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherPageActivity.actionStart(mContext, item.getTargetId(),false);
                }
            });
        }

        ImageView imgNewmsg = helper.getView(R.id.img_newmsg);

        TextView tvLastMsg = helper.getView(R.id.tv_last_msg);
        tvLastMsg.setText(item.getConversationContent());

    }
}
