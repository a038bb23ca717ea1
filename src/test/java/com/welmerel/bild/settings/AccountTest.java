/*
 * Drives the account screen against the test backend. The first test shows the masked phone, binds
 * and unbinds QQ and WeChat, then logs out. The second checks that refused binds, a stray IM
 * disconnect and a cancelled logout change nothing. The QQ bind gets its openid from a system
 * property, while WeChat binding waits for a posted WxLoginEvent. openAccount and mine are shared
 * with PhoneChangeTest.
 */
package com.welmerel.bild.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.ImDisConnectEvent;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.ui.account.AccountActivity;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.model.entity.WxUserInfoEntity;
import com.welmerel.bild.model.event.WxLoginEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static com.welmerel.bild.settings.SettingsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Launched from the application context with no extras, since the screen loads the account
     * itself.
     */
    static Activity openAccount() {
        return Screens.launch(new Intent(MyApplication.getInstance(), AccountActivity.class));
    }

    /**
     * Reads the profile from the backend each time, so checks see the server's bind flags rather
     * than the screen's labels.
     */
    static PersonEntity mine() {
        return dm().getMineInfo().blockingFirst().getData();
    }

    @Test
    public void accountShowsPhoneBindsAndUnbindsQqAndWechatAndLogsOut() throws Exception {
        Screens.signIn("13800002001", "Holder");
        DataManager dm = dm();
        Screens.connectIm();
        Activity a = openAccount();
        // The middle four digits are masked: 13800002001 shows as 138****2001.
        assertEquals("138****2001", text(a, R.id.tv_account_phone));
        assertEquals("绑定", text(a, R.id.tv_qq));

        // The QQ bind reads its openid from this property; without it the bind is refused, as the
        // second test shows. It is cleared afterwards so later tests start without one.
        System.setProperty("bild.qq.openid", "qq-2001");
        click(a, R.id.tv_qq);
        assertEquals("解除绑定", text(a, R.id.tv_qq));
        assertEquals(1, mine().getBind_qq());
        click(a, R.id.tv_qq);
        assertEquals("绑定", text(a, R.id.tv_qq));
        assertEquals(0, mine().getBind_qq());
        System.clearProperty("bild.qq.openid");

        // The click only starts the WeChat flow; the bind happens once the event arrives, and
        // idling lets the request and the label update run.
        a.findViewById(R.id.tv_wechat).performClick();
        // What WXEntryActivity posts once WeChat's OAuth answered (on the main thread on a device).
        WxUserInfoEntity wx = new WxUserInfoEntity();
        wx.setOpenid("wx-2001");
        EventBus.getDefault().post(new WxLoginEvent(wx));
        Screens.idle();
        assertEquals("解除绑定", text(a, R.id.tv_wechat));
        assertEquals(1, mine().getBind_wechat());
        click(a, R.id.tv_wechat);
        assertEquals("绑定", text(a, R.id.tv_wechat));
        assertEquals(0, mine().getBind_wechat());

        // Logging out asks for confirmation; the positive button confirms.
        a.findViewById(R.id.btn_account_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent welcome = Screens.next(a);
        // Login must be started with FLAG_ACTIVITY_CLEAR_TASK, and the session must be gone: no
        // cookies and an empty user id.
        assertEquals(LoginActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dm.getCookies().isEmpty());
        assertEquals("", dm.getUserId());
    }

    @Test
    public void refusedBindsAndStrayDisconnectsChangeNothing() throws Exception {
        Screens.signIn("13800002003", "Other");
        // Other binds qq-2003 first, so Holder's later bind with the same openid is refused.
        dm().accountAction("qq", "qq-2003", null, null).blockingFirst();
        Screens.signIn("13800002002", "Holder");
        Activity a = openAccount();
        // No openid property is set here, so the bind fails with a toast.
        click(a, R.id.tv_qq);
        assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
        System.setProperty("bild.qq.openid", "qq-2003");
        click(a, R.id.tv_qq);
        System.clearProperty("bild.qq.openid");
        assertEquals("绑定", text(a, R.id.tv_qq));
        assertEquals(0, mine().getBind_qq());

        // A disconnect event on its own must not log out, and the negative button then cancels the
        // logout: nothing is started and the cookies stay.
        EventBus.getDefault().post(new ImDisConnectEvent());
        a.findViewById(R.id.btn_account_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertNull(Screens.next(a));
        assertFalse(dm().getCookies().isEmpty());
    }
}
