/*
 * Shows another user's page for the target id passed in its intent. On start it asks the presenter
 * for that user's info, and setUserInfo fills the avatar, the name or note, the gender icon, the
 * age and city line, the motto, the moments dot, the block switch and the friend button from the
 * returned PersonEntity. The message switch is filled separately from the Rong IM client's
 * notification status for the private conversation. Taps on the friend button, the note row and
 * the switches become presenter or Rong calls, and the note editor's result returns through
 * onActivityResult under request code 1133.
 */
package com.welmerel.bild.ui.otherpage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.Images;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.ui.editinfo.PersonChangeNoteActivity;
import com.welmerel.bild.ui.moment.MomentsActivity;
import com.welmerel.bild.util.SetDataUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherPageActivity extends BaseActivity<OtherPagePresenter> implements IOtherPageContract.View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_age_area)
    TextView tvAgeArea;
    @BindView(R.id.tv_motto)
    TextView tvMotto;
    @BindView(R.id.layout_note)
    LinearLayout layoutNote;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.switch_msg)
    Switch switchMsg;
    @BindView(R.id.switch_black)
    Switch switchBlack;
    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    private PersonEntity mPersonEntity;

    /**
     * Puts the two extras the page reads: targetId, which getTargetId returns on each call, and
     * fromInvite, which the fromInvite method reads.
     */
    public static void actionStart(Context context, String targetId, boolean fromInvite) {
        Intent intent = new Intent(context, OtherPageActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("fromInvite", fromInvite);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_page;
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getOtherUserInfo();
        // setUserInfo detaches them while it shows the loaded state, so only the user's taps
        // reach onCheckedChanged.
        switchMsg.setOnCheckedChangeListener(this);
        switchBlack.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public String getTargetId() {
        // Read from the intent on every call rather than cached, so it is null when the page was
        // started without a targetId extra.
        return getIntent().getStringExtra("targetId");
    }

    @Override
    public void setUserInfo(final PersonEntity personEntity) {
        this.mPersonEntity = personEntity;
        // With no note, the name goes into tvNote and tvName is hidden. With a note, tvNote shows
        // the note and tvName shows the prefixed name. onViewClicked later uses tvName's
        // visibility to tell whether a note exists.
        if (TextUtils.isEmpty(personEntity.getNote())) {
            tvName.setVisibility(View.GONE);
            SetDataUtil.setTextViewData(tvNote, personEntity.getName());
        } else {
            tvName.setVisibility(View.VISIBLE);
            SetDataUtil.setTextViewData(tvName,"昵称："+personEntity.getName());
            SetDataUtil.setTextViewData(tvNote, personEntity.getNote());
        }

        SetImageUtil.loadImage(mContext, personEntity.getAvatar(), imgAvatar, 68);
        // The listener reads the avatar from the captured personEntity, so each call to
        // setUserInfo replaces it with one that shows the latest avatar as a single-image list.
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Images> images = new ArrayList<>();
                Images image = new Images();
                image.setLink(personEntity.getAvatar());
                images.add(image);
                vImageWatcher.show(imgAvatar, Arrays.<ImageView>asList(imgAvatar), images);
            }
        });
        // Gender 1 picks the man icon, and every other value, including 0, picks the woman icon.
        imgSex.setImageResource(personEntity.getGender() == 1 ? R.drawable.night_icon_person_man : R.drawable.night_icon_person_woman);
        // For example, age "25" with city "Paris" gives "25  ·  Paris" and age alone gives "25";
        // when Util.strIsEmpty holds for both, the line is hidden.
        if (Util.strIsEmpty(personEntity.getAge()) && Util.strIsEmpty(personEntity.getCity())) {
            tvAgeArea.setVisibility(View.GONE);
        } else {
            tvAgeArea.setVisibility(View.VISIBLE);
            if (Util.strIsEmpty(personEntity.getAge())) {
                tvAgeArea.setText(personEntity.getCity());
            } else if (Util.strIsEmpty(personEntity.getCity())) {
                tvAgeArea.setText(personEntity.getAge());
            } else {
                tvAgeArea.setText(personEntity.getAge() + "  ·  " + personEntity.getCity());
            }
        }

        tvMotto.setVisibility(TextUtils.isEmpty(personEntity.getMotto()) ? View.GONE : View.VISIBLE);
        tvMotto.setText("签名："+personEntity.getMotto());

        // The dot shows only for a positive moment count, the same test that the layout_moment
        // click uses before it opens the moments page.
        tvRedPoint.setVisibility(mPersonEntity.getMomentCount() > 0 ? View.VISIBLE : View.GONE);

        // Only black == 1 checks the switch. The listener is off meanwhile, so showing the state
        // sends no block request.
        switchBlack.setOnCheckedChangeListener(null);
        switchBlack.setChecked(personEntity.getBlack() == 1);
        switchBlack.setOnCheckedChangeListener(this);

        // Only DO_NOT_DISTURB checks the message switch; any other status leaves it unchecked, and
        // onError leaves it unchanged.
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, getTargetId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // The callback can arrive after unbind has set switchMsg to null, so the switch is
                // touched only while it is still bound.
                if (switchMsg != null) {
                    switchMsg.setOnCheckedChangeListener(null);
                    switchMsg.setChecked(conversationNotificationStatus.getValue() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue());
                    switchMsg.setOnCheckedChangeListener(OtherPageActivity.this);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });


        // fromInvite defaults to true, so when that extra is missing the friend button stays
        // hidden.
        tvCare.setVisibility(fromInvite() ? View.GONE : View.VISIBLE);
        // Relation 0 gives the add label, the yellow style and a hidden note row; any other
        // relation shows the delete label and the note row. The label text set here is what the
        // tv_care click later compares against.
        if (personEntity.getRelation() == 0) {
            tvCare.setText("添加好友");
            layoutNote.setVisibility(View.GONE);
            tvCare.setTextColor(ContextCompat.getColor(this, R.color.bt_a2_90));
            tvCare.setBackgroundResource(R.drawable.bg_shape_yellow);
        } else {
            layoutNote.setVisibility(View.VISIBLE);
            tvCare.setText("删除好友");
            tvCare.setTextColor(ContextCompat.getColor(this, R.color.red_text));
            tvCare.setBackgroundResource(R.drawable.bg_shape_gray);
        }
    }

    @OnClick({R.id.iv_back_titlebar, R.id.tv_care, R.id.layout_note, R.id.layout_setting, R.id.layout_moment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            case R.id.tv_care:
                lock(tvCare);
                // The button's current label decides the action, so the text must match the exact
                // string that setUserInfo writes. The toast shows right after the call, before any
                // response comes back.
                if (tvCare.getText().toString().equals("添加好友")) {
                    mPresenter.userFollow();
                    ToastUtil.show("好友请求已发送");
                } else {
                    mPresenter.userUnFollow();
                }
                break;
            case R.id.layout_note:
                Intent intent = new Intent(this, PersonChangeNoteActivity.class);
                // tvName is visible only when a note exists, so the current note is passed as
                // oldName only then; with no note, the editor gets no extra.
                if (tvName.getVisibility() == View.VISIBLE) {
                    intent.putExtra("oldName", tvNote.getText().toString());
                }
                // Request code 1133 must match the case in onActivityResult.
                startActivityForResult(intent, 1133);
                break;
            case R.id.layout_setting:
                ComplaintsActivity.actionStart(mContext, getTargetId(), null, 1);
                break;
            case R.id.layout_moment:
                // mPersonEntity is null until setUserInfo runs, so a tap before the info loads
                // shows the empty-album toast.
                if (mPersonEntity != null && mPersonEntity.getMomentCount() > 0) {
                    MomentsActivity.actionStart(mContext, getTargetId(), mPersonEntity.getName(), mPersonEntity.getAvatar(), new ArrayList<>());
                } else {
                    ToastUtil.show("Ta的时刻相册是空的");
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.switch_msg:
                // switchMsg.isChecked() equals isChecked here. The result of the call is ignored
                // either way.
                RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, getTargetId(),
                        switchMsg.isChecked() ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                break;
            case R.id.switch_black:
                // isChecked is the new state, so unchecking removes the block.
                if (isChecked) {
                    mPresenter.setUserBlack();
                } else {
                    mPresenter.setUserUnBlack();
                }
                break;
        }
    }

    private boolean fromInvite() {
        return getIntent().getBooleanExtra("fromInvite", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: a cancelled editor changes nothing, and an empty or missing
        // note is not sent to the presenter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1133:
                    String note = data.getStringExtra("note");
                    if (!TextUtils.isEmpty(note)) {
                        mPresenter.setUserNote(note);
                    }
                    break;
            }
        }
    }
}
