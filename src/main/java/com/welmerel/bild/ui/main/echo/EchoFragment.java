/*
 * Runs the conversation screen: a list of conversations with a header of unread invitation avatars
 * and a footer that opens a friend-invite popup, a hold-to-record voice button, a camera button
 * and a bar that tracks a topic being published. The presenter owns the data and publish state: it
 * fills the list through setConversions and reports uploads through publishSuccess and
 * publishError. EventBus events for incoming messages, IM connection, recorded audio and publish
 * requests become presenter calls or screen launches. initEventAndData must run first, since it
 * builds the adapter, header views and share handles and registers the listeners that onDestroy
 * removes.
 */
package com.welmerel.bild.ui.main.echo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseFragment;
import com.welmerel.bild.model.entity.AudioEntity;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.event.EventAudioFile;
import com.welmerel.bild.model.event.EventBusMessage;
import com.welmerel.bild.model.event.ImConnectEvent;
import com.welmerel.bild.rongim.manager.AudioPlayManager;
import com.welmerel.bild.rongim.manager.AudioRecordManager;
import com.welmerel.bild.ui.adapter.EchoNoBurnAdapter;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.publish.PublishActivity;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.popupwindow.FeiendInviteWindow;
import com.welmerel.bild.weight.recycleview.WrapContentLinearLayoutManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

/**
 * Implements the invite popup's listener so that its share buttons call back into the methods near
 * the end of this class.
 */
public class EchoFragment extends BaseFragment<EchoPresenter> implements IEchoContract.View, FeiendInviteWindow.ITribeInviteListener {

    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.list_echo)
    RecyclerView listEcho;
    @BindView(R.id.layout_release)
    FrameLayout layoutRelease;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.img_to_camera)
    ImageView imgToCamera;
    @BindView(R.id.tv_send_voice)
    Button tvSendVoice;

    @BindView(R.id.layout_publish_status)
    FrameLayout publishStatusView;
    @BindView(R.id.tv_sending)
    TextView tvSending;
    @BindView(R.id.layout_send_err)
    FrameLayout layoutSendErr;
    @BindView(R.id.tv_err_msg)
    TextView tvErrMsg;
    @BindView(R.id.img_err_retry)
    ImageView imgErrRetry;
    @BindView(R.id.img_err_delete)
    ImageView imgErrDelete;
    @BindView(R.id.tv_copywriter)
    TextView tvCopywriter;
    /**
     * Backing list held by the adapter; setConversions refills it in place so the adapter keeps
     * the same reference.
     */
    private List<ConversationConnect> list = new ArrayList<>();
    private EchoNoBurnAdapter mAdapter;

    @BindView(R.id.latout_head)
    LinearLayout latoutHead;

    /**
     * Header avatars filled by setHeadunRead, left null until initEventAndData inflates the
     * header.
     */
    private CircleImageView imgAvatarInvite1;
    private CircleImageView imgAvatarInvite2;
    private CircleImageView imgAvatarInvite3;

    /**
     * True while the finger is slid far enough up to mark the recording for cancel; the move
     * handler calls the record manager only when this flips.
     */
    private boolean mUpDirection;
    private float mLastTouchY;
    /**
     * Set once the 320 ms press timer fires; on release it picks stopping the recording over
     * opening the publish screen. Being static, it is shared by every instance of the fragment.
     */
    private static boolean isLongClickModule;
    private float mOffsetLimit;
    /**
     * Pending press timer, or null once it is cancelled or no press is in progress.
     */
    private Timer timer = null;

    public IWXAPI mWxApi;
    public Tencent mTencent;
    private BaseUiListener mTencentUiListener;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(R.id.status_bar_view).transparentStatusBar().init();

        // Slide threshold of 70 dp in pixels, e.g. density 3.0 gives 210 px.
        mOffsetLimit = getResources().getDisplayMetrics().density * 70;

        // 1 = sending, 2 = send failed
        if (mPresenter.getPublishStatus() == 1 && mPresenter.getPublishVoice() != null) {
            // A send still marked as in progress is restarted: the bar shows the sending text,
            // taps on it are disabled and the upload starts again.
            publishStatusView.setVisibility(View.VISIBLE);
            publishStatusView.setEnabled(false);
            tvSending.setVisibility(View.VISIBLE);
            layoutSendErr.setVisibility(View.INVISIBLE);
            mPresenter.publishVoice();
        } else if (mPresenter.getPublishStatus() == 2 && mPresenter.getPublishVoice() != null) {
            publishError("发送失败");
        } else {
            // With no pending send left to show, any stored voice is dropped.
            mPresenter.clearPublishVoice();
        }

        mAdapter = new EchoNoBurnAdapter(list);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listEcho.setLayoutManager(layoutManager);
        listEcho.setAdapter(mAdapter);

        // Inflated without a parent, so the adapter places the header above the conversation rows.
        View headerView = View.inflate(getContext(), R.layout.headview_list_echo, null);

        imgAvatarInvite1 = headerView.findViewById(R.id.img_invite1);
        imgAvatarInvite2 = headerView.findViewById(R.id.img_invite2);
        imgAvatarInvite3 = headerView.findViewById(R.id.img_invite3);
        mAdapter.addHeaderView(headerView);
        // Logs an analytics event with the user id, then opens the invitation list.
        headerView.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("uid", mPresenter.getMyUserId());
            MobclickAgent.onEvent(getActivity(), "enterNewMessage", map);
            ChatInvitationActivity.actionStart(mContext);
            lock(headerView);
        });

        @SuppressLint("InflateParams") View footView = View.inflate(getContext(), R.layout.footview_list_echo, null);
        TextView tvFriend = footView.findViewById(R.id.tv_invite_friend);
        tvFriend.setOnClickListener(v -> {
            new FeiendInviteWindow(mContext, this).setNeedPopupFade(true).setPopupWindowFullScreen(true).showPopupWindow();
        });
        mAdapter.addFooterView(footView);

        // getItem can return null, hence the check before opening the chat.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            lock(view);
            ConversationConnect conversationEntity = mAdapter.getItem(position);
            if (conversationEntity != null) {
                ChatActivity.actionStart(getActivity(), conversationEntity.getTargetId(), conversationEntity.getCoversationTitle(), conversationEntity.getCoversationIcon(), conversationEntity.getId(), false);
            }
        });

        // Asks for confirmation before deleting; returning true consumes the long press so no item
        // click follows it.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ConversationConnect conversationEntity = mAdapter.getItem(position);
            int id = conversationEntity.getId();
            new AlertDialog.Builder(mContext).setMessage("删除该聊天").setCancelable(true).setNeutralButton("取消", null).setNegativeButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.deleteCoversation(id, conversationEntity.getTargetId());
                }
            }).show();
            return true;
        });
        // Gives the adapter the cached friends map at once; setFriends replaces it when the
        // presenter loads newer data.
        mAdapter.setmFriends(mPresenter.myCacheFriends());
        setHeadunRead();
        // Consuming every event means the button never fires its own click, so a short tap is
        // handled in the release branch of onVoiceInputToggleTouch.
        tvSendVoice.setOnTouchListener((v, event) -> {
            onVoiceInputToggleTouch(v, event);
            return true;
        });

        // Creates the share SDK handles; a failure is only logged and the rest of setup still
        // runs.
        try {
            mWxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
            mTencentUiListener = new BaseUiListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initReceiptListener();
    }


    /**
     * Installs a process-wide read receipt listener that forwards received receipts to the
     * presenter; the request and response callbacks do nothing here, and onDestroy clears the
     * listener.
     */
    private void initReceiptListener() {
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                mPresenter.setMsgReceipt(message);
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String targetId, String messageUId) {

            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String targetId, String messageUId, HashMap<String, Long> respondUserIdList) {

            }
        });
    }

    /***
     * 触摸语音按钮事件
     */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        // A press records the start Y and arms a 320 ms timer. The press becomes a recording only
        // if the timer fires before release; otherwise the release counts as a tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchY = event.getY();
            mUpDirection = false;
            isLongClickModule = false;

            // The timer runs on its own thread, so its work is posted to the UI thread before
            // touching views or the record manager.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // havePermission is empty; whether recording proceeds is decided by
                            // the explicit microphone check below, after the flag is set.
                            PermissonUtil.checkPermission(mContext, new PermissionListener() {
                                @Override
                                public void havePermission() {

                                }

                                @Override
                                public void requestPermissionFail() {
                                    ToastUtil.show("获取麦克风和本地存储权限失败");
                                }
                            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            // The flag is set before the permission, playback and audio mode
                            // checks, so a release after 320 ms always goes to stopRecord, even
                            // when recording did not start.
                            isLongClickModule = true;
                            // Without the microphone grant this press only asks for it.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // Playback is stopped before recording so the two do not overlap on
                            // the audio device.
                            if (AudioPlayManager.getInstance().isPlaying()) {
                                AudioPlayManager.getInstance().stopPlay();
                            }
                            if (!AudioPlayManager.getInstance().isInNormalMode(mContext)) {
                                ToastUtil.show(getString(R.string.rc_voip_occupying));
                                return;
                            }
                            // The root view is passed to the record manager for its recording UI.
                            AudioRecordManager.getInstance().startRecord(v.getRootView(), false);
                        }
                    });
                }
            }, 320);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example with a 210 px limit and a start Y of 500: moving to 280 gives 500 - 280 =
            // 220 > 210, so the recording is marked for cancel; moving back to 300 gives 300 - 500
            // = -200 > -210, so it continues.
            if (isLongClickModule) {
                if (mLastTouchY - event.getY() > mOffsetLimit && !mUpDirection) {
                    AudioRecordManager.getInstance().willCancelRecord();
                    mUpDirection = true;
                } else if (event.getY() - mLastTouchY > -mOffsetLimit && mUpDirection) {
                    AudioRecordManager.getInstance().continueRecord();
                    mUpDirection = false;
                }
                // Once the press is a recording the timer has already fired, and it is cancelled
                // on any move.
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel after a long press ends the recording; before 320 ms it is a tap
            // that opens the publish screen.
            if (isLongClickModule) {
                AudioRecordManager.getInstance().stopRecord();
            } else {
                // A tap is refused while a topic is still sending (status 1).
                if (mPresenter.getPublishStatus() != 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", mPresenter.getMyUserId());
                    MobclickAgent.onEvent(getActivity(), "toPublish", map);
                    PublishActivity.actionStart(getActivity(), false, false, null);
                } else {
                    ToastUtil.show("你有话题正在发送请稍候再试");
                }
            }
            // Cancelling here stops a timer that has not fired yet from starting a recording after
            // the finger is up.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            // Any other action resets the press so a later release is not treated as a recording.
            isLongClickModule = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Has no thread mode, so it runs on the thread that posts the message; each incoming message
     * is saved through the presenter.
     */
    @Subscribe
    public void onEvent(Message message) {
        mPresenter.saveCoversation(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Avatar, contacts and invitation header are reloaded on every resume so that changes made
        // on other screens show up.
        SetImageUtil.loadImage(mContext, mPresenter.getAvatar(), imgAvatar, 67);
        mPresenter.getContacts();
        setHeadunRead();
    }

    /**
     * Only visibility changes; the count itself is not displayed.
     */
    public void setTvRedPoint(int count) {
        tvRedPoint.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * A connection change schedules a conversation refresh through the debounce in
     * refershConversions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImConnectEvent messageEvent) {
        refershConversions();
    }


    /**
     * Recordings meant for a chat are ignored here; others open the publish screen with the file
     * path and duration as its audio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAudioFile messageEvent) {

        //区分来源
        if (!messageEvent.isToChat()) {
            if (mPresenter.getPublishStatus() != 1) {
                AudioEntity audioEntity = new AudioEntity();
                audioEntity.setSecond(messageEvent.getDuration());
                audioEntity.setVoice_url(messageEvent.getFilePath());
                PublishActivity.actionStart(getActivity(), false, true, audioEntity);
            } else {
                ToastUtil.show("你有话题正在发送请稍候再试");
            }

        }
    }

    /**
     * Shows the sending state and starts the upload, the same steps as the resume path in
     * initEventAndData and the retry button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishTopicEntity topicEntity) {

        publishStatusView.setVisibility(View.VISIBLE);
        publishStatusView.setEnabled(false);
        tvSending.setVisibility(View.VISIBLE);
        layoutSendErr.setVisibility(View.INVISIBLE);
        mPresenter.publishVoice();
    }

    /**
     * Acts only when hosted by HomeActivity; any other host ignores the tap.
     */
    @OnClick(R.id.img_avatar)
    public void onImgAvatarClicked() {
        if (getActivity() instanceof HomeActivity) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", mPresenter.getMyUserId());
            MobclickAgent.onEvent(getActivity(), "enterUserCenter", map);
            ((HomeActivity) getActivity()).toDiscover();
        }
    }

    @OnClick(R.id.img_err_retry)
    public void onImgErrRetryClicked() {
        publishStatusView.setVisibility(View.VISIBLE);
        publishStatusView.setEnabled(false);
        tvSending.setVisibility(View.VISIBLE);
        layoutSendErr.setVisibility(View.INVISIBLE);
        mPresenter.publishVoice();
    }

    /**
     * Drops the stored voice so the next initEventAndData takes the clear branch, then hides the
     * bar.
     */
    @OnClick(R.id.img_err_delete)
    public void onImgErrDeleteClicked() {
        mPresenter.clearPublishVoice();
        publishStatusView.setVisibility(View.GONE);
    }

    /**
     * Opens the publish screen in camera mode only after the camera and storage permissions are
     * granted, and not while a topic is sending.
     */
    @OnClick(R.id.img_to_camera)
    public void onImgToCameraClicked() {
        PermissonUtil.checkPermission(mContext, new PermissionListener() {
            @Override
            public void havePermission() {
                if (mPresenter.getPublishStatus() != 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", mPresenter.getMyUserId());
                    MobclickAgent.onEvent(getActivity(), "toShot", map);
                    PublishActivity.actionStart(getActivity(), true, false, null);
                } else {
                    ToastUtil.show("你有话题正在发送请稍候再试");
                }
            }

            @Override
            public void requestPermissionFail() {
                ToastUtil.show("获取拍照和本地存储权限失败");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The bar is enabled only by publishError, so in practice this reacts to taps in the failed
     * state.
     */
    @OnClick(R.id.layout_publish_status)
    public void onLayoutPublishStatusClicked() {
        if (mPresenter.getPublishStatus() == 2)
            PublishActivity.actionStart(getActivity(), false, false, null);
    }

    @Override
    public void publishSuccess() {
        ToastUtil.show("发送成功");
        publishStatusView.setVisibility(View.GONE);
    }

    /**
     * Stores status 2 and the message in the presenter so a recreated fragment shows the failure
     * bar; an empty message falls back to the default failure text.
     */
    @Override
    public void publishError(String errMsg) {
        mPresenter.setPublishStatus(2);
        mPresenter.setPublishErrMsg(TextUtils.isEmpty(errMsg) ? "发送失败" : errMsg);
        tvSending.setVisibility(View.GONE);
        layoutSendErr.setVisibility(View.VISIBLE);
        publishStatusView.setEnabled(true);
        tvErrMsg.setText(TextUtils.isEmpty(errMsg) ? "发送失败" : errMsg);
        publishStatusView.setVisibility(View.VISIBLE);
    }

    /**
     * Copies into the adapter's backing list and redraws all rows rather than replacing the list
     * reference.
     */
    @Override
    public void setConversions(List<ConversationConnect> list) {
        this.list.clear();
        this.list.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData, as the receipt listener does.
        EventBus.getDefault().unregister(this);
        RongIMClient.setReadReceiptListener(null);
    }

    /**
     * Queries this user's invitations with unread messages, newest first, off the main thread. The
     * callback hides all three avatars, then shows up to three with the newest in the highest
     * filled slot: with two results, the older goes to the first slot and the newest to the
     * second. An empty result returns before the updateInvite event is posted.
     */
    @Override
    public void setHeadunRead() {
        LitePal.where("myUserId = ? and unreadMessageCount > ?", mPresenter.getMyUserId(), "0")
                .order("sentTime desc")
                .findAsync(ConversationInvitation.class)
                .listen(new FindMultiCallback<ConversationInvitation>() {
                    @Override
                    public void onFinish(List<ConversationInvitation> list) {
                        imgAvatarInvite1.setVisibility(View.INVISIBLE);
                        imgAvatarInvite2.setVisibility(View.INVISIBLE);
                        imgAvatarInvite3.setVisibility(View.INVISIBLE);

                        if (Util.listIsEmpty(list)) {
                            return;
                        }
                        if (list.size() == 1) {
                            SetImageUtil.loadImage(mContext, list.get(0).getCoversationIcon(), imgAvatarInvite1, 28);
                            imgAvatarInvite1.setVisibility(View.VISIBLE);
                        } else if (list.size() == 2) {
                            SetImageUtil.loadImage(mContext, list.get(1).getCoversationIcon(), imgAvatarInvite1, 28);
                            SetImageUtil.loadImage(mContext, list.get(0).getCoversationIcon(), imgAvatarInvite2, 28);
                            imgAvatarInvite1.setVisibility(View.VISIBLE);
                            imgAvatarInvite2.setVisibility(View.VISIBLE);
                        } else {
                            SetImageUtil.loadImage(mContext, list.get(2).getCoversationIcon(), imgAvatarInvite1, 28);
                            SetImageUtil.loadImage(mContext, list.get(1).getCoversationIcon(), imgAvatarInvite2, 28);
                            SetImageUtil.loadImage(mContext, list.get(0).getCoversationIcon(), imgAvatarInvite3, 28);
                            imgAvatarInvite1.setVisibility(View.VISIBLE);
                            imgAvatarInvite2.setVisibility(View.VISIBLE);
                            imgAvatarInvite3.setVisibility(View.VISIBLE);
                        }
                        EventBus.getDefault().post(new EventBusMessage("updateInvite", "getdata"));
                    }
                });
    }

    /**
     * Debounces refreshes: each call drops the pending run and reposts it, so calls at 0, 100 and
     * 200 ms lead to a single query at 520 ms.
     */
    @Override
    public void refershConversions() {
        if (null != delayRun)
            handler.removeCallbacks(delayRun);
        handler.postDelayed(delayRun, 320);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Reloads conversations and the invitation header together once the debounce delay has passed.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //执行数据查询操作
            mPresenter.findConversionBySql();
            setHeadunRead();
        }
    };

    @Override
    public void setFriends(Map<String, SpersonEntity> friends) {
        mAdapter.setmFriends(friends);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_echo;
    }

    @Override
    public void onWeChatFriendsListener() {
        shareWeChatText();
    }

    /**
     * Requires the app to be installed. Shares the popup's bitmap to the timeline with a 100 x 100
     * thumbnail scaled from it before the original is recycled.
     */
    @Override
    public void onWeChatCircleListener(Bitmap bitmap) {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }

        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;// :分享到朋友圈
        mWxApi.sendReq(req);
    }

    @Override
    public void onQQFriendsListener() {
        shareQQTexte();
    }

    /**
     * Shares the copy text as both the text and the description of a chat message.
     */
    public void shareWeChatText() {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        // init WXTextObject
        WXTextObject textObj = new WXTextObject();
        textObj.text = Util.getCopyStr();

        // init WXMediaMessage
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = Util.getCopyStr();

        // init request
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// WXSceneSession  好友回话，WXSceneTimeline朋友圈
        // 调用api接口方法发送数据到微信
        mWxApi.sendReq(req);
    }

    /**
     * Yields the type followed by the current time in milliseconds, e.g. "img" plus the millis; a
     * null type gives the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Aims the send intent at QQ's JumpActivity through a chooser; if that throws, the plain text
     * intent is started without a fixed target.
     */
    public void shareQQTexte() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Util.getCopyStr());
        shareIntent.setType("text/plain");
        try {
            shareIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            Intent intent = Intent.createChooser(shareIntent, "选择分享途径");
            if (null == intent) {
                return;
            }
            mContext.startActivity(intent);
        } catch (Exception ex) {
            mContext.startActivity(shareIntent);
        }
    }

    /**
     * Shows a toast for each result of a share made through the Tencent SDK; results arrive
     * through onActivityResult.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtil.show(getString(R.string.bt_share_success));
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.show(getString(R.string.bt_share_fail));
        }

        @Override
        public void onCancel() {
            ToastUtil.show(getString(R.string.bt_share_cancel));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result to the Tencent SDK, which reports it to the listener created
        // in initEventAndData.
        Tencent.onActivityResultData(requestCode, resultCode, data, mTencentUiListener);
    }

}
