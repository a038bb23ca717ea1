/*
 * Robolectric tests of phone sign-in: the splash route for a signed-in user, the SMS code button
 * and its countdown, refusal of a malformed number, and a dead server. They also cover known and
 * new users, a wrong code, the policy and terms pages, and the dialog shown when the stored
 * session is no longer valid. Each test reads its outcome from the next started intent, toasts,
 * and the account data held by dm(). Screens.backend() is the test server, and its lastCode gives
 * the code issued to a number, or null if none was.
 */
package com.welmerel.bild.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welmerel.bild.Constants;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.ui.login.register.RegisterActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.splash.SplashActivity;
import com.welmerel.bild.ui.web.NewWebViewActivity;
import com.welmerel.bild.util.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static com.welmerel.bild.Screens.type;
import static com.welmerel.bild.login.Ui.*;
import static org.junit.Assert.*;

/** Issue 6, and issue 7 jobs 1-3, 7 and 8: start, SMS code, login, web pages, forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOut() throws Exception {
        // @Before runs this ahead of every test, and @After runs close() after every test, even
        // one that fails.
        start();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void splashLeadsHomeWithCookies() throws Exception {
        Screens.signIn("13800001001", "Splash");
        assertEquals(HomeActivity.class.getName(), nextScreen(open(intent(SplashActivity.class))));
    }

    @Test
    public void requestCodeCountsDownAndResends() throws Exception {
        LoginActivity a = loginScreen();
        type(a, R.id.et_login_phone_num, "13800001002");
        TextView button = a.findViewById(R.id.bt_request_code);
        assertTrue(button.isEnabled());
        click(a, R.id.bt_request_code);
        assertNotNull(Screens.backend().lastCode("13800001002"));
        // After 2 seconds the button shows the countdown suffix and is disabled. After another 60
        // seconds (62 in all) it is enabled again with the resend text, so the countdown lasts at
        // most 62 seconds.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertTrue(button.getText().toString().endsWith("S 后重发"));
        assertFalse(button.isEnabled());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isEnabled());
        // The resend starts a fresh countdown, and the code lastCode returns afterwards is the one
        // that logs in below.
        click(a, R.id.bt_request_code);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertTrue(button.getText().toString().endsWith("S 后重发"));
        // the re-sent code logs in; the login button waits for the code
        assertFalse(a.findViewById(R.id.btn_login_next).isEnabled());
        type(a, R.id.et_login_phone_code, Screens.backend().lastCode("13800001002"));
        assertTrue(a.findViewById(R.id.btn_login_next).isEnabled());
        click(a, R.id.btn_login_next);
        assertEquals(RegisterActivity.class.getName(), nextScreen(a));
    }

    @Test
    public void wrongChineseNumberIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity a = loginScreen();
        type(a, R.id.et_login_phone_num, "12345");
        click(a, R.id.bt_request_code);
        assertEquals("您输入的手机号码有误！", ShadowToast.getTextOfLatestToast());
        // The number is refused on the device: the backend never issued a code for it.
        assertNull(Screens.backend().lastCode("12345"));
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        LoginActivity a = loginScreen();
        type(a, R.id.et_login_phone_num, "13800001007");
        // Closing the test server before the tap makes the code request fail, and the screen
        // reports this with a toast.
        Screens.backend().close();
        click(a, R.id.bt_request_code);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void existingUserLogsInToHomeWithAccountStored() throws Exception {
        LoginEntity signedUp = Screens.signIn("13800001003", "Known");
        // Logging out locally leaves the account on the backend, so the code login below finds a
        // known user, goes home and stores id, name, phone and cookies again.
        AccountUtil.getInstance().configLogOut(dm());
        LoginActivity a = codeLogin("13800001003");
        assertEquals(HomeActivity.class.getName(), nextScreen(a));
        assertTrue(a.isFinishing());
        assertEquals(signedUp.getUser().getId(), dm().getUserId());
        assertEquals("Known", dm().getUserName());
        assertEquals("13800001003", dm().getUserPhone());
        assertFalse(dm().getCookies().isEmpty());
    }

    @Test
    public void newUserGoesToRegisterWithoutSession() throws Exception {
        // A number the backend has not seen goes to registration and carries the login result. No
        // cookies are stored at this point.
        Intent next = awaitNext(codeLogin("13800001004"));
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        LoginEntity e = (LoginEntity) next.getSerializableExtra("loginEntity");
        assertEquals(1, e.getIs_perfect());
        assertEquals("phone", e.getLoginType());
        assertNotNull(e.getToken());
        assertTrue(dm().getCookies().isEmpty());
    }

    @Test
    public void wrongCodeStaysOnLoginAndTheCodeStillWorks() throws Exception {
        LoginActivity a = loginScreen();
        type(a, R.id.et_login_phone_num, "13800001005");
        click(a, R.id.bt_request_code);
        String code = Screens.backend().lastCode("13800001005");
        // Builds a wrong code of the same length by moving the first digit to the end, plus one
        // modulo 10: 1234 gives 2342, and 9999 gives 9990. The result can never equal the code,
        // since that would need all digits equal and the last one unchanged.
        type(a, R.id.et_login_phone_code, code.substring(1) + (char) ('0' + (code.charAt(0) - '0' + 1) % 10));
        click(a, R.id.btn_login_next);
        assertNull(Screens.next(a));
        assertFalse(a.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dm().getCookies().isEmpty());
        type(a, R.id.et_login_phone_code, code);
        click(a, R.id.btn_login_next);
        assertEquals(RegisterActivity.class.getName(), nextScreen(a));
    }

    @Test
    public void policyAndTermsOpenPagesServedByTheBackend() throws Exception {
        LoginActivity a = loginScreen();
        int[] buttons = {R.id.bt_user_item, R.id.bt_user_stand};
        String[] urls = {Constants.POLICY_URL, Constants.USER_STAND_URL};
        String[] titles = {"Bild 隐私政策", "Bild 用户协议"};
        // Both buttons are checked the same way: each starts the web screen with the URL in its
        // url extra, and the WebView loads exactly that URL.
        for (int i = 0; i < 2; i++) {
            click(a, buttons[i]);
            Intent next = Screens.next(a);
            assertEquals(NewWebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("url"));
            Activity web = open(next);
            WebView view = web.findViewById(R.id.web_view);
            assertEquals(urls[i], Shadows.shadowOf(view).getLastLoadedUrl());
            // what the WebView loads, and the title it reports to the title bar
            String page;
            // The shadow WebView records the URL but renders nothing, so the page is fetched from
            // the backend directly.
            try (InputStream in = new URL(urls[i]).openStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // (?s) lets the dots match line breaks, so the whole page collapses to the text
            // between the title tags. A page without them comes back unchanged and fails the check
            // below.
            String title = page.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
            assertEquals(titles[i], title);
            // The title callback is delivered by hand, as a real WebView would deliver it after
            // loading, and the title bar must show that text.
            Shadows.shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
            assertEquals(titles[i], text(web, R.id.tv_title_titlebar));
        }
    }

    @Test
    public void lostSessionOnHomeAsksToLogInAgain() throws Exception {
        Screens.signIn("13800001006", "Stale");
        // Only the cookies are replaced. The account stays signed in locally, but the backend does
        // not know this session, so opening home shows a dialog.
        dm().setCookies(new HashSet<>(Collections.singleton("session=gone")));
        Activity home = open(intent(HomeActivity.class));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        Intent next = Screens.next(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both flags checks that each one is set: with only NEW_TASK, the masked
        // value would lack CLEAR_TASK and differ.
        assertEquals(clearTask, next.getFlags() & clearTask);
        // Choosing the negative button also empties the stored cookies and the user id.
        assertTrue(dm().getCookies().isEmpty());
        assertEquals("", dm().getUserId());
    }
}
