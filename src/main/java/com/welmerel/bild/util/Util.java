/*
 * Gathers static helpers that screens across the app call. The time helpers accept seconds or
 * millis, normalise them through toSeconds, and share the under-a-day labels of withinDayStr. The
 * image helpers write their results into the image folder of the app cache and fall back to the
 * input path on failure. getCopyStr and isCopyInvite form a pair around INVITE_MARK, and the
 * conversation helpers find, fill and save LitePal rows by the key that pairKey builds. appSign,
 * version and channel are process-wide caches filled by the first successful read.
 */
package com.welmerel.bild.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.Images;
import com.welmerel.bild.rongim.message.DChatDongTuMessage;
import com.welmerel.bild.rongim.message.DChatFeiendMessage;
import com.welmerel.bild.rongim.message.DChatTipMessage;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.rongim.message.DchatMomentMessage;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

/**
 * Assorted helpers: strings, times, files and images, device info, clipboard invites, and the
 * local mirror of IM conversations (ConversationConnect / ConversationInvitation rows keyed by
 * taAndmeId = target id + "tandm" + my id).
 */
@SuppressLint("SimpleDateFormat")
public class Util {

    /**
     * An invitation (or an idle connection with a non-friend) older than this is overdue.
     */
    public static final long OVERDUE_SECONDS = 24 * 60 * 60;
    /**
     * Images whose long side is more than this many times the short side are marked "长图".
     */
    private static final int LONG_IMAGE_RATIO = 3;
    /**
     * Longest side of an image after compressImage.
     */
    private static final int COMPRESS_MAX_SIDE = 1280;
    /**
     * JPEG quality, on the 0 to 100 scale, that compressImage writes with.
     */
    private static final int COMPRESS_QUALITY = 80;
    /**
     * How long lock(View) keeps a view disabled.
     */
    private static final long LOCK_MILLIS = 1000;
    /**
     * Marks the inviter's user id inside the text made by getCopyStr, e.g. "#Bild#1024#".
     */
    private static final String INVITE_MARK = "#Bild#";
    /**
     * Group 1 captures the id after the mark up to the next "#"; Pattern.quote makes the mark
     * match as plain text, and only ids made of letters, digits, '_' and '-' are found.
     */
    private static final Pattern INVITE_PATTERN = Pattern.compile(Pattern.quote(INVITE_MARK) + "([0-9A-Za-z_-]+)#");
    /**
     * The pattern is anchored at both ends, so spaces, a "+86" prefix or a twelfth digit make the
     * number fail.
     */
    private static final Pattern CHINESE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern USER_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,32}$");

    /**
     * These caches are kept for the life of the process and never cleared; an unsuccessful read
     * leaves them null, so the next call tries again.
     */
    private static String appSign;
    private static String version;
    private static String channel;

    // ---------------------------------------------------------------- strings and lists

    public static boolean strIsEmpty(String str) {
        // Because of trim, a string of only whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes (32 characters); "" for null.
     */
    public static String stringToMD5(String str) {
        if (str == null) {
            return "";
        }
        return md5Hex(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isChinesePhoneLegal(String phone) {
        return phone != null && CHINESE_PHONE.matcher(phone).matches();
    }

    /**
     * 1 to 32 characters of Chinese, Latin letters, digits or "_".
     */
    public static boolean isValidUserName(String name) {
        return name != null && USER_NAME.matcher(name).matches();
    }

    // ---------------------------------------------------------------- times

    public static String Date2StringNoTime(Date date) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat per call keeps calls from different threads apart, since the
        // class is not thread-safe; the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Time shown above a chat message (millis): "14:05" today, "昨天 14:05", "03-08 14:05" this
     * year, "2019-03-08 14:05" before.
     */
    public static String ImTime(long timeMillis) {
        // Days are compared as year plus day of year in the device's time zone, not as 24-hour
        // spans: a message sent at 23:50 shows as "昨天 23:50" at 00:10 the next day.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String hm = new SimpleDateFormat("HH:mm").format(then.getTime());
        if (sameDay(now, then)) {
            return hm;
        }
        // Subtracting a day through Calendar also rolls the year back, so on the first day of a
        // year a message from the last day of the previous year still reads "昨天".
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) {
            return "昨天 " + hm;
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm").format(then.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(then.getTime());
    }

    /**
     * Whether a chat message needs its own time label: true when it was sent at least
     * intervalSeconds after (or before) the previous one. Both times in millis.
     */
    public static boolean isShowChatTime(long currentMillis, long previousMillis, int intervalSeconds) {
        // The multiplication is done in long, so a large interval cannot overflow int, and the
        // absolute value makes the order of the two times irrelevant. Example: with a 300 s
        // interval, messages 299 s apart give false and messages 300 s apart give true.
        return Math.abs(currentMillis - previousMillis) >= intervalSeconds * 1000L;
    }

    /**
     * Relative time of a post (seconds; millis are accepted too): "刚刚", "5分钟前", "3小时前",
     * "2天前" up to a week, then the date.
     */
    public static String convertToFeedTimeStr(long time) {
        // Example: a time 200000 s ago is past a day but under a week, and 200000 / 86400 = 2
        // gives "2天前"; a time in the future has a negative age and shows "刚刚".
        long seconds = toSeconds(time);
        long diff = System.currentTimeMillis() / 1000 - seconds;
        String withinDay = withinDayStr(diff);
        if (withinDay != null) {
            return withinDay;
        }
        if (diff < 7 * 24 * 3600) {
            return diff / (24 * 3600) + "天前";
        }
        // From one week on, the absolute date in the device's time zone replaces the relative
        // text.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /**
     * Relative time of a location or moment (seconds; millis are accepted too): "刚刚",
     * "5分钟前", "3小时前" within a day, then the same labels as ImTime.
     */
    public static String convertToChatTimeStr(long time) {
        long seconds = toSeconds(time);
        long diff = System.currentTimeMillis() / 1000 - seconds;
        String withinDay = withinDayStr(diff);
        if (withinDay != null) {
            return withinDay;
        }
        // An age of more than a day falls through to ImTime, which expects millis, hence seconds *
        // 1000.
        return ImTime(seconds * 1000);
    }

    /**
     * "刚刚", "5分钟前" or "3小时前" for an age of less than a day (seconds), null for an older one.
     */
    private static String withinDayStr(long diff) {
        // The boundaries are half-open and integer division truncates: 59 s gives "刚刚", 60 s
        // "1分钟前", 3599 s "59分钟前" and 3600 s "1小时前".
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        }
        return null;
    }

    /**
     * True when the time (seconds) is more than OVERDUE_SECONDS ago. A missing time (0 or less)
     * never counts as overdue.
     */
    public static boolean isOverdue(long time) {
        long seconds = toSeconds(time);
        if (seconds <= 0) {
            return false;
        }
        // The comparison is strict: a time exactly 86400 s old is not yet overdue, and one 86401 s
        // old is.
        return System.currentTimeMillis() / 1000 - seconds > OVERDUE_SECONDS;
    }

    /**
     * True within five minutes after the given time (millis; 0 means never).
     */
    public static boolean within5min(long timeMillis) {
        if (timeMillis <= 0) {
            return false;
        }
        long diff = System.currentTimeMillis() - timeMillis;
        // A time in the future gives a negative diff and counts as outside the window.
        return diff >= 0 && diff < 5 * 60 * 1000;
    }

    /**
     * Values above 1e11 are treated as millis and divided by 1000; everything else, including 0
     * and negative values, is returned unchanged as seconds. Example: 1600000000000 gives
     * 1600000000.
     */
    private static long toSeconds(long time) {
        // Seconds stay below 1e11 until the year 5138; millis have been above it since 1973.
        return time > 100000000000L ? time / 1000 : time;
    }

    /**
     * Both calendars must use the same time zone; every caller here builds them with
     * Calendar.getInstance and so uses the default zone.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    // ---------------------------------------------------------------- distance

    /**
     * Metres as "850m" or "3.2km".
     */
    public static String getDistance(float meters) {
        if (meters < 1000) {
            // Negative values clamp to 0 and the rest are rounded, e.g. 849.6 gives "850m".
            return Math.max(0, Math.round(meters)) + "m";
        }
        // Locale.US keeps the decimal separator a dot whatever the device language; 3249 m gives
        // "3.2km".
        return String.format(Locale.US, "%.1fkm", meters / 1000f);
    }

    /**
     * Like getDistance(float) but ends with " · ", for use as a prefix of a message text.
     */
    public static String getDistance(double meters) {
        return getDistance((float) meters) + " · ";
    }

    // ---------------------------------------------------------------- ui

    public static int getColor(int colorRes) {
        // The colour is resolved with the application context, so no activity theme takes part.
        return ContextCompat.getColor(MyApplication.getInstance(), colorRes);
    }

    public static void closeSoftInputKeyboard(Activity activity) {
        // With a null EditText, KeyboardUtil hides the keyboard through the focused view or,
        // failing that, the decor view.
        KeyboardUtil.closeInputKeyboard(activity, null);
    }

    /**
     * Disables the view for a moment so a quick second tap does not repeat its action.
     */
    public static void lock(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        // The handler runs on the main looper, so the view is re-enabled on the UI thread
        // whichever thread called lock; the runnable keeps a reference to the view until it fires.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, LOCK_MILLIS);
    }

    /**
     * Shows "GIF" on the label for a GIF link, "长图" for a very long image (its size must be
     * known), and hides the label otherwise.
     */
    public static void lengthTvIsShow(Context context, Images images, TextView textView) {
        if (textView == null) {
            return;
        }
        if (images == null) {
            textView.setVisibility(View.GONE);
            // Without image data the label is hidden rather than left as it was.
            return;
        }
        String link = images.getLink();
        // The query is stripped and case is ignored, so "a.GIF?x=1" counts as a GIF; the GIF check
        // wins even when the size would mark the image as long.
        if (link != null && stripQuery(link).toLowerCase(Locale.US).endsWith(".gif")) {
            textView.setText("GIF");
            textView.setVisibility(View.VISIBLE);
            return;
        }
        int w = images.getW();
        int h = images.getH();
        // The ratio test is strict: 300 x 900 is not long and 300 x 901 is; an unknown size (0)
        // never shows the label.
        if (w > 0 && h > 0 && (h > w * LONG_IMAGE_RATIO || w > h * LONG_IMAGE_RATIO)) {
            textView.setText("长图");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the image server (Qiniu imageView2) for a thumbnail cropped to width x height pixels.
     * Local paths, links that already carry parameters and empty links are returned unchanged.
     */
    public static String convertSpecialSizeImageUrl(String url, int width, int height) {
        // A link that already has a "?" is left alone, so parameters are never appended twice.
        // Example: width 200 and height 300 append "?imageView2/1/w/200/h/300/q/100" to the link.
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?") || width <= 0 || height <= 0) {
            return url;
        }
        return url + "?imageView2/1/w/" + width + "/h/" + height + "/q/100";
    }

    // ---------------------------------------------------------------- clipboard and invites

    public static void copyToClipBoard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null text is copied as an empty clip rather than failing.
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Invitation text shared with friends. It carries the current user's id between INVITE_MARK
     * and "#", which isCopyInvite finds again on the friend's device, plus the download link when
     * one is known.
     */
    public static String getCopyStr() {
        // The id goes in exactly as myUserId returns it, but isCopyInvite only recognises ids made
        // of letters, digits, '_' and '-'.
        String uid = SharedPreferenceUtil.getInstance().myUserId();
        String url = SharedPreferenceUtil.getInstance().getmSPrefs().getString("appDownloadUrl", "");
        StringBuilder builder = new StringBuilder("我在「Bild」等你，复制这段话后打开 Bild 就能加我为好友 ");
        builder.append(INVITE_MARK).append(uid).append('#');
        if (!TextUtils.isEmpty(url)) {
            builder.append(" 下载 Bild：").append(url);
        }
        return builder.toString();
    }

    /**
     * The inviter's user id if the clipboard holds a text made by getCopyStr, otherwise "".
     */
    public static String isCopyInvite(Activity activity) {
        if (activity == null) {
            return "";
        }
        // Each getPrimaryClip call asks the clipboard service again; the null and item-count
        // checks protect the getItemAt(0) that follows.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null
                || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a clip that holds a URI or an intent into text; only the first
        // item is examined.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(activity);
        if (text == null) {
            return "";
        }
        // find searches anywhere in the text and takes the first match, so surrounding words or
        // the appended download link do not matter.
        Matcher matcher = INVITE_PATTERN.matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    // ---------------------------------------------------------------- device and app

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(MyApplication.getInstance());
        // The application context is used, so the check works without an activity.
        return info != null && info.isConnected();
    }

    /**
     * 0 no network, 1 Wi-Fi, 2 mobile data, 3 any other connection.
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Example: an Ethernet or Bluetooth tethering connection returns 3.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reading the active network needs ACCESS_NETWORK_STATE; without it, the SecurityException
        // is treated as no network.
        try {
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * versionName of the installed app, "" when unknown. A name once read is kept for later calls
     * (one per request, see CommonParamsInterceptor).
     */
    public static String getVersion(Context context) {
        if (version != null) {
            return version;
        }
        try {
            // A null context or a missing package throws and ends in the catch, which returns ""
            // without caching anything.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName == null) {
                return "";
            }
            version = info.versionName;
            return version;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Distribution channel from the manifest meta-data UMENG_CHANNEL, "" when absent. A channel
     * once found is kept for later calls.
     */
    public static String getChannelStr(Context context) {
        if (channel != null) {
            return channel;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Any meta-data type is accepted and turned into text, so an integer channel value
                // becomes its digits.
                Object value = info.metaData.get("UMENG_CHANNEL");
                if (value != null) {
                    channel = value.toString();
                    return channel;
                }
            }
        } catch (Exception e) {
            LogUtil.e("Util", "no channel: " + e);
        }
        return "";
    }

    /**
     * Device id: the IMEI where the platform still hands it out (needs READ_PHONE_STATE, before
     * Android 10), otherwise ANDROID_ID; "" when neither is available.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        String id = null;
        // The IMEI is tried only below Android 10; any exception, such as a missing permission,
        // leaves id null so ANDROID_ID is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (Exception e) {
                id = null;
            }
        }
        // TextUtils.isEmpty also sends an empty IMEI to the fallback, not only a null one.
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                id = null;
            }
        }
        return id == null ? "" : id;
    }

    /**
     * MD5 (hex) of the certificate the installed app is signed with, so the server can tell the
     * genuine app; "" when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getAppSign() {
        if (appSign != null) {
            return appSign;
        }
        String sign = "";
        try {
            Context context = MyApplication.getInstance();
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed, into 32 lower-case hex characters; a package
                // without signatures leaves appSign null and returns "".
                sign = md5Hex(signatures[0].toByteArray());
                appSign = sign;
            }
        } catch (Exception e) {
            LogUtil.e("Util", "no signature: " + e);
        }
        return sign;
    }

    /**
     * Whole text of an assets file, "" when it cannot be read.
     */
    public static String getJsonString(Context context, String fileName) {
        if (context == null || fileName == null) {
            return "";
        }
        // try-with-resources closes the asset stream on both the success and the failure path; the
        // bytes are decoded as UTF-8.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.e("Util", "asset " + fileName + " unreadable: " + e);
            return "";
        }
    }

    // ---------------------------------------------------------------- files and images

    /**
     * Key for an image upload: a new unique name ending in ".jpg".
     */
    public static String getUploadImgKey() {
        return newKey() + ".jpg";
    }

    /**
     * Key for uploading the given file: a new unique name keeping the file's extension.
     */
    public static String getUploadImgKey(String path) {
        String ext = extensionOf(path);
        // A path without an extension gives a key without one; "JPEG" becomes ".jpg" through
        // extensionOf.
        return newKey() + (ext.isEmpty() ? "" : "." + ext);
    }

    private static String newKey() {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The key is "android/", the local day as yyyyMMdd, "/", and then the 32 hex characters of
        // a random UUID without dashes, so two uploads on the same day still differ.
        return "android/" + day + "/" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Image type read from the file's first bytes: "gif", "png", "jpg", "bmp" or "webp"; falls
     * back to the file extension, "" when unknown.
     */
    public static String getPicType(File file) {
        if (file == null) {
            return "";
        }
        // Twelve bytes cover every signature checked below; WebP is the only one that needs all
        // twelve.
        byte[] head = new byte[12];
        int n = 0;
        try (InputStream in = new FileInputStream(file)) {
            // One read may return fewer bytes than asked, or -1 for an empty file; each check
            // tests n first, so a short read simply falls through to the extension.
            n = in.read(head);
        } catch (IOException e) {
            n = 0;
        }
        // Each check compares the well-known leading bytes of one format; bytes are masked with
        // 0xFF where the expected value is above 127, because Java bytes are signed.
        if (n >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (n >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (n >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return extensionOf(file.getName());
    }

    /**
     * Type of a local file by its extension, by its content when it has none; "" when unknown.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String ext = extensionOf(path);
        // The extension wins even when the content disagrees; the file is opened only when the
        // path has no extension.
        return ext.isEmpty() ? getPicType(new File(path)) : ext;
    }

    /**
     * For GIFs, which are sent uncompressed: returns a path ending in ".gif" (a copy in the app
     * cache when the original has another name), so the file keeps its type. The original path
     * is returned when it already ends in ".gif" or the copy fails.
     */
    public static String setPicType(String path) {
        if (path == null || path.toLowerCase(Locale.US).endsWith(".gif")) {
            return path;
        }
        // The copy gets a random name in the cache image folder, so repeated calls for the same
        // source create separate files.
        File target = new File(cacheDir("image"), UUID.randomUUID().toString().replace("-", "") + ".gif");
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            // The file is copied 8 KB at a time, so a large GIF is never held in memory whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getPath();
        } catch (IOException e) {
            LogUtil.e("Util", "gif copy failed: " + e);
            return path;
        }
    }

    /**
     * Scales the image down to at most COMPRESS_MAX_SIDE pixels on its long side and writes it as
     * JPEG into the app cache; returns the new path, or the original path when it cannot be
     * decoded or written.
     */
    public static String compressImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the size, so no pixels are allocated; a file that cannot be
        // decoded as an image leaves both sizes at 0 or below and is returned as it is.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // inSampleSize is a power of two that keeps the decoded long side at 1280 or more.
        // Example: for 5000 x 3000, 5000 / 2 = 2500 keeps going (sample 2) and 5000 / 4 = 1250
        // stops, so the image decodes at about 2500 x 1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > COMPRESS_MAX_SIDE) {
            // The exact scale finishes the job: 1280 / 2500 = 0.512 turns 2500 x 1500 into 1280 x
            // 768, and each side is kept at 1 pixel or more.
            float scale = COMPRESS_MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap when the size does not change, and
            // that bitmap must not be recycled here.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File target = new File(cacheDir("image"), UUID.randomUUID().toString().replace("-", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
            return target.getPath();
        } catch (IOException e) {
            LogUtil.e("Util", "compress failed: " + e);
            return path;
        } finally {
            // The finally recycles the bitmap after writing, on success and on failure alike; the
            // caller only receives a path.
            bitmap.recycle();
        }
    }

    /**
     * PNG bytes of the bitmap (WeChat share thumbnails); recycles it when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            // A null bitmap yields an empty array rather than null.
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    private static File cacheDir(String name) {
        // The folder sits under the app's cache directory, which the system may clear when storage
        // runs low.
        File dir = new File(MyApplication.getInstance().getCacheDir(), name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, writing into it
            // throws IOException and the callers return the original path.
            dir.mkdirs();
        }
        return dir;
    }

    private static String extensionOf(String path) {
        if (path == null) {
            return "";
        }
        String name = stripQuery(path);
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, and a trailing dot means no
        // extension: "/a.b/photo" and "photo." give "", while "x.JPEG?s=1" gives "jpg".
        if (dot <= slash || dot == name.length() - 1) {
            return "";
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        return "jpeg".equals(ext) ? "jpg" : ext;
    }

    private static String stripQuery(String url) {
        int q = url.indexOf('?');
        // Only '?' is recognised, and everything from the first one onward is dropped.
        return q >= 0 ? url.substring(0, q) : url;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static String md5Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF keeps bytes above 127 from printing as negative numbers, and
                // %02x pads each byte to two digits, giving 32 characters for MD5's 16 bytes.
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- IM conversations

    /**
     * Text shown as a conversation's last message.
     */
    public static String getConversionContent(io.rong.imlib.model.Message message) {
        return message == null ? "" : contentText(message.getContent());
    }

    private static String contentText(MessageContent content) {
        if (content == null) {
            return "";
        }
        // The checks run in order and the first matching type wins; any content type not listed
        // shows "[消息]".
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return text == null ? "" : text;
        }
        if (content instanceof ImageMessage) {
            return "[图片]";
        }
        if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        if (content instanceof DChatDongTuMessage) {
            return "[表情]";
        }
        if (content instanceof DChatTopicMessage) {
            return "[话题]";
        }
        if (content instanceof DchatMomentMessage) {
            return "[动态]";
        }
        if (content instanceof DChatTipMessage) {
            String tip = ((DChatTipMessage) content).gettip();
            return tip == null ? "" : tip;
        }
        if (content instanceof DChatFeiendMessage) {
            String text = ((DChatFeiendMessage) content).getContent();
            return text == null ? "" : text;
        }
        return "[消息]";
    }

    private static String pairKey(String myUserId, Conversation conversation) {
        // The key joins the target id, "tandm" and my id, e.g. target "42" and me "7" give
        // "42tandm7"; the same conversation seen by another logged-in user therefore gets a
        // different key.
        return conversation.getTargetId() + "tandm" + myUserId;
    }

    /**
     * A new (unsaved) ConversationConnect row for the conversation, or null without one. Title
     * and icon come from the sender's user info when the other side sent the last message; the
     * read status is 1 for a message from the other side, 3 for one of mine.
     */
    public static ConversationConnect convertConversationConnect(String myUserId, Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        ConversationConnect connect = new ConversationConnect();
        // The row is filled but not saved; persisting it is left to the caller.
        fillConnect(connect, myUserId, conversation);
        return connect;
    }

    /**
     * Updates the pair's ConversationConnect row from the conversation, or creates it.
     */
    public static void saveOrUpdateConversationConnect(String myUserId, Conversation conversation) {
        if (conversation == null) {
            return;
        }
        // Looking the row up first keeps one row per pair; LitePal's save inserts a row that was
        // never saved and updates one that was loaded.
        ConversationConnect connect = findConnect(myUserId, conversation);
        if (connect == null) {
            connect = new ConversationConnect();
        }
        fillConnect(connect, myUserId, conversation);
        connect.save();
    }

    /**
     * Updates the pair's ConversationConnect row from the conversation; nothing without a row.
     */
    public static void updateConversationConnext(String myUserId, Conversation conversation) {
        if (conversation == null) {
            return;
        }
        // Unlike saveOrUpdateConversationConnect, this leaves a pair that has no row without one.
        ConversationConnect connect = findConnect(myUserId, conversation);
        if (connect != null) {
            fillConnect(connect, myUserId, conversation);
            connect.save();
        }
    }

    /**
     * Updates the pair's ConversationInvitation row from the conversation, or creates it.
     */
    public static void saveOrUpdateConversationInvitation(String myUserId, Conversation conversation) {
        if (conversation == null) {
            return;
        }
        ConversationInvitation invitation = findInvitation(myUserId, conversation);
        if (invitation == null) {
            invitation = new ConversationInvitation();
        }
        fillInvitation(invitation, myUserId, conversation);
        invitation.save();
    }

    /**
     * Updates the pair's ConversationInvitation row from the conversation; nothing without a row.
     */
    public static void updateConversationInvitation(String myUserId, Conversation conversation) {
        if (conversation == null) {
            return;
        }
        // The same rule as updateConversationConnext applies: no existing row means no write.
        ConversationInvitation invitation = findInvitation(myUserId, conversation);
        if (invitation != null) {
            fillInvitation(invitation, myUserId, conversation);
            invitation.save();
        }
    }

    private static ConversationConnect findConnect(String myUserId, Conversation conversation) {
        // findFirst returns the first matching row or null, so only that row is ever updated when
        // several share a key.
        return LitePal.where("taAndmeId = ?", pairKey(myUserId, conversation)).findFirst(ConversationConnect.class);
    }

    private static ConversationInvitation findInvitation(String myUserId, Conversation conversation) {
        return LitePal.where("taAndmeId = ?", pairKey(myUserId, conversation)).findFirst(ConversationInvitation.class);
    }

    private static void fillConnect(ConversationConnect connect, String myUserId, Conversation conversation) {
        // A null sender counts as not mine, so such a conversation is stored with read status 1.
        boolean fromMe = conversation.getSenderUserId() != null && conversation.getSenderUserId().equals(myUserId);
        connect.setTargetId(conversation.getTargetId());
        connect.setMyUserId(myUserId);
        connect.setTaAndmeId(pairKey(myUserId, conversation));
        connect.setSenderUserId(conversation.getSenderUserId());
        connect.setLatestMessageId(conversation.getLatestMessageId());
        connect.setSentTime(conversation.getSentTime());
        connect.setUnreadMessageCount(conversation.getUnreadMessageCount());
        // The preview text uses the same labels as getConversionContent.
        connect.setConversationContent(contentText(conversation.getLatestMessage()));
        connect.setConversationReadStatus(fromMe ? 3 : 1);
        String[] titleIcon = titleAndIcon(conversation, fromMe);
        // Null entries are skipped, so a title or icon saved earlier survives an update caused by
        // my own message.
        if (titleIcon[0] != null) {
            connect.setCoversationTitle(titleIcon[0]);
        }
        if (titleIcon[1] != null) {
            connect.setCoversationIcon(titleIcon[1]);
        }
    }

    private static void fillInvitation(ConversationInvitation invitation, String myUserId, Conversation conversation) {
        // This matches fillConnect except for the read status, which invitation rows do not
        // receive here.
        boolean fromMe = conversation.getSenderUserId() != null && conversation.getSenderUserId().equals(myUserId);
        invitation.setTargetId(conversation.getTargetId());
        invitation.setMyUserId(myUserId);
        invitation.setTaAndmeId(pairKey(myUserId, conversation));
        invitation.setSenderUserId(conversation.getSenderUserId());
        invitation.setLatestMessageId(conversation.getLatestMessageId());
        invitation.setSentTime(conversation.getSentTime());
        invitation.setUnreadMessageCount(conversation.getUnreadMessageCount());
        invitation.setConversationContent(contentText(conversation.getLatestMessage()));
        String[] titleIcon = titleAndIcon(conversation, fromMe);
        if (titleIcon[0] != null) {
            invitation.setCoversationTitle(titleIcon[0]);
        }
        if (titleIcon[1] != null) {
            invitation.setCoversationIcon(titleIcon[1]);
        }
    }

    /**
     * {title, icon} of the other side: from the user info the other side sent with its last
     * message, else the conversation title; null entries keep what the row already has (my own
     * messages carry my user info, not theirs).
     */
    private static String[] titleAndIcon(Conversation conversation, boolean fromMe) {
        String title = null;
        String icon = null;
        MessageContent content = conversation.getLatestMessage();
        UserInfo user = content == null ? null : content.getUserInfo();
        if (!fromMe && user != null) {
            // An empty name counts as missing, so the conversation title can take over; the
            // portrait URI is stored in its string form.
            title = TextUtils.isEmpty(user.getName()) ? null : user.getName();
            icon = user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
        }
        // The conversation title is the fallback in both directions, for my own messages as well.
        if (title == null && !TextUtils.isEmpty(conversation.getConversationTitle())) {
            title = conversation.getConversationTitle();
        }
        return new String[]{title, icon};
    }
}
