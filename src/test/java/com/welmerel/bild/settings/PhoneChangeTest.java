/*
 * Covers changing and binding a phone number. The old number is first proven with a code, then a
 * new number is entered with its own code. Other tests cover a user without a phone binding one,
 * the number check applied before a code is sent, and wrong codes and taken numbers. enterNumber
 * and verifyOldPhone hold the shared steps. Both read the code the backend last sent, so the
 * request click must come before the code is typed.
 */
package com.welmerel.bild.settings;

import android.app.Activity;
import android.content.Intent;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.ui.account.changeNewPhone.ChangePhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static com.welmerel.bild.Screens.type;
import static com.welmerel.bild.settings.AccountTest.mine;
import static com.welmerel.bild.settings.AccountTest.openAccount;
import static com.welmerel.bild.settings.SettingsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {

    /** Asks for a code for the typed number and types the code the backend sent to it. */
    static Intent enterNumber(Activity a, String phone) throws Exception {
        // The code is requested for the typed number, and the backend's last code for that same
        // number is typed back, so both steps depend on this order.
        type(a, R.id.et_login_phone_num, phone);
        click(a, R.id.bt_request_code);
        type(a, R.id.et_login_phone_code, Screens.backend().lastCode(phone));
        // Returns the intent started by the next step, or null when none was started.
        return click(a, R.id.btn_login_next);
    }

    static Activity verifyOldPhone(Activity account, String phone) throws Exception {
        // The change-phone button starts the old-phone screen, which is launched from the intent
        // it recorded.
        Activity old = Screens.launch(click(account, R.id.bt_change_phone));
        click(old, R.id.bt_test_old_request_code);
        type(old, R.id.et_test_old_login_phone_code, Screens.backend().lastCode(phone));
        return old;
    }

    @Test
    public void oldPhoneIsCheckedThenTheNewOneReplacesIt() throws Exception {
        Screens.signIn("13800003001", "Mover");
        Activity account = openAccount();
        Activity old = verifyOldPhone(account, "13800003001");
        // The old phone is shown with its 86 country code in front and the middle four digits
        // masked.
        assertEquals("86138****3001", text(old, R.id.tv_test_old_phone_num));
        Intent change = click(old, R.id.btn_test_old_login_next);
        assertEquals(ChangePhoneActivity.class.getName(), change.getComponent().getClassName());
        // isChange true marks a replacement; the bind case below sends false.
        assertTrue(change.getBooleanExtra("isChange", false));

        Activity a = Screens.launch(change);
        enterNumber(a, "13900003001");
        // The new number must reach both the backend profile and the locally stored phone.
        assertEquals("13900003001", mine().getPhone());
        assertEquals("13900003001", dm().getUserPhone());
        assertTrue(a.isFinishing());
        // A successful change finishes the whole chain: the new-number, old-phone and account
        // screens.
        assertTrue(old.isFinishing());
        assertTrue(account.isFinishing());
    }

    @Test
    public void userWithoutPhoneBindsOne() throws Exception {
        Screens.signIn("13800004001", "Binder");
        DataManager dm = dm();
        // QQ is bound first, then the phone action with no number removes the phone, leaving a
        // user whose account screen offers to bind one.
        dm.accountAction("qq", "qq-4001", null, null).blockingFirst();
        dm.accountAction("phone", null, null, null).blockingFirst();
        Activity account = openAccount();
        assertEquals("绑定号码", text(account, R.id.bt_change_phone));
        Intent bind = click(account, R.id.bt_change_phone);
        // The default here is true, so only an explicit false extra passes.
        assertFalse(bind.getBooleanExtra("isChange", true));

        Activity a = Screens.launch(bind);
        enterNumber(a, "13900004001");
        ShadowActivity done = Shadows.shadowOf(a);
        assertTrue(a.isFinishing());
        // The finished screen's result is handed to the account screen by hand; it then shows the
        // new number unmasked and offers to change it.
        Shadows.shadowOf(account).receiveResult(bind, done.getResultCode(), done.getResultIntent());
        assertEquals("13900004001", text(account, R.id.tv_account_phone));
        assertEquals("更换号码", text(account, R.id.bt_change_phone));
        assertEquals("13900004001", mine().getPhone());
    }

    @Test
    public void onlyChineseNumbersAreCheckedBeforeTheCodeIsSent() throws Exception {
        Screens.signIn("13800005001", "Checker");
        Activity a = Screens.launch(new Intent(MyApplication.getInstance(), ChangePhoneActivity.class));
        // Each is rejected before any code is sent: ten digits, a leading 12, and twelve digits.
        for (String wrong : new String[]{"1380000500", "12800005002", "138000050031"}) {
            type(a, R.id.et_login_phone_num, wrong);
            click(a, R.id.bt_request_code);
            assertEquals("您输入的手机号码有误！", ShadowToast.getTextOfLatestToast());
            assertNull(Screens.backend().lastCode(wrong));
        }
        Intent pick = click(a, R.id.lt_select_country_code);
        // Result code 1006 carries the picked country code; with 852 the eight-digit number gets a
        // code, so the Chinese number check only applies under 86.
        Shadows.shadowOf(a).receiveResult(pick, 1006, new Intent().putExtra("countryCode", "852"));
        type(a, R.id.et_login_phone_num, "61234567");
        click(a, R.id.bt_request_code);
        assertNotNull(Screens.backend().lastCode("61234567"));
    }

    @Test
    public void wrongCodesAndTakenNumbersChangeNothing() throws Exception {
        Screens.signIn("13800006002", "Taken");
        Screens.signIn("13800006001", "Stayer");
        Activity old = verifyOldPhone(openAccount(), "13800006001");
        // A wrong code starts nothing and shows an error toast.
        type(old, R.id.et_test_old_login_phone_code, "000");
        assertNull(click(old, R.id.btn_test_old_login_next));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Launched straight with isChange, reusing the verified old-phone screen as the context.
        Activity a = Screens.launch(new Intent(old, ChangePhoneActivity.class).putExtra("isChange", true));
        // The new number already belongs to the user Taken, so the change is refused and the
        // screen stays open.
        enterNumber(a, "13800006002");
        assertEquals("该手机号已被注册", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("13800006001", mine().getPhone());
        assertEquals("13800006001", dm().getUserPhone());
    }
}
