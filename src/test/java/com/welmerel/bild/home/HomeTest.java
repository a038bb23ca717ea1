/*
 * Tests the home screen's start: invite text on the clipboard, location, IM connection, friend
 * requests, the two-page pager and back handling, and the invite window's sharing to WeChat and
 * QQ. Accounts are made with Screens.signIn, and the first test signs Me in again last so that the
 * home screen and IM client run as Me. Results are read back from the backend through dm() and
 * userJson(), from started intents through Screens.next, and from the views.
 */
package com.welmerel.bild.home;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.event.ImConnectEvent;
import com.welmerel.bild.ui.adapter.HomePageAdapter;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.main.discover.DiscoveryFragment;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.util.Util;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.popup;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeBase {
    static String userJson(LoginEntity who) {
        // The user's stored record as JSON, so tests can look for fields such as lon or location.
        return new Gson().toJson(dm().getUserInfo(who.getUser().getId()).blockingFirst().getData());
    }

    @Test
    public void homeStartsConnectsLocatesAndAddsTheInvitedFriend() throws Exception {
        LoginEntity bob = Screens.signIn("13900000002", "Bob");
        // Read while Bob is signed in, so this is Bob's invite text; it goes back on the clipboard
        // just before launch.
        String invite = Util.getCopyStr();
        LoginEntity me = Screens.signIn("13900000001", "Me");
        Screens.signIn("13900000003", "Carl");
        // Carl, signed in at this point, sends a friend request to Me.
        dm().applyFriend(me.getUser().getId()).blockingFirst();
        // Me signs in again so the home screen runs as Me, not Carl.
        Screens.signIn("13900000001", "Me");
        Util.copyToClipBoard(RuntimeEnvironment.getApplication(), invite);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);

        HomeActivity home = launchHome();
        gpsFixes(39.9, 116.4, 5);

        assertEquals(Screens.backend().baseUrl(), dm().getAppDownloadUrl());
        assertNotNull(EventBus.getDefault().getStickyEvent(ImConnectEvent.class));
        assertEquals(me.getUser().getId(), RongIMClient.getInstance().getCurrentUserId());
        // Carl's pending request shows as the red point here and as an unread count of 1 on the
        // discovery page.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_red_point).getVisibility());
        ViewPager pages = home.findViewById(R.id.vp_home);
        DiscoveryFragment discovery = (DiscoveryFragment) ((HomePageAdapter) pages.getAdapter()).getItem(1);
        assertEquals("1", text(discovery.getView(), R.id.tv_unread));
        assertEquals(39.9, MyApplication.mPoint.getLatitude(), 0.01);
        // The location reached the backend: the stored user's lon starts with 116.4.
        assertTrue(userJson(me), userJson(me).contains("\"lon\":\"116.4"));
        // Bob's invite on the clipboard made Bob a friend and opened a chat with him.
        Intent chat = Screens.next(home);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.getUser().getId(), chat.getStringExtra("targetId"));
        assertEquals(bob.getUser().getId(), dm().getFriends(null).blockingFirst().getData().getList().get(0).getId());

        home.findViewById(R.id.img_avatar).performClick();
        assertEquals(1, pages.getCurrentItem());
        // The first back returns the pager from page 1 to page 0; the second sends the app home
        // without finishing the screen.
        home.onBackPressed();
        assertEquals(0, pages.getCurrentItem());
        home.onBackPressed();
        assertTrue(Shadows.shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    @Test
    public void ownInviteIsIgnoredAndALocationWithoutPermissionIsCleared() throws Exception {
        LoginEntity me = Screens.signIn("13900000011", "Me");
        String invite = Util.getCopyStr();
        Util.copyToClipBoard(RuntimeEnvironment.getApplication(), invite);
        dm().setLocation("116.4", "39.9").blockingFirst();
        MyApplication.mPoint = new DPoint(39.9, 116.4);
        HomeActivity home = launchHome();
        // The invite is Me's own, so no screen opens and the clipboard keeps its text.
        assertNull(Screens.next(home));
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Without the location grant, the stored point and the backend's location are both cleared
        // at start.
        assertNull(MyApplication.mPoint);
        assertFalse(userJson(me), userJson(me).contains("location"));
    }

    static void chooseInInviteWindow(HomeActivity home, int choice) throws Exception {
        RecyclerView list = home.findViewById(R.id.list_echo);
        // The invite button sits in the list's last row.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.tv_invite_friend).performClick();
        popup(choice).performClick();
        settle();
    }

    @Test
    public void inviteWindowSharesThroughWeChatAndQq() throws Exception {
        LoginEntity me = Screens.signIn("13900000021", "Me");
        HomeActivity home = launchHome();
        chooseInInviteWindow(home, R.id.tv_wechat_friends);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(home));

        // WeChat as its SDK knows it: the package, signed with WeChat's certificate.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package is signed with the value the WeChat SDK itself holds, read from its private
        // field, so the SDK takes it as WeChat.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        Shadows.shadowOf(home.getPackageManager()).installPackage(wechat);

        chooseInInviteWindow(home, R.id.tv_wechat_friends);
        Intent toWeChat = Screens.next(home);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String text = ((WXTextObject) req.message.mediaObject).text;
        // The shared text carries the marker #Bild#, Me's id and a closing #.
        assertTrue(text, text.contains("#Bild#" + me.getUser().getId() + "#"));

        chooseInInviteWindow(home, R.id.tv_wechat_circle);
        req = new SendMessageToWX.Req(Screens.next(home).getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The circle choice shares an image to the timeline instead of text.
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);

        chooseInInviteWindow(home, R.id.tv_qq_friends);
        // QQ is reached through a wrapping intent that carries the real one in EXTRA_INTENT, with
        // the same text as the WeChat message.
        Intent toQq = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq", toQq.getComponent().getPackageName());
        assertEquals(text, toQq.getStringExtra(Intent.EXTRA_TEXT));
    }
}
