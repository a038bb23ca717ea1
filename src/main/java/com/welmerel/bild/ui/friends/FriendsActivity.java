/*
 * Hosts two tabbed lists, friends and the people the user cares about, in a ViewPager, and offers
 * an invite popup whose choices share text or an image through WeChat or QQ. initEventAndData
 * builds the tabs and creates the WeChat and QQ SDK handles. The popup then calls back into the
 * three listener methods, which either use the shared mWxApi handle or start a QQ share intent. QQ
 * results come back through onActivityResult and are shown as toasts by BaseUiListener.
 */
package com.welmerel.bild.ui.friends;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmerel.bild.R;
import com.welmerel.bild.base.SimpleActivity;
import com.welmerel.bild.ui.adapter.HomePageAdapter;
import com.welmerel.bild.ui.friends.csrelist.CareListFragment;
import com.welmerel.bild.ui.friends.friendlist.FriendsListFragment;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.popupwindow.FeiendInviteWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class FriendsActivity extends SimpleActivity implements FeiendInviteWindow.ITribeInviteListener {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.iv_right_titlebar)
    ImageView ivRightTitlebar;
    /**
     * Page fragments in tab order. Index i pairs with mTitles[i], so the two must be changed
     * together.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"好友", "关心"};
    /**
     * 微信
     */
    public IWXAPI mWxApi;
    /**
     * QQ SDK instance created in initEventAndData. Its share results are reported to
     * mTencentUiListener from onActivityResult.
     */
    public Tencent mTencent;
    private BaseUiListener mTencentUiListener;

    /**
     * Starts this screen from the given Context. A non-activity Context would need
     * FLAG_ACTIVITY_NEW_TASK, which this does not add.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("我的好友");
        ivRightTitlebar.setImageResource(R.drawable.bt_icon_add_person_black);
        ivRightTitlebar.setVisibility(View.VISIBLE);
        // The friends list goes first and the care list second, matching the order of the two
        // titles in mTitles.
        mFragments.add(new FriendsListFragment());
        mFragments.add(new CareListFragment());
        viewPager.setAdapter(new HomePageAdapter(getSupportFragmentManager(), mFragments));
        // Called after the pager has its adapter, so the tab strip can bind to the pager's pages.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
        // If either SDK handle fails to build, the error is only printed and the screen still
        // opens with its tabs.
        try {
            // 微信分享
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // qq 分享
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            mTencentUiListener = new BaseUiListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_right_titlebar)
    public void onRightClicked() {
        // Passing this as the listener routes the popup's WeChat and QQ choices back to the three
        // callbacks below.
        new FeiendInviteWindow(mContext,this).setNeedPopupFade(true).setPopupWindowFullScreen(true).showPopupWindow();
    }

    /**
     * 微信好友
     */
    @Override
    public void onWeChatFriendsListener() {
        shareWeChatText();
    }

    /**
     * 微信朋友圈
     */
    @Override
    public void onWeChatCircleListener(Bitmap bitmap) {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }

        // The full image goes to the timeline scene, with a small thumbnail attached separately as
        // thumbData.
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The 100 by 100 thumbnail is made before recycle, so the source pixels are still readable
        // when they are copied.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWxApi.sendReq(req);
    }

    @Override
    public void onQQFriendsListener() {
        shareQQTexte();
    }

    /**
     * 微信 文案 只能分享到微信好友
     */
    public void shareWeChatText() {
        // Without WeChat installed, a toast is shown and no request is built.
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = Util.getCopyStr();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = Util.getCopyStr();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        // Text goes to the chat session scene, unlike the image share above, which targets the
        // timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    /**
     * Tags each request with a type prefix plus the current milliseconds. For example, "img" at
     * 12345 ms gives "img12345", and a null type gives just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 只允许分享到QQ 好友
     */
    public void shareQQTexte() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Util.getCopyStr());
        shareIntent.setType("text/plain");
        try {
            // Names a QQ activity directly by package and class, so the text goes to QQ rather
            // than to any app that accepts plain text.
            ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            shareIntent.setComponent(comp);
            Intent intent = Intent.createChooser(shareIntent, "选择分享途径");
            if (intent == null) {
                return;
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            // On any exception, the same intent, still aimed at the QQ component, is started
            // without the chooser.
            mContext.startActivity(shareIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the QQ SDK, which reports success, error or cancel to
        // mTencentUiListener and so to the toasts below.
        Tencent.onActivityResultData(requestCode, resultCode, data, mTencentUiListener);
    }

    /**
     * 分享回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.show(getString(R.string.bt_share_success));
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show(getString(R.string.bt_share_fail));

        }

        @Override
        public void onCancel() {
            ToastUtil.show(getString(R.string.bt_share_cancel));
        }
    }

}
