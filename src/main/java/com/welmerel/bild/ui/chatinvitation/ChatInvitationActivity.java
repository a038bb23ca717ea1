/*
 * Shows the current user's stored conversation invitations in a RecyclerView and keeps that list
 * in step with deletions, "clear all", "mark all read" and EventBus "updateInvite" events. Every
 * change goes through ChatInvitationPresenter, which queries LitePal and hands a filtered list
 * back through setCoversation; each action reloads the list by calling getCoversation again once
 * its work is done. While the screen is resumed, an accelerometer listener watches for a shake. A
 * detected shake is passed to MyHandler on the main thread, which vibrates the device and calls
 * getData, and so pickUpTopic. The title bar's right icon opens a popup whose clear, read and
 * disturb callbacks land back in this class.
 */
package com.welmerel.bild.ui.chatinvitation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.event.EventBusMessage;
import com.welmerel.bild.ui.adapter.InviteAdapter;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.popupwindow.ClearMsgPopupWindow;
import com.welmerel.bild.weight.recycleview.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 聊友邀请
 */
public class ChatInvitationActivity extends BaseActivity<ChatInvitationPresenter>
        implements IChatInvitationCantract.View , ClearMsgPopupWindow.ClearMsgListener, SensorEventListener {

    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.list_echo)
    RecyclerView listEcho;
    @BindView(R.id.tv_empty)
    LinearLayout tvEmpty;
    @BindView(R.id.iv_right_titlebar)
    ImageView ivRightTitlebar;

    /**
     * Backing list of the adapter: the adapter is built around this very instance, so
     * setCoversation refills it in place rather than replacing the reference.
     */
    private List<ConversationInvitation> list = new ArrayList<>();
    private InviteAdapter mAdapter;

    //用来实现震动功能
    private Vibrator mVibrator;
    /**
     * Message codes sent to MyHandler after a shake: START_SHAKE vibrates and fetches data,
     * END_SHAKE lets the next shake be detected.
     */
    private static final int START_SHAKE = 1;
    private static final int AGAIN_SHAKE = 2;
    private static final int END_SHAKE = 3;
    private MyHandler mHandler;
    /**
     * Set on the first reading over the threshold and cleared only when MyHandler handles
     * END_SHAKE, so one shake yields one vibration even though the sensor keeps reporting high
     * values.
     */
    private boolean isShake = false;
    /**
     * Both are looked up and registered in onResume and unregistered in onPause, so shake
     * detection runs only while the screen is in the foreground.
     */
    private Sensor mAccelerometerSensor;
    private SensorManager mSensorManager;

    /** 动作*/
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ChatInvitationActivity.class));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("他们在说");
        ivRightTitlebar.setVisibility(View.VISIBLE);
        // The adapter receives the same list object that setCoversation later clears and refills.
        mAdapter = new InviteAdapter(list);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listEcho.setLayoutManager(mLayoutManager);
        listEcho.setAdapter(mAdapter);

        // The loading state started here is ended by the presenter's endLoading call when the
        // LitePal query returns.
        startLoading();
        mPresenter.getCoversation();

        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, so the chat is opened only for a real row, while the
                // analytics event below is logged either way.
                ConversationInvitation conversation = mAdapter.getItem(position);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uid", mPresenter.getMyUserId());
                MobclickAgent.onEvent(mContext, "enterChatFromNewMessage", map);
                if (conversation != null)
                    ChatActivity.actionStart(mContext, conversation.getTargetId(), conversation.getCoversationTitle()
                            , conversation.getCoversationIcon(), conversation.getId(), true);
            }
        });

        //列表长按点击事件
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                ConversationInvitation conversation = mAdapter.getItem(position);
                // Row id and target id are copied into finals when the long press happens, so the
                // dialog callback deletes the row that was pressed even if the list is refreshed
                // meanwhile.
                final int msgId = conversation.getId();
                final String targetId = conversation.getTargetId();
                new AlertDialog.Builder(mContext)
                        .setMessage("删除该聊天").setCancelable(true)
                        .setNeutralButton("取消", null)
                        .setNegativeButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteCoversation(msgId, targetId);
                            }
                        }).show();
                // Returning true consumes the long press, so the item's normal click does not also
                // fire.
                return true;
            }
        });

        //实例化Handler
        mHandler = new MyHandler(this);
        //初始化震动
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // EventBus rejects registering the same subscriber twice, hence the check; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(EventBusMessage msg) {
        // Only the "updateInvite" type triggers a reload; every other message type is ignored.
        switch (msg.getType()) {
            case "updateInvite":
                mPresenter.getCoversation();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_invitation;
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("newMessage");

        // The sensor manager is null until the first onResume, so the check keeps onPause from
        // failing in that case.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    /**
     * Called by MyHandler on START_SHAKE, so each detected shake sends one pickUpTopic request.
     */
    public void getData() {
        mPresenter.pickUpTopic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground; on first start this runs right
        // after the load in initEventAndData, so the query runs twice.
        mPresenter.getCoversation();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("newMessage");
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                // If the device has no accelerometer, no listener is registered and shaking does
                // nothing.
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                mContext.finish();
                break;
        }
    }

    @Override
    public void setCoversation(List<ConversationInvitation> list) {
        // Clearing first and then copying keeps the adapter's list reference valid; an empty list
        // from the presenter leaves the adapter empty.
        this.list.clear();
        this.list.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The empty view is shown only when Util.listIsEmpty reports the passed list as empty,
        // otherwise it is removed from layout.
        tvEmpty.setVisibility(Util.listIsEmpty(list) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_right_titlebar)
    public void onViewClicked() {
        // The popup gets the current disturb value to show and this activity as its listener, so
        // its buttons call onDisturbListener, onClearListener or onReadListener.
        ClearMsgPopupWindow popup = new ClearMsgPopupWindow(mContext, mPresenter.getDisturb()
                , ChatInvitationActivity.this);
        popup.setNeedPopupFade(true)
                .setPopupWindowFullScreen(true)
                .showPopupWindow();
    }

    @Override
    public void onDisturbListener() {
        // The stored disturb flag is flipped by the presenter only after the server reports status
        // 0.
        mPresenter.setUserDisturb();
    }

    @Override
    public void onClearListener() {
        // IM conversations and messages are removed only for the conversations currently shown in
        // the list, whereas the LitePal delete below removes every row of the user.
        for (ConversationInvitation conversation : list) {
            String targetId = conversation.getTargetId();
            //删除会话记录
            RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, null);
            //删除本地消息
            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, null);
        }

        //清空会话列表
        LitePal.deleteAllAsync(ConversationInvitation.class, "myUserId = ?", mPresenter.getMyUserId())
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        // Reloads only after the asynchronous delete has finished, so the reload
                        // finds no rows and setCoversation shows the empty view.
                        mPresenter.getCoversation();
                    }
                });
    }

    @Override
    public void onReadListener() {
        for (ConversationInvitation conversation : list) {
            String targetId = conversation.getTargetId();
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, null);
            // A row is saved only when its stored count is not already zero, which avoids a
            // database write for rows that are already read.
            if (conversation.getUnreadMessageCount() != 0) {
                conversation.setUnreadMessageCount(0);
                conversation.save();
            }
        }
        // The saves above run before this call, so the reload reads the zeroed unread counts.
        mPresenter.getCoversation();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Listener is registered only for the accelerometer, but other sensor types are filtered
        // out anyway.
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float[] values = sensorEvent.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1]; // y轴方向的重力加速度，向前为正
        float z = values[2]; // z轴方向的重力加速度，向上为正
        //任一方向的加速度超过该阈值即视为摇晃手机
        int medumValue = 30;
        // Readings are in m/s², and gravity alone gives about 9.8, so a device at rest never
        // passes 30; for example x = 35 counts as a shake, while x = 12, y = 5, z = 9.8 does not.
        if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
            // While a shake is pending, further readings over the threshold are ignored.
            if (!isShake) {
                isShake = true;
                //新建一个线程来处理震动
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // Runs off the main thread so the 500 ms pause does not block the UI;
                            // the messages are then handled on the main thread in the order sent.
                            Thread.sleep(500);
                            //开始震动
                            mHandler.obtainMessage(START_SHAKE).sendToTarget();
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                            //完成一次晃动
                            mHandler.obtainMessage(END_SHAKE).sendToTarget();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 静态内部类，通过弱引用获取Activity
     */
    private static class MyHandler extends Handler {
        //定义对象
        private WeakReference<ChatInvitationActivity> mReference;
        /**
         * Holds the activity only between a weak-reference read and its use; handleMessage reads
         * the reference again on each message.
         */
        private ChatInvitationActivity mActivity = null;

        //构造方法
        public MyHandler(ChatInvitationActivity activity) {
            mReference = new WeakReference<ChatInvitationActivity>(activity);
            if (mReference != null) {
                //获得Activity
                mActivity = mReference.get();
            }
        }

        //处理消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets a destroyed activity be collected; messages that arrive
            // after destruction are dropped, not applied to a dead screen.
            mActivity = mReference.get();
            if (mActivity == null || mActivity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case START_SHAKE:
                    //震动300毫秒
                    mActivity.mVibrator.vibrate(300);
                    // Vibrates for 300 ms before this call, then asks the presenter to fetch a
                    // topic.
                    mActivity.getData();
                    break;
                case END_SHAKE:
                    // Runs after START_SHAKE because messages are handled in the order they were
                    // sent, re-enabling shake detection.
                    mActivity.isShake = false;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEventAndData so events stop reaching this activity once
        // it is gone.
        EventBus.getDefault().unregister(this);
    }
}
