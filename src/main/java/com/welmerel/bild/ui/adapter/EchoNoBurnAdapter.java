/*
 * Binds conversation rows for item_list_echo_no_burn in the same way as EchoAdapter, with three
 * differences: the distance is folded into the last-message text, the unread badge is hidden when
 * the count is zero, and the gender icon is always hidden. The same friend map keyed by target id
 * decides what an avatar tap does. A friend with isRead 1 gets a highlighted avatar that opens
 * their moments and marks them 2; everyone else opens their profile page.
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

public class EchoNoBurnAdapter extends BaseQuickAdapter<ConversationConnect, BaseViewHolder> {

    private Map<String, SpersonEntity> mFriends = new HashMap<>();

    public void setmFriends(Map<String, SpersonEntity> mFriends) {
        this.mFriends = mFriends;
    }

    public EchoNoBurnAdapter(@Nullable List<ConversationConnect> data) {
        super(R.layout.item_list_echo_no_burn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConversationConnect item) {
        int unReadCount = item.getUnreadMessageCount();
        // The last message is first set to the plain content, so a recycled row never keeps an
        // earlier row's distance prefix.
        helper.setText(R.id.tv_name, item.getCoversationTitle()).setText(R.id.tv_last_msg,item.getConversationContent()).setText(R.id.tv_time, Util.convertToFeedTimeStr(item.getSentTime()/1000)).setText(R.id.tv_unread, unReadCount + "");
        // A latitude or longitude of exactly 0 counts as unknown, which leaves the plain message
        // in place.
        if (MyApplication.mPoint != null && item.getLat() != 0 && item.getLon() != 0) {
            DPoint dPoint = new DPoint(item.getLat(), item.getLon());
            float distanceFrom = CoordinateConverter.calculateLineDistance(dPoint, MyApplication.mPoint);

            TextView tvLastMsg = helper.getView(R.id.tv_last_msg);
            // The distance is in metres and shown in km with two decimals; for example, 1234.5
            // becomes "1.23km · " followed by the message.
            tvLastMsg.setText(String.format("%.2f",(distanceFrom/1000))+"km" + " · " + item.getConversationContent());
        }
        // Hides the badge when there are no unread messages, so a count of 0 is never seen even
        // though the text was set above.
        if (item.getUnreadMessageCount() == 0) {
            helper.getView(R.id.tv_unread).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_unread).setVisibility(View.VISIBLE);
        }
        CircleImageView avatar = helper.getView(R.id.iv_avatar);
        SetImageUtil.loadImage(mContext, item.getCoversationIcon(), helper.getView(R.id.iv_avatar), 51);

        // Tapping a highlighted avatar sets isRead to 2 in the shared map, so the next bind of
        // this row opens the profile instead.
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
        ImageView imgGender = helper.getView(R.id.img_gender);
        // Hidden on every bind, so this row layout never shows the gender icon.
        imgGender.setVisibility(View.GONE);
    }
}
