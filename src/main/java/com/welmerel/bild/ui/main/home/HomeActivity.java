/*
 * Runs the main screen, a two-page pager with the echo page at index 0 and the discovery page at
 * index 1. On setup it builds the pages, asks its presenter for startup data and the IM token, and
 * prepares a single-shot location client. Each resume reconnects to RongIM if needed, refreshes
 * friend requests and locates again when permission is held. Event bus subscriptions react to
 * alive signals carrying pasted invite ids and to forced logouts. Pressing Back on the first page
 * sends the app to the home screen instead of closing it.
 */
package com.welmerel.bild.ui.main.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.AliveEntity;
import com.welmerel.bild.model.event.ImConnectEvent;
import com.welmerel.bild.model.event.NeedLoginEvent;
import com.welmerel.bild.ui.adapter.HomePageAdapter;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.main.discover.DiscoveryFragment;
import com.welmerel.bild.ui.main.echo.EchoFragment;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.viewpager.DepthPageTransformer;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.pushperm.ResultCallback;
import io.rong.pushperm.RongPushPremissionsCheckHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class HomeActivity extends BaseActivity<HomePresenter> implements IHomeContract.View {
    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    /**
     * Created in initLocation and released in destroyLocation; startLocation and stopLocation
     * dereference it without a check, so both need it set.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * The order of pages added here fixes the indices used by toEcho, toDiscover and
     * onBackPressed.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private EchoFragment echoFragment;
    private DiscoveryFragment discoveryFragment;
    private HomePageAdapter homePageAdapter;

    /**
     * 定位结果回调
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stopping on the first callback makes each startLocation a one-shot fix, even though
            // the option sets a repeat interval.
            stopLocation();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // A successful fix is kept in the shared MyApplication.mPoint and sent to the
                    // presenter as strings, longitude first; a failed fix changes nothing.
                    MyApplication.mPoint = new DPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mPresenter.setMyLocation("" + aMapLocation.getLongitude(), "" + aMapLocation.getLatitude());
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // EventBus rejects a second register of the same subscriber, so the guard lets this setup
        // run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewPager.setPageTransformer(false, new DepthPageTransformer());
        echoFragment = new EchoFragment();
        discoveryFragment = new DiscoveryFragment();
        mFragments.add(echoFragment);
        mFragments.add(discoveryFragment);
        homePageAdapter = new HomePageAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(homePageAdapter);
        mPresenter.getCollocationInfo();
        mPresenter.alive();
        mPresenter.getRongImToken();
        mPresenter.pickUpTopic();
        // The push permission prompt appears only while the presenter says it should, and choosing
        // to go to settings records through setPushSettingNotShow that it should not.
        if(mPresenter.getPushSettingIsShow()){
            RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog(HomeActivity.this, new ResultCallback() {
                @Override
                public boolean onBeforeShowDialog(String packageName) {
                    return false;
                }

                @Override
                public void onAreadlyOpened(String packageName) {

                }

                @Override
                public void onFailed(String packageName, FailedType type) {

                }

                @Override
                public void onGoToSetting(String packageName) {
                    mPresenter.setPushSettingNotShow();
                }
            });
        }
        // The client is set up before the permission branch because havePermission calls
        // startLocation.
        initLocation();
        // Both outcomes of the request call setNeedCheckLocation, so the check is recorded whether
        // permission was granted or refused.
        if (mPresenter.isNeedCheckLocation()) {
            PermissonUtil.checkPermission(mContext, new PermissionListener() {
                @Override
                public void havePermission() {
                    mPresenter.setNeedCheckLocation();
                    startLocation();
                }

                @Override
                public void requestPermissionFail() {
                    mPresenter.setNeedCheckLocation();
                    // The toast reports that location permission was not obtained.
                    ToastUtil.show("获取定位权限失败");
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        } else {
            // When no request is made and coarse location is not granted, the presenter clears the
            // stored location.
            if(ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                mPresenter.clearLocation();
            }
        }
    }


    private void initLocation() {
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setGpsFirst(true);
        // Prefers GPS and sets 10000 ms, a 10 second gap between fixes in continuous mode.
        mOption.setInterval(10000);
        return mOption;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page timing started here ends in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("home");
        // Reconnection, the friend request count and location are refreshed on every resume, not
        // only on creation.
        imConnect();
        mPresenter.getFriendApplyList();
        if(ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            startLocation();
        }else{
            // The null check on mPoint means clearLocation runs once after permission is lost, not
            // on every resume.
            if(MyApplication.mPoint != null){
                mPresenter.clearLocation();
                MyApplication.mPoint = null;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("home");
    }

    @Override
    public void setApplySize(final int size) {
        // runOnUiThread runs the update at once on the main thread and posts it from any other
        // thread; both pages show the same count.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                echoFragment.setTvRedPoint(size);
                discoveryFragment.setTvUnRead(size);
            }
        });

    }

    @Subscribe
    public void onEvent(AliveEntity entity) {
        mPresenter.alive();
        //跳转好友链接过来的 是否复制口令
        String invitId = Util.isCopyInvite(this);
        // The id is skipped when empty or equal to the current user, so users cannot add
        // themselves. After a request the clipboard is overwritten so the same text does not
        // trigger another request on the next event.
        if (!TextUtils.isEmpty(invitId) && !invitId.equals(mPresenter.getMyUserId())) {
            mPresenter.addFriendByCoordinate(invitId);
            Util.copyToClipBoard(this, "");
        }
    }

    @Subscribe
    public void onEvent(NeedLoginEvent event) {
        // The dialog cannot be dismissed by Back or an outside touch. Its only button logs out and
        // opens the welcome screen, passing FLAG_ACTIVITY_CLEAR_TASK.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.bt_need_login).setCancelable(false)
                .setNegativeButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.logout();
                        IntentUtil.getInstance().gotoWelcomeActivity(HomeActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }).create();
        AlertDialog dialog = builder.create();
        // The overlay window type lets the dialog show above other apps. Newer platforms take
        // TYPE_APPLICATION_OVERLAY, older ones TYPE_SYSTEM_ALERT. Without the overlay permission
        // it stays a dialog of this screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void toDiscover() {
        // Index 1 is discoveryFragment in mFragments; true animates the move through
        // DepthPageTransformer.
        mViewPager.setCurrentItem(1, true);
    }

    public void toEcho() {
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    public void connectRongIm(String token) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
                // Posted sticky so that subscribers registered after the connection still receive
                // the success.
                EventBus.getDefault().postSticky(new ImConnectEvent("inStatus", "success"));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Failures go only to analytics: RC_CONN_USER_BLOCKED gets one info label and
                // every other code gets another.
                Map<String, String> map = new HashMap<>();
                if (errorCode.getValue() == RongIMClient.ErrorCode.RC_CONN_USER_BLOCKED.getValue()) {
                    map.put("info", "被禁言");
                } else {
                    map.put("info", "连接失败");
                }
                MobclickAgent.onEvent(mContext,"rongyun_connect_error",map);
            }
        });
    }

    @Override
    public void addFriendSuccess(String targetId) {
        // Once a friend is added, the chat with that user opens at once.
        ChatActivity.actionStart(HomeActivity.this, targetId, "", "", -1, false);
    }

    @Override
    protected void onDestroy() {
        // Location is released and the event bus subscription removed, matching the register in
        // initEventAndData.
        super.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
    }

    public void imConnect() {
        // Connects only when the status is anything other than CONNECTED, using the token cached
        // in MyApplication.token; unlike connectRongIm, success posts nothing.
        if (!RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIMClient.connect(MyApplication.token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    mPresenter.getRongImToken(); //从新获取token
                }

                @Override
                public void onSuccess(String userId) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Map<String, String> map = new HashMap<>();
                    if (errorCode.getValue() == RongIMClient.ErrorCode.RC_CONN_USER_BLOCKED.getValue()) {
                        map.put("info", "被禁言");
                    } else {
                        map.put("info", "连接失败");
                    }
                    MobclickAgent.onEvent(mContext,"rongyun_connect_error",map);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // On the echo page Back moves the user to the launcher instead of finishing the activity;
        // on any other page it returns to the echo page.
        if(mViewPager.getCurrentItem()==0){
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            try{
                startActivity(home);
            }catch(Exception e){
                try {
                    home.setComponent(new ComponentName("com.huawei.android.internal.app", "com.huawei.android.internal.app.HwResolverActivity"));
                    startActivity(home);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try{
                        startHuaweiSettingActOfDefLauncher();
                    }catch(Exception e2){
                        e2.printStackTrace();
                        startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }
            }
        }else{
            mViewPager.setCurrentItem(0,true);
        }
    }



    public void startHuaweiSettingActOfDefLauncher(){
        // Builds a MAIN/HOME filter and an intent with the same action and category. It then opens
        // the system settings' preferred-app screen with extras naming this package and activity
        // class as the home app, marked as already confirmed.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        String action=filter.getAction(0);
        String category=filter.getCategory(0);
        Intent homeFilterIntent = new Intent(action);
        homeFilterIntent.addCategory(category);
        Intent i=new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClassName("com.android.settings", "com.android.settings.Settings$PreferredSettingsActivity");
        i.putExtra("preferred_app_package_name", getPackageName());
        i.putExtra("preferred_app_class_name", getClass().getName());
        i.putExtra("is_user_confirmed", true);
        i.putExtra("preferred_app_intent",homeFilterIntent);
        i.putExtra("preferred_app_intent_filter",filter);
        i.putExtra("preferred_app_label","默认桌面设置");
        startActivity(i);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The option is reapplied before each start; calling this before initLocation or after
        // destroyLocation would hit a null client.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check makes a repeated call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
