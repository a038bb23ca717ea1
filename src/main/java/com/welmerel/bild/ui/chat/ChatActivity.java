/*
 * Runs a one-to-one chat screen on the RongIM client. It takes the peer's id from a push deep link
 * or from launch extras, loads history and profile through the presenter, and shows messages in a
 * RecyclerView fed by ChatAdapter. Outgoing text, images, stickers and voice clips go out through
 * the presenter, which reports back through msgSending, msgSendSuccess and msgSendError, while
 * incoming messages arrive as EventBus events. A local LitePal row, either ConversationInvitation
 * or ConversationConnect depending on fromInvite and found by dbConversationId, keeps its unread
 * count, title, icon and read status in step with the screen. An AMap location client feeds the
 * shared point in MyApplication that is used to show the distance to the peer, and a
 * press-and-hold timer on the voice button drives recording.
 */
package com.welmerel.bild.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dongtu.sdk.constant.DTGender;
import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.dongtu.store.widget.DTStoreEditView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.RecentContact;
import com.welmerel.bild.model.event.EventAudioFile;
import com.welmerel.bild.rongim.manager.AudioPlayManager;
import com.welmerel.bild.rongim.manager.AudioRecordManager;
import com.welmerel.bild.rongim.manager.IAudioPlayListener;
import com.welmerel.bild.rongim.message.DChatDongTuMessage;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.StatusBarUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

/**
 * Acts as the View half of the chat contract, so ChatPresenter can read the target id and input
 * text and push results back. It is also its own pull-to-refresh listener for older history, and a
 * TextWatcher whose callbacks are empty.
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements IChatContract.View, OnRefreshListener, TextWatcher {
    @BindView(R.id.rv_chat_list) RecyclerView rvChatList;
    @BindView(R.id.msg_et) DTStoreEditView etMsg;
    @BindView(R.id.layout_refresh) SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_care) RelativeLayout layoutCare;
    @BindView(R.id.img_avatar_care) CircleImageView imgAvatarCare;
    @BindView(R.id.tv_care) TextView tvCare;
    @BindView(R.id.tv_send_voice) Button tvSendVoice;
    @BindView(R.id.iv_back_titlebar) ImageView ivVack;
    @BindView(R.id.iv_right_titlebar) ImageView ivRightTitlebar;
    @BindView(R.id.tv_title_titlebar) TextView tvTitleTitlebar;
    @BindView(R.id.tv_title_location) TextView tvTitleLocation;
    @BindView(R.id.layout_root) LinearLayout layoutRoot;

    /**
     * Static, so one value is shared by every ChatActivity instance. It becomes true only when the
     * 320 ms hold timer fires, and on release it decides whether a recording is stopped or the
     * keyboard is opened.
     */
    private static boolean isLongClickModule;
    /**
     * Upward drag distance in pixels past which a recording is marked for cancel. It is set to 70
     * dp in initEventAndData, e.g. 210 px at density 3.
     */
    private float mOffsetLimit;
    /**
     * Finger Y at ACTION_DOWN, the reference point for both the cancel and the resume gesture.
     */
    private float mLastTouchY;
    /**
     * True while the finger is in the cancel zone, so willCancelRecord and continueRecord each
     * fire once per crossing rather than on every move event.
     */
    private boolean mUpDirection;
    /**
     * Whether the list is at its end; incoming messages auto-scroll only while this is true.
     */
    private boolean isBottom = true;
    private ChatAdapter mAdapter;
    /**
     * Selects which LitePal table backs this chat: ConversationInvitation when true,
     * ConversationConnect otherwise. It flips to false after the first successful send promotes
     * the invitation.
     */
    private boolean fromInvite;
    private String mTargetId,mTargetName;
    /**
     * Row id in the table chosen by fromInvite; -1 means unknown and makes initEventAndData look
     * the row up by the peer and user ids.
     */
    private int dbConversationId = -1;
    /**
     * Cleared after the first successful send, so the topic-reply scan in msgSendSuccess runs at
     * most once per screen.
     */
    private boolean replyTopic = true;
    /**
     * Hold timer armed on each ACTION_DOWN; it is cancelled on release, on cancel, or on any move
     * after the hold has started.
     */
    private Timer timer = null;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Guards the Dongtu sticker setup in onResume so that it happens on the first resume only.
     */
    private boolean initSearchWindow = true;

    /**
     * Starts this screen. The row id extra key is spelled dbConverastionId and must match the key
     * read in initEventAndData; otherwise the id falls back to -1 and triggers the lookup by ids.
     */
    public static void actionStart(Context context, String targetId,String name,String avatar,int dbConversationId,boolean fromInvite){
        Intent intent = new Intent(context,ChatActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("avatar",avatar);
        intent.putExtra("dbConverastionId",dbConversationId);
        intent.putExtra("targetId",targetId);
        intent.putExtra("fromInvite",fromInvite);
        context.startActivity(intent);
    }

    @Override
    protected void onViewPre() {
        // Disables the base class status bar setup, since initEventAndData applies its own dark
        // status bar.
        isSetStatusBar = false;
        // Registers fixed profile values with the Dongtu sticker store and loads it; the store is
        // destroyed again in onDestroy.
        DongtuStore.setUserInfo("0001","xsbl", DTGender.MALE,"beijing","--@mail.example","12312312312",null);
        DongtuStore.load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.darkMode(this,true);
        Intent intent = getIntent();
        // A push deep link carries only targetId in its query, so the title and the db row come
        // from initFromPush. A normal launch carries the name, avatar, invite flag and row id as
        // extras.
        if(isPushMsg()){
            mTargetId = intent.getData().getQueryParameter("targetId");
            initFromPush();
        }else{
            mTargetId = intent.getStringExtra("targetId");
            mTargetName = intent.getStringExtra("name");
            // The passed name stays as the title until the loaded profile or a typing notice
            // replaces it.
            tvTitleTitlebar.setText(intent.getStringExtra("name"));
            fromInvite = intent.getBooleanExtra("fromInvite",false);
            dbConversationId = intent.getIntExtra("dbConverastionId",-1);
            // Without a row id, the local row is found by the combined key, which also sets
            // fromInvite from whichever table holds the row.
            if(dbConversationId == -1){
                initFromPush();
            }
        }

        // Detects the soft keyboard from how much of the root view the window does not show. With
        // a 2000 px root and a visible frame ending at 1200 px, 800 px are hidden, which is above
        // the 200 px threshold, so the hold-to-talk button is hidden while typing.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取root在窗体的可视区域
                        Rect rect = new Rect();
                        layoutRoot.getWindowVisibleDisplayFrame(rect);
                        //获取root在窗体的不可视区域高度(被遮挡的高度)
                        int rootInvisibleHeight = layoutRoot.getRootView().getHeight() - rect.bottom;
                        //若不可视区域高度大于200，则键盘显示
                        if (rootInvisibleHeight > 200) {
                            tvSendVoice.setVisibility(View.GONE);
                        }else {
                            tvSendVoice.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );

        mOffsetLimit = getResources().getDisplayMetrics().density * 70;
        ivRightTitlebar.setImageResource(R.drawable.daytime_more_title);

        // The check avoids the exception EventBus throws when the same subscriber registers a
        // second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Only builds and configures the location client here; it starts in onResume, and only
        // when the coarse location permission is granted.
        initLocation();

        // The adapter starts empty; rows arrive from history loads, from outgoing sends and from
        // EventBus messages.
        mAdapter = new ChatAdapter(new ArrayList<Message>());
        mAdapter.setmImageWatcher(vImageWatcher);
        // Uses the avatar passed in the launch extras until setUserInfo replaces it with the
        // profile avatar.
        if(!TextUtils.isEmpty(getAvatar())){
            mAdapter.setTargetAvatar(getAvatar());
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message msg = mAdapter.getItem(position);
                // Only voice rows react to taps. Tapping the clip that is playing stops it,
                // tapping any other clip starts it, and the adapter refresh lets rows redraw their
                // playing state.
                if (msg.getContent() instanceof VoiceMessage) {
                    if (AudioPlayManager.getInstance().isPlaying() && AudioPlayManager.getInstance().getPlayingUri().equals(((VoiceMessage) msg.getContent()).getUri())) {
                        stopAudioThingsDependsOnVoipMode();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        AudioPlayManager.getInstance().startPlay(mContext, ((VoiceMessage) msg.getContent()).getUri(), new IAudioPlayListener() {
                            @Override
                            public void onStart(Uri uri) {mAdapter.notifyDataSetChanged();}
                            @Override
                            public void onStop(Uri uri) {}
                            @Override
                            public void onComplete(Uri uri) {mAdapter.notifyDataSetChanged();}
                        });
                    }
                }
            }
        });
        // Tapping the error icon of a failed message sends it again in place of the failed row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Message msg = mAdapter.getItem(position);
                mAdapter.remove(position);
                mPresenter.reSendMessage(msg);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvChatList.setLayoutManager(manager);
        rvChatList.setAdapter(mAdapter);
        // Pulling down loads older history through onRefresh; load-more at the bottom is turned
        // off.
        layoutRefresh.setOnRefreshListener(this);
        layoutRefresh.setEnableLoadMore(false);

        // input监听
        rvChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A shrinking bottom edge means the list got shorter, as when the keyboard opens.
                // The scroll is posted so that it runs after the new layout and keeps the latest
                // message in view.
                if (bottom < oldBottom) {
                    rvChatList.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                rvChatList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                    tvSendVoice.setVisibility(View.GONE);
                }
            }
        });
        rvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Starting a drag on the list hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    Util.closeSoftInputKeyboard(mContext);
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) reports whether more content lies below. Any real scroll
                // that still leaves content below clears isBottom; otherwise the list counts as at
                // the end.
                if (rvChatList.canScrollVertically(1) && dy != 0) {
                    isBottom = false;
                }else {
                    isBottom = true;
                }
            }
        });
        // Returning true consumes every touch on the button, so it never gets a normal click;
        // onVoiceInputToggleTouch handles the whole gesture.
        tvSendVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onVoiceInputToggleTouch(v, event);
                return true;
            }
        });
        etMsg.addTextChangedListener(this);
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled, and an empty field shows a prompt toast
                // instead of sending. True is returned for every action, which marks each one as
                // consumed.
                if(actionId== EditorInfo.IME_ACTION_SEND){
                    if(TextUtils.isEmpty(etMsg.getText())){
                        ToastUtil.show("请输入内容...");
                    }else{
                        mPresenter.sendTextMsg();
                    }
                }
                return true;
            }
        });
        // Profile and conversation loading are handed to the presenter, and the local unread count
        // is reset now that the chat is open.
        setInputStatusLonstner();
        mPresenter.getOtherUserInfo();
        mPresenter.getCoversation();
        clearDbUnread();
    }

    /**
     * Registers the client-wide typing listener, which is cleared in onDestroy. Only
     * private-conversation events for the current peer count: a non-empty status set swaps the
     * title to a typing notice, and an empty set restores mTargetName. The update runs through
     * runOnUiThread, and the null check skips it when the title view is not bound.
     */
    private void setInputStatusLonstner(){
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, final Collection<TypingStatus> typingStatusSet) {
                if(type.equals(Conversation.ConversationType.PRIVATE) && targetId.equals(mTargetId)){
                    final int count = typingStatusSet.size();
                    ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(tvTitleTitlebar != null){
                                tvTitleTitlebar.setText(count>0?"对方正在输入...":mTargetName);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Implements hold-to-talk. ACTION_DOWN arms a 320 ms timer, and if the finger is still down
     * when it fires, long-click mode begins and recording starts. Releasing earlier leaves
     * isLongClickModule false, so ACTION_UP opens the keyboard instead: a 150 ms tap types, while
     * a 500 ms press records.
     */
    public void onVoiceInputToggleTouch(final View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchY = event.getY();
            mUpDirection = false;
            isLongClickModule = false;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Requests microphone and storage permission. The result of the
                            // request arrives later, so the check below reads the current grant
                            // state.
                            PermissonUtil.checkPermission(mContext, new PermissionListener() {
                                @Override
                                public void requestPermissionFail() {
                                    ToastUtil.show("获取麦克风和本地存储权限失败");
                                }

                                @Override
                                public void havePermission() {}
                            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // Set before the grant check, so even a press that only asked for
                            // permission ends through stopRecord on release rather than opening
                            // the keyboard.
                            isLongClickModule = true;
                            // Without the microphone grant this press only asks for it.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            ((Button) v).setText(R.string.rc_audio_input_hover);
                            // Any playing voice clip stops first so that playback and recording do
                            // not overlap, and the adapter refresh clears the playing indicator.
                            if (AudioPlayManager.getInstance().isPlaying()) {
                                AudioPlayManager.getInstance().stopPlay();
                                mAdapter.notifyDataSetChanged();
                            }
                            //如果不在普通状态需要返回，给出提示
                            if (!AudioPlayManager.getInstance().isInNormalMode(mContext)) {
                                ToastUtil.show(getString(R.string.rc_voip_occupying));
                                return;
                            }
                            // Recording is attached to the root view. A typing status carrying the
                            // voice message tag then tells the peer that a voice clip is being
                            // recorded.
                            AudioRecordManager.getInstance().startRecord(v.getRootView(), true);
                            //发送CMD: TYPING
                            RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, getTargetId(), VoiceMessage.class.getAnnotation(MessageTag.class).value());
                        }
                    });
                }
            }, 320);

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (isLongClickModule) {
                // Cancel zone: moving from y=900 to y=650 with a 210 px limit gives 250 > 210, so
                // the recording is marked for cancel. Moving back to y=700 gives 700-900 = -200 >
                // -210, so the recording resumes. mUpDirection keeps each transition from firing
                // twice.
                if (((mLastTouchY - event.getY()) > mOffsetLimit) && !mUpDirection) {
                    //接近侧滑或者导航栏
                    AudioRecordManager.getInstance().willCancelRecord();
                    mUpDirection = true;
                    ((Button) v).setText(R.string.rc_audio_input);
                } else if ((event.getY() - mLastTouchY) > -(mOffsetLimit) && mUpDirection) {
                    AudioRecordManager.getInstance().continueRecord();
                    mUpDirection = false;
                    ((Button) v).setText(R.string.rc_audio_input_hover);
                }
                // In long-click mode the hold timer has already fired, so cancelling it here only
                // releases it.
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A completed hold ends the recording through AudioRecordManager, while a short tap
            // brings up the keyboard.
            if (isLongClickModule) {
                AudioRecordManager.getInstance().stopRecord();
            }else{
                KeyboardUtil.showKeyBoard(etMsg);
            }
            ((Button) v).setText(R.string.rc_audio_input);
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }else {
            // Any other action code, such as a second pointer going down, leaves long-click mode
            // and drops a pending timer.
            isLongClickModule = false;
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Hides the keyboard before closing so it does not stay up over the previous screen.
     */
    @OnClick(R.id.iv_back_titlebar)
    public void onIvBackTitlebarClicked() {
        KeyboardUtil.closeInputKeyboard(mContext,etMsg);
        finish();
    }

    /**
     * Opens the peer's profile page and passes fromInvite along.
     */
    @OnClick(R.id.iv_right_titlebar)
    public void onIvRightTitlebarClicked() {
        OtherPageActivity.actionStart(mContext,getTargetId(),fromInvite);
    }

    @OnClick(R.id.iv_image)
    public void onIvImageClicked() {
        // Opens the gallery for a single image, with a camera option and compression. The choice
        // comes back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .setOutputCameraPath("/voteApp/pic")
                .enableCrop(false)
                .compress(true)
                .isGif(true)
                .glideOverride(160,160)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds the AMap client once per activity with the default option and the shared listener. It
     * is started in onResume, stopped in onPause and destroyed in onDestroy.
     */
    private void initLocation(){
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // GPS is preferred, and updates are requested every 5000 ms.
        mOption.setGpsFirst(true);
        mOption.setInterval(5000);
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only successful fixes are used. Each fix becomes the app-wide MyApplication.mPoint
            // used for peer distances, and the presenter receives longitude and then latitude as
            // strings.
            if(location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                MyApplication.mPoint = new DPoint(location.getLatitude(),location.getLongitude());
                mPresenter.setMyLocation(location.getLongitude()+"",location.getLatitude()+"");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The Dongtu editor and the search popup above the bottom bar are wired up once. Picking a
        // sticker image sends a map of its url, id, width, height and animation flag through the
        // presenter.
        if(initSearchWindow){
            initSearchWindow = false;
            DongtuStore.setEditText(etMsg);
            DongtuStore.setupSearchPopupAboveView(findViewById(R.id.layout_bottom), etMsg);
            DongtuStore.setSendMessageListener(new DTStoreSendMessageListener() {
                @Override
                public void onSendDTImage(DTImage dtImage) {
                    Map<String,Object> content = new HashMap<>();
                    content.put("sticker_url",dtImage.getImage());
                    content.put("data_id",dtImage.getId());
                    content.put("w",dtImage.getWidth());
                    content.put("h",dtImage.getHeight());
                    content.put("is_gif",dtImage.isAnimated());
                    mPresenter.sendDongTuMsg(content);
                }
                @Override
                public void onSendSticker(DTStoreSticker dtStoreSticker) {}
            });
        }
        // Reconnects to the IM server if needed each time the screen comes back.
        imConnect();
        // Location runs only with the coarse permission. Without it, any stored point is cleared
        // through the presenter and in MyApplication, so an old distance is not reused.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }else{
            if(MyApplication.mPoint != null){
                mPresenter.clearLocation();
                MyApplication.mPoint = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback, discards any recording in progress and pauses
        // location updates.
        stopAudioThingsDependsOnVoipMode();
        stopLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message event) {
        // Handles IM messages posted on EventBus on the main thread. Only private messages whose
        // sender is the current peer are used, so own messages and other chats are ignored. Each
        // one is marked read locally, its read receipt is sent with the message's sent time, the
        // local unread count is reset and the row is appended.
        if(event.getSenderUserId().equals(getTargetId()) && event.getConversationType() == Conversation.ConversationType.PRIVATE){
            event.getReceivedStatus().setRead();
            RongIMClient.getInstance().setMessageReceivedStatus(event.getMessageId(), event.getReceivedStatus(), null);
            clearDbUnread();
            RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE,getTargetId(),event.getSentTime());
            mAdapter.addData(event);

            // Follows new messages only when the user has not scrolled up to older ones.
            if(isBottom){
                rvChatList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }
            // A received message of any of these five content types may carry a JSON extra with
            // the sender's lat and lon, which updates the distance label through setLocation.
            if(event.getContent() instanceof TextMessage){
                TextMessage textMessage = (TextMessage)event.getContent();
                if(event.getMessageDirection() == Message.MessageDirection.RECEIVE && !Util.strIsEmpty(textMessage.getExtra())){
                    setLocation(textMessage.getExtra());
                }
            } else if(event.getContent() instanceof ImageMessage){
                ImageMessage imageMessage = (ImageMessage)event.getContent();
                if(event.getMessageDirection() == Message.MessageDirection.RECEIVE && !Util.strIsEmpty(imageMessage.getExtra())){
                    setLocation(imageMessage.getExtra());
                }
            } else if(event.getContent() instanceof DChatDongTuMessage){
                DChatDongTuMessage dongTuMessage = (DChatDongTuMessage)event.getContent();
                if(event.getMessageDirection() == Message.MessageDirection.RECEIVE && !Util.strIsEmpty(dongTuMessage.getExtra())){
                    setLocation(dongTuMessage.getExtra());
                }

            } else if(event.getContent() instanceof VoiceMessage){
                VoiceMessage voiceMessage = (VoiceMessage)event.getContent();
                if(event.getMessageDirection() == Message.MessageDirection.RECEIVE && !Util.strIsEmpty(voiceMessage.getExtra())){
                    setLocation(voiceMessage.getExtra());
                }
            } else if(event.getContent() instanceof DChatTopicMessage){
                DChatTopicMessage dChatTopicMessage = (DChatTopicMessage)event.getContent();
                if(event.getMessageDirection() == Message.MessageDirection.RECEIVE && !Util.strIsEmpty(dChatTopicMessage.getExtra())){
                    setLocation(dChatTopicMessage.getExtra());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAudioFile event) {
        mPresenter.sendAudioMsg(event);
    }

    /**
     * Resets the unread count on the local row chosen by fromInvite and saves it; a row that is
     * not found is skipped.
     */
    private void clearDbUnread(){
        if(fromInvite){
            ConversationInvitation conversationInvitation = LitePal.find(ConversationInvitation.class,dbConversationId);
            if(conversationInvitation != null){
                conversationInvitation.setUnreadMessageCount(0);
                conversationInvitation.save();
            }
        }else{
            ConversationConnect conversationConnect = LitePal.find(ConversationConnect.class,dbConversationId);
            if(conversationConnect != null){
                conversationConnect.setUnreadMessageCount(0);
                conversationConnect.save();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh asks for messages older than the first row's message id, or passes -1
        // when the list is empty; the results come back through setHistoryMsg.
        mPresenter.getHistoryMessage(mAdapter.getItemCount() > 0 ? mAdapter.getItem(0).getMessageId() : -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if(!Util.listIsEmpty(result)){
                LocalMedia media = result.get(0);
                File file = new File(media.getPath());
                String type = Util.getPicType(file);
                // GIFs keep their animation and go through setPicType, while other images are
                // compressed first; the resulting path is then sent through the presenter.
                String imagePath = type.equalsIgnoreCase("gif") ? Util.setPicType(media.getPath()) : Util.compressImage(media.getPath());
                mPresenter.sendImageMsg(imagePath);
            }
        }
    }

    @Override
    protected void onStop() {
        // On every stop, the local row's unread count is reset and, if any messages are shown, the
        // IM client's unread status for this chat is cleared. For a connected conversation, a read
        // status of 1 or 2 is reset to 0 before saving, while other values are kept.
        super.onStop();
        clearDbUnread();
        if(mAdapter.getItemCount() != 0 ){
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,getTargetId(),null);
        }
        if(fromInvite){

            ConversationInvitation conversationInvitation = LitePal.find(ConversationInvitation.class,dbConversationId);
            if(conversationInvitation != null){
                conversationInvitation.setUnreadMessageCount(0);
                conversationInvitation.save();
            }
        }else{
            ConversationConnect conversationConnect = LitePal.find(ConversationConnect.class,dbConversationId);
            if(conversationConnect != null){
                if(conversationConnect.getConversationReadStatus() == 1 || conversationConnect.getConversationReadStatus() == 2){
                    conversationConnect.setConversationReadStatus(0);
                }
                conversationConnect.save();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.closeInputKeyboard(mContext,etMsg);
        // Undoes the registrations made at setup: EventBus, the client-wide typing listener, the
        // Dongtu store and the location client.
        EventBus.getDefault().unregister(this);
        RongIMClient.setTypingStatusListener(null);
        DongtuStore.destroy();
        destroyLocation();
    }

    @Override
    public String getTargetId() {
        // Used by every peer check in this class, including the typing, message and
        // conversation-key filters.
        return mTargetId;
    }

    @Override
    public void imConnect() {
        // Skips the connect when already connected. Connecting uses the app-wide token, and a
        // failure is only reported as the analytics event rongyun_connect_error.
        if(RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)){
            return;
        }
        RongIMClient.connect(MyApplication.token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Map<String,String> event = new HashMap<>();
                String resultStr = errorCode.getValue() == RongIMClient.ErrorCode.RC_CONN_USER_BLOCKED.getValue() ? "被禁言" : "连接失败";
                resultStr = "连接失败";
                event.put("info",resultStr);
                MobclickAgent.onEvent(mContext,"rongyun_connect_error",event);
            }

            @Override
            public void onTokenIncorrect() {}
        });
    }

    @Override
    public String getEtText() {
        return etMsg.getText().toString();
    }

    @Override
    public void setHistoryMsg(List<Message> result) {
        // The refresh spinner always stops, and history is put at the top in the order given. The
        // list jumps to the end only on the first load: an empty adapter plus 20 results gives a
        // count of 20, so it scrolls, while a later page of 20 on top of 20 gives 40, so the
        // reading position stays.
        layoutRefresh.finishRefresh();
        if(!Util.listIsEmpty(result)){
            mAdapter.addData(0,result);
            if(mAdapter.getItemCount() == result.size()){
                rvChatList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public boolean isPushMsg() {
        Intent intent = getIntent();
        // A push launch is recognised by a data URI with scheme rong and the query
        // isFromPush=true; anything else, including a missing URI, counts as a normal launch.
        if(intent != null && intent.getData() != null){
            if (!intent.getData().getScheme().equals("rong")) {
                return false;
            }
            String isFromPush = intent.getData().getQueryParameter("isFromPush");
            return (isFromPush != null && isFromPush.equals("true"));
        }
        return false;
    }

    @Override
    public void setUserInfo(PersonEntity person) {
        // Applies the peer's profile to the title and the adapter avatar. The follow bar shows
        // only when relation is 0 and this is not an invitation chat.
        tvTitleTitlebar.setText(person.getName());
        mTargetName = person.getName();
        mAdapter.setTargetAvatar(person.getAvatar());
        SetImageUtil.loadImage(mContext,person.getAvatar(),imgAvatarCare,40);
        if(person.getRelation() == 0 && !fromInvite){
            layoutCare.setVisibility(View.VISIBLE);
            imgAvatarCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherPageActivity.actionStart(mContext,getTargetId(),fromInvite);
                }
            });
        }else{
            layoutCare.setVisibility(View.GONE);
        }
        // When both the peer's stored location and our own fix are known, the label shows the
        // straight-line distance in km to two decimals plus the location time, e.g. 1534.7 m /
        // 1000 gives 1.53km.
        if(person.getLocation() != null && MyApplication.mPoint != null){
            tvTitleLocation.setVisibility(View.VISIBLE);
            float distanceWithLine = CoordinateConverter.calculateLineDistance(
                    new DPoint(Double.parseDouble(person.getLocation().getLat()), Double.parseDouble(person.getLocation().getLon()))
                    , MyApplication.mPoint);
            tvTitleLocation.setText(String.format("%.2f",distanceWithLine/1000)+"km · "+ Util.convertToChatTimeStr(Long.parseLong(person.getLocation().getTime())));
        }else{
            tvTitleLocation.setVisibility(View.GONE);
        }

        // The name, icon and, when present, coordinates are written back to the local row chosen
        // by fromInvite, so the conversation list shows the current profile.
        if(fromInvite){
            ConversationInvitation conversationInvitation = LitePal.find(ConversationInvitation.class,dbConversationId);
            if(conversationInvitation != null){
                conversationInvitation.setCoversationTitle(person.getName());
                conversationInvitation.setCoversationIcon(person.getAvatar());
                if(person.getLocation() != null){
                    conversationInvitation.setLat(Double.parseDouble(person.getLocation().getLat()));
                    conversationInvitation.setLon(Double.parseDouble(person.getLocation().getLon()));
                }
                conversationInvitation.save();
            }
        }else{
            ConversationConnect conversationConnect = LitePal.find(ConversationConnect.class,dbConversationId);
            if(conversationConnect != null){
                conversationConnect.setCoversationTitle(person.getName());
                conversationConnect.setCoversationIcon(person.getAvatar());
                if(person.getLocation() != null){
                    conversationConnect.setLat(Double.parseDouble(person.getLocation().getLat()));
                    conversationConnect.setLon(Double.parseDouble(person.getLocation().getLon()));
                }
                conversationConnect.save();
            }
        }
    }

    @Override
    public void careSuccess() {
        // Hides the follow bar once the presenter reports that the follow succeeded.
        layoutCare.setVisibility(View.GONE);
    }

    @Override
    public void clearSuccess() {
        finish();
    }

    @Override
    public void msgSending(Message message) {
        // Called as a send starts: the pending message is appended, the list jumps to it and the
        // input is cleared. updateMsg later replaces the row in place with the final state.
        mAdapter.addData(message);
        rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
        etMsg.setText("");
    }

    @Override
    public void msgSendSuccess(final Message message) {
        // After a successful send, logs an analytics event, swaps in the final message, and stores
        // the peer as a recent contact matched on my id and the target id.
        Map<String,String> event = new HashMap<>();
        event.put("info",mPresenter.getMyUserId()+"-"+getTargetId());
        MobclickAgent.onEvent(this,"chatSendMessage",event);
        updateMsg(message);
        RecentContact recentContact = new RecentContact(getName(), getTargetId(), mPresenter.getMyUserId(), System.currentTimeMillis(),mAdapter.getTargetAvatar());
        recentContact.saveOrUpdateAsync("myUid=? and targetId=?", mPresenter.getMyUserId(), getTargetId()).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {}
        });

        // The first send from an invitation chat promotes it. The invitation row is deleted, and a
        // ConversationConnect is built from the IM conversation and saved under the key targetId +
        // tandm + myUserId, e.g. 42tandm7. dbConversationId and fromInvite then point at the new
        // row.
        if(fromInvite) {
            LitePal.delete(ConversationInvitation.class, dbConversationId);
            RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    ConversationConnect conversationConnect = Util.convertConversationConnect(mPresenter.getMyUserId(), conversation);
                    conversationConnect.setCoversationTitle(mTargetName);
                    conversationConnect.setCoversationIcon(mAdapter.getTargetAvatar());
                    conversationConnect.setConversationReadStatus(3);
                    conversationConnect.saveOrUpdate("taAndmeId = ?", (conversation.getTargetId() + "tandm" + mPresenter.getMyUserId()));
                    dbConversationId = conversationConnect.getId();
                    fromInvite = false;
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {}
            });
        }else{
            // An existing connected row gets this message's id, time and preview, me as sender,
            // zero unread and read status 3; without such a row, the presenter saves the
            // conversation.
            if(LitePal.isExist(ConversationConnect.class,"taAndmeId = ?",(getTargetId()+"tandm"+mPresenter.getMyUserId()))){
                ConversationConnect conversationConnect = LitePal.where("taAndmeId = ?",(getTargetId()+"tandm"+mPresenter.getMyUserId())).findFirst(ConversationConnect.class);
                if(conversationConnect != null){
                    conversationConnect.setLatestMessageId(message.getMessageId());
                    conversationConnect.setSenderUserId(mPresenter.getMyUserId());
                    conversationConnect.setSentTime(message.getSentTime());
                    conversationConnect.setUnreadMessageCount(0);
                    conversationConnect.setConversationReadStatus(3);
                    conversationConnect.setConversationContent(Util.getConversionContent(message));
                    conversationConnect.save();
                }
            }else{
                mPresenter.saveConversation();
            }
        }

        // One-time topic reply, scanning back from the row before the newest. The first topic
        // message found before any message of mine triggers replyTopic with its id. With rows
        // [topic, peer text, my new message], i=2 checks the peer text and i=1 finds the topic. An
        // earlier own message, or a single row, just clears the flag.
        if(replyTopic && mAdapter.getItemCount() > 1){
            for (int i = mAdapter.getItemCount()-1;i>0;i--){
                Message chatMessage = mAdapter.getItem(i-1);
                if(chatMessage.getSenderUserId().equals(mPresenter.getMyUserId())){
                    replyTopic = false;
                    break;
                }else {
                    if (chatMessage.getContent() instanceof DChatTopicMessage) {
                        DChatTopicMessage message_topic = (DChatTopicMessage) chatMessage.getContent();
                        mPresenter.replyTopic(message_topic.getEntity().getId());
                        replyTopic = false;
                        break;
                    }
                }
            }
        }else{
            replyTopic = false;
        }
    }

    @Override
    public void msgSendError(Message message, RongIMClient.ErrorCode code) {
        // Replaces the failed row with its final state. Being blocked or blacklisted inserts a
        // local notice into the chat through the presenter, while every other code shows a toast
        // and logs rongyun_send_error with the same text.
        updateMsg(message);
        if(code.getValue() == RongIMClient.ErrorCode.RC_CONN_USER_BLOCKED.getValue()){
            mPresenter.insertMessag("您当前账号因涉嫌违反“ BBQ 社区管理公约”已被管理员禁言");
        }else if(code.getValue() == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST.getValue()){
            mPresenter.insertMessag("由于对方设置，无法与其进行对话");
        }else{
            String info = null;
            Map<String,String> event = new HashMap<>();
            if (code.getValue() == RongIMClient.ErrorCode.MSG_SEND_OVERFREQUENCY.getValue()){
                info = "发送消息太频繁了";
                ToastUtil.show("发送消息太频繁了");
            }else if(code.getValue() == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID.getValue() || code.getValue() == RongIMClient.ErrorCode.RC_NET_UNAVAILABLE.getValue()){
                info = "当前连接不可用";
                ToastUtil.show("当前连接不可用");
            }else if(code.getValue() == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue()){
                info = "消息响应超时";
                ToastUtil.show("消息响应超时");
            }else if(code.getValue() == RongIMClient.ErrorCode.RC_MSG_SIZE_OUT_OF_LIMIT.getValue()){
                info = "发送消息大小超限";
                ToastUtil.show("发送消息大小超限");
            }else if(code.getValue() == RongIMClient.ErrorCode.RC_MSG_BLOCKED_SENSITIVE_WORD.getValue()){
                info = "消息中包含敏感词";
                ToastUtil.show("消息中包含敏感词");
            }else if(code.getValue() == RongIMClient.ErrorCode.RC_OPERATION_BLOCKED.getValue()){
                info = "操作被禁止";
                ToastUtil.show("操作被禁止");
            }else if(code.getValue() == RongIMClient.ErrorCode.RC_OPERATION_NOT_SUPPORT.getValue()){
                info = "操作不支持";
                ToastUtil.show("操作不支持");
            }else {
                info = "未知错误";
                ToastUtil.show("未知错误");
            }
            event.put("info",info);
            MobclickAgent.onEvent(this,"rongyun_send_error",event);
        }
    }

    private void updateMsg(final Message message){
        // On the UI thread, searches from the newest row for the same message id and replaces that
        // row; a message not in the list changes nothing.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = mAdapter.getItemCount()-1;i>=0;i--){
                    Message chatMessage = mAdapter.getData().get(i);
                    if(message.getMessageId() == chatMessage.getMessageId()){
                        mAdapter.setData(i,message);
                        break;
                    }
                }
            }
        });
    }

    private void initFromPush(){
        // Looks up the local row by targetId + tandm + my user id, checking ConversationConnect
        // before ConversationInvitation. The first match sets fromInvite, the title and
        // dbConversationId; if neither table has the row, all three keep their values.
        if(LitePal.isExist(ConversationConnect.class,"taAndmeId = ?",(mTargetId+"tandm"+mPresenter.getMyUserId()))){
            fromInvite = false;
            List<ConversationConnect> data = LitePal.where("taAndmeId = ?",(mTargetId+"tandm"+mPresenter.getMyUserId())).find(ConversationConnect.class);
            if(!Util.listIsEmpty(data)){
                tvTitleTitlebar.setText(data.get(0).getCoversationTitle());
                dbConversationId = data.get(0).getId();
            }
        }else if(LitePal.isExist(ConversationInvitation.class,"taAndmeId = ?",(mTargetId+"tandm"+mPresenter.getMyUserId()))){
            fromInvite = true;
            List<ConversationInvitation> data = LitePal.where("taAndmeId = ?",(mTargetId+"tandm"+mPresenter.getMyUserId())).find(ConversationInvitation.class);
            if(!Util.listIsEmpty(data)){
                tvTitleTitlebar.setText(data.get(0).getCoversationTitle());
                dbConversationId = data.get(0).getId();
            }
        }
    }

    private void stopAudioThingsDependsOnVoipMode(){
        // Playback stops unless AudioPlayManager reports VOIP mode, and the recorder is destroyed
        // in every case.
        if (!AudioPlayManager.getInstance().isInVOIPMode(mContext)) {
            AudioPlayManager.getInstance().stopPlay();
        }
        AudioRecordManager.getInstance().destroyRecord();
    }

    private String getName(){
        // Name and avatar come from the launch extras, so they reflect what the caller passed, not
        // the profile loaded later.
        return getIntent().getStringExtra("name");
    }

    private String getAvatar(){
        return getIntent().getStringExtra("avatar");
    }

    private void startLocation(){
        // The option is applied again before each start, and it is the same one chosen in
        // initLocation.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void stopLocation(){
        locationClient.stopLocation();
    }

    private void destroyLocation(){
        // After the first call the null check skips the teardown, and nulling the fields releases
        // the client and option.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    private void setLocation(String extra){
        // Parses a message's JSON extra with Gson into a map, where numbers come back as Double.
        // It then shows the distance from our fix to that lat and lon with a fixed one-minute-ago
        // suffix. Nothing happens without our own fix, and any parse or cast failure leaves the
        // label unchanged.
        if(MyApplication.mPoint != null){
            try{
                Gson gson = new GsonBuilder().create();
                Map<String,Object> result = gson.fromJson(extra,Map.class);
                if(result != null &&result.containsKey("lat") && result.containsKey("lon")){
                    Double lat = (Double) result.get("lat");
                    Double lon = (Double) result.get("lon");
                    float distanceWithLine = CoordinateConverter.calculateLineDistance(new DPoint(lat,lon), MyApplication.mPoint);
                    tvTitleLocation.setText(String.format("%.2f",distanceWithLine/1000)+"km · 1分钟前");
                }
            }catch (Exception e){

            }
        }
    }

    @OnClick(R.id.tv_care)
    public void onCareClicked() {
        //关注
        mPresenter.userFollow();
        lock(tvCare);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
