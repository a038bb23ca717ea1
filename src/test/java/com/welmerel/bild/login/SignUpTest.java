/*
 * Robolectric tests of what follows a first login. They cover the registration form (nickname,
 * gender, birthday, city, avatar), the country code list reached from login and from phone change,
 * and WeChat and QQ sign-in. The helpers act as the user and the outside apps. pick turns the
 * wheels of the latest picker dialog, pickImage answers the image picker, chooseCountry scrolls to
 * a named country and returns its result to the caller, and wechatAnswer builds the intent WeChat
 * sends back. Results are read from the next started intent, toasts, and the profile the backend
 * returns through dm().
 */
package com.welmerel.bild.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welmerel.bild.Constants;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.ui.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.ui.login.countryCode.CountryCodeActivity;
import com.welmerel.bild.ui.login.register.RegisterActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.util.AccountUtil;
import com.welmerel.bild.weight.IndexBar;
import com.welmerel.bild.weight.IndexLayout;
import com.welmerel.bild.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static com.welmerel.bild.Screens.type;
import static com.welmerel.bild.login.Ui.*;
import static org.junit.Assert.*;

/** Issue 7 jobs 4-6: the profile a new user fills in, the country code list, WeChat and QQ login. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void loggedOut() throws Exception {
        // the device clock shows today (Robolectric's starts in 1970): the birthday picker ends today
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        start();
    }

    @After
    public void close() {
        closeAll();
        // Only the QQ test sets this property. Clearing it after every test keeps it from changing
        // the QQ outcome in later tests.
        System.clearProperty("bild.qq.openid");
    }

    static RegisterActivity registerScreen(String phone) throws Exception {
        // A number not yet known logs in by code, is sent to registration, and that screen is
        // opened and returned.
        return open(awaitNext(codeLogin(phone)));
    }

    /** Picks values on the wheels of the latest picker dialog as a user would, then confirms. */
    static void pick(String... values) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        // NumberPicker.setValue does not notify its listener. The private listener field is
        // therefore read by reflection and called with the old and new value, as a user's scroll
        // would call it.
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            // Displayed values are indexed from 0, while the value range starts at getMinValue.
            // With minimum 1 and the wanted label at index 45, the wheel is set to 46. Values are
            // matched to wheels in layout order.
            w.setValue(w.getMinValue() + Arrays.asList(w.getDisplayedValues()).indexOf(values[i]));
            ((NumberPicker.OnValueChangeListener) listener.get(w)).onValueChange(w, old, w.getValue());
        }
        d.findViewById(R.id.btnSubmit).performClick();
    }

    static void collect(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        }
        // Depth-first walk of the dialog's view tree that adds pickers in layout order. The loop
        // condition ends at once for views that are not groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** PictureSelector's answer: the picked image's compressed copy. */
    static void pickImage(Activity a, String path) {
        click(a, R.id.iv_img);
        Intent picker = Screens.next(a);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia m = new LocalMedia();
        // The content URI is only the original. The compressed path is the file the screen
        // uploads, which the register test confirms by downloading the avatar and comparing bytes.
        m.setPath("content://media/external/images/1");
        m.setCompressPath(path);
        m.setCompressed(true);
        // The picker's result is delivered to the activity as the answer to the very intent it
        // started.
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
    }

    @Test
    public void newUserRegistersWithPickedAvatarBirthdayAndCity() throws Exception {
        RegisterActivity a = registerScreen("13800002001");
        type(a, R.id.et_nickname, "小明");
        click(a, R.id.img_girl);
        click(a, R.id.tv_birthday);
        // The wheels are year, month and day in that order, and the screen shows the date as
        // year-month-day with zero-padded month and day.
        pick("1995年", "6月", "18日");
        assertEquals("1995-06-18", text(a, R.id.tv_birthday));
        click(a, R.id.tv_city);
        pick("广东省", "深圳市");
        assertEquals("广东省-深圳市", text(a, R.id.tv_city));
        // The avatar bytes are written to a temp file whose path becomes the compressed path, and
        // the same bytes must come back from the stored avatar URL.
        File img = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(img.toPath(), bytes);
        pickImage(a, img.getPath());
        click(a, R.id.btn_enter);
        assertEquals(HomeActivity.class.getName(), nextScreen(a));
        assertTrue(a.isFinishing());

        PersonEntity me = dm().getMineInfo().blockingFirst().getData();
        // The profile as the backend returns it. Gender 2 is what tapping img_girl stored.
        assertEquals(Arrays.asList("小明", 2, "1995-06-18", "广东省", "深圳市"),
                Arrays.asList(me.getName(), me.getGender(), me.getBirthday(), me.getProvince(), me.getCity()));
        assertTrue(me.getAvatar().startsWith(Constants.BASE_IMG_URL));
        try (InputStream in = new URL(me.getAvatar()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertEquals(me.getId(), dm().getUserId());
    }

    @Test
    public void nicknameRuleAndFailedUploadKeepTheScreen() throws Exception {
        RegisterActivity a = registerScreen("13800002002");
        View enter = a.findViewById(R.id.btn_enter);
        assertFalse(enter.isEnabled());
        // The nickname check runs while typing: a value with a space and an exclamation mark is
        // refused, while letters, a digit and an underscore are accepted.
        type(a, R.id.et_nickname, "a b!");
        assertFalse(enter.isEnabled());
        type(a, R.id.et_nickname, "Ming_1");
        assertTrue(enter.isEnabled());
        pickImage(a, "/nonexistent/avatar.png");
        click(a, R.id.btn_enter);
        // The failure toast can take several idle passes to show, so the main looper is idled up
        // to 20 times. Afterwards the screen must still be open, with nothing started.
        for (int i = 0; i < 20 && !"上传图片失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Screens.idle();
        }
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(a));
        assertFalse(a.isFinishing());
    }

    /** Opens the country list from the caller, picks the named country and hands its result back. */
    static Intent chooseCountry(Activity caller, String country) throws Exception {
        click(caller, R.id.tv_country_code);
        Intent request = Screens.next(caller);
        CountryCodeActivity list = open(request);
        RecyclerView rv = list.findViewById(R.id.rv_country_list);
        // Rows appear only after the list data is in place, so the looper is idled up to 40 times
        // until the RecyclerView has children.
        for (int i = 0; i < 40 && rv.getChildCount() == 0; i++) {
            Screens.idle();
        }
        View row = null;
        // Scrolls one screenful at a time until a row shows the name. With 12 rows laid out, the
        // list moves to positions 0, 12, 24 and so on, and each pass checks every visible row.
        for (int i = 0; row == null; i += rv.getChildCount()) {
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            Screens.idle();
            for (int k = 0; k < rv.getChildCount(); k++) {
                if (((TextView) rv.getChildAt(k).findViewById(R.id.tv_country_name)).getText().toString().equals(country)) {
                    row = rv.getChildAt(k);
                }
            }
        }
        row.findViewById(R.id.item_content).performClick();
        ShadowActivity shadow = Shadows.shadowOf(list);
        assertTrue(list.isFinishing());
        // The list finishes with result code 1006. That code and intent are passed unchanged to
        // the caller, as the system would pass them on return.
        assertEquals(1006, shadow.getResultCode());
        Shadows.shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        return shadow.getResultIntent();
    }

    @Test
    public void chosenCountryCodeComesBackToLoginAndIsUsed() throws Exception {
        LoginActivity login = loginScreen();
        // The result carries the code in its countryCode extra, and the login screen shows that
        // code.
        assertEquals("44", chooseCountry(login, "英国").getStringExtra("countryCode"));
        assertEquals("44", text(login, R.id.tv_country_code));
        // a number that is no Chinese mobile number is sent for +44
        type(login, R.id.et_login_phone_num, "7700900123");
        click(login, R.id.bt_request_code);
        assertNotNull(Screens.backend().lastCode("7700900123"));
    }

    @Test
    public void chosenCountryCodeComesBackToChangePhone() throws Exception {
        Screens.signIn("13800003001", "Mover");
        ChangePhoneActivity change = open(intent(ChangePhoneActivity.class).putExtra("isChange", true));
        chooseCountry(change, "中国香港");
        // The same list serves the phone change screen, which shows the chosen code in its own
        // field.
        assertEquals("852", text(change, R.id.tv_country_code));
    }

    @Test
    public void countryIndexBarJumpsToItsLetter() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.lt_select_country_code);
        CountryCodeActivity list = open(Screens.next(login));
        RecyclerView rv = list.findViewById(R.id.rv_country_list);
        for (int i = 0; i < 40 && rv.getChildCount() == 0; i++) {
            Screens.idle();
        }
        IndexBar bar = ((IndexLayout) list.findViewById(R.id.lt_country_index)).getIndexBar();
        // 21 letters A..Z (no I, O, Q, U, V): the ninth is J
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 8.5f / 21;
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the bar's horizontal centre makes the jump, after which the
        // first visible row must be the expected country.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        Screens.idle();
        int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        TextView name = rv.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.tv_country_name);
        assertEquals("吉尔吉斯斯坦", name.getText().toString());
    }

    /** What WeChat hands WXEntryActivity after the user answered the SendAuth request. */
    static Intent wechatAnswer(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "person_wx_login";
        Bundle b = new Bundle();
        // The response travels as bundle extras, beside the message extras that name the sender
        // package, SDK version and content.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=app";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return intent(WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    @Test
    public void wechatNewUserSignsUpWithAGivenAvatarThenLogsInAgain() throws Exception {
        LoginActivity login = loginScreen();
        // Opening WXEntryActivity with the answer moves the login screen on, as when WeChat
        // returns to the app, and a new WeChat account goes to registration.
        open(wechatAnswer("c0de1", BaseResp.ErrCode.ERR_OK));
        Intent next = awaitNext(login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wechat", ((LoginEntity) next.getSerializableExtra("loginEntity")).getLoginType());
        RegisterActivity reg = open(next);
        type(reg, R.id.et_nickname, "微信用户");
        // No avatar is picked here. The backend provides one, matching the pattern below, and
        // marks WeChat as bound.
        click(reg, R.id.btn_enter);
        assertEquals(HomeActivity.class.getName(), nextScreen(reg));
        PersonEntity me = dm().getMineInfo().blockingFirst().getData();
        assertEquals("微信用户", me.getName());
        assertTrue(me.getAvatar(), me.getAvatar().matches("http://cdn\\.photohost\\.example/avatar/\\d+\\.png"));
        assertEquals(1, me.getBind_wechat());

        // the same WeChat account later goes straight home
        AccountUtil.getInstance().configLogOut(dm());
        // Logging out and closing every screen before the second answer makes the new login screen
        // the one that receives it.
        closeAll();
        login = loginScreen();
        open(wechatAnswer("c0de1", BaseResp.ErrCode.ERR_OK));
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
        assertEquals(me.getId(), dm().getUserId());
    }

    @Test
    public void wechatWithoutAppOrCancelledDoesNotLogIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.img_weixin);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(login));
        // A cancelled answer with no code only closes the entry screen: nothing follows on login
        // and no cookies are stored.
        Activity entry = open(wechatAnswer(null, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(entry.isFinishing());
        Screens.idle();
        assertNull(Screens.next(login));
        assertTrue(dm().getCookies().isEmpty());
    }

    @Test
    public void qqLoginReachesThirdLogin() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.img_qq);
        // Without the openid property, the QQ tap fails with a toast and starts nothing. With it
        // set, the same tap leads to registration with a QQ login result and a non-empty token.
        assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(login));
        System.setProperty("bild.qq.openid", "qq-openid-1");
        click(login, R.id.img_qq);
        Intent next = awaitNext(login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        LoginEntity e = (LoginEntity) next.getSerializableExtra("loginEntity");
        assertEquals("qq", e.getLoginType());
        assertFalse(e.getToken().isEmpty());
    }
}
