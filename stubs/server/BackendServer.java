// Stand-in for the Bild backend server (not available): serves the endpoints the app's presenters call
// (accounts by SMS code or WeChat/QQ openid, profiles, labels, friends, blocks, moments, topics, reports,
// upload tokens), a Qiniu-compatible form upload with file download, the WeChat OAuth calls and the two
// static pages, over in-memory data. A topic reaches its receivers as an IM topic message (ImServer).
package server;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;

import io.rong.imlib.ImServer;
import io.rong.imlib.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replies use the app's envelope {"status":0,"message":...,"data":...}; status != 0 is an error. A call
 * that needs a user and has no valid "session" cookie gets HTTP 200 with status 401, which RxUtil turns
 * into ApiException(401) and CommonSubscriber into NeedLoginEvent. A new phone or openid gets a user
 * whose profile is incomplete (is_perfect 1, no session, a one-time "token" for prefect_user_info);
 * a complete profile gets is_perfect 0 and a session cookie.
 */
public class BackendServer implements AutoCloseable {

    /** Same AES key as ChangePhoneActivity.aesKey, which signs change_mobile requests. */
    private static final String SIGN_KEY = "PHONE_CHANGE_AES_KEY_PLACEHOLDER";
    private static final String[] HOT_LABELS = {"音乐", "电影", "旅行", "美食", "摄影", "运动", "读书", "游戏",
            "宠物", "动漫", "健身", "咖啡"};
    private static final int PAGE = 20;
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    /** The compiled route patterns of match(), by regex. */
    private static final Map<String, Pattern> ROUTES = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final SecureRandom rnd = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> regTokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Long> upTokens = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<Integer, Moment> moments = new LinkedHashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextUserId = 1000001, nextMomentId = 1, nextTopicId = 1;

    private static class User {
        int id;
        String phone, countryCode = "86", qq, wechat, name, avatar, motto, birthday, province, city, coordinates;
        String lat, lon;
        long locTime;
        int gender;
        boolean complete;
        int[] push = {1, 1, 1};
        Set<Integer> labels = new LinkedHashSet<>(), friends = new LinkedHashSet<>(), applicants = new LinkedHashSet<>(),
                blocked = new LinkedHashSet<>(), following = new LinkedHashSet<>();
        Map<Integer, String> notes = new HashMap<>();
        Map<Integer, Long> momentReads = new HashMap<>();
    }

    private static class Moment {
        int id, owner, type;
        String url, text;
        long createdMs;
        boolean hidden;
    }

    private static class Topic {
        int id, owner, category, second;
        String text, voice, video;
        List<String> images, labels;
        boolean random;
        long createdMs;
        Set<Integer> receivers = new LinkedHashSet<>(), repliers = new LinkedHashSet<>();
    }

    private static class Code {
        String code;
        long expires;
        int failures;
    }

    private static class Part {
        String name, type;
        byte[] data;
    }

    private static class Req {
        String method, path, contentType, session;
        byte[] body;
        Map<String, List<String>> params = new LinkedHashMap<>();
        List<String> setCookies = new ArrayList<>();

        String param(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> list(String k) {
            List<String> v = params.get(k);
            return v == null ? new ArrayList<>() : v;
        }

        int intParam(String k, int def) {
            try {
                return Integer.parseInt(param(k).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bild-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Bild backend stand-in on " + s.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return baseUrl;
    }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code last sent to this phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        Code c = codes.get(phone == null ? null : phone.trim());
        return c == null ? null : c.code;
    }

    /** The last report received (kind, target, type, publisher, desc, images, reporter), or null. */
    public synchronized Map<String, Object> lastReport() {
        return reports.isEmpty() ? null : new LinkedHashMap<>(reports.get(reports.size() - 1));
    }

    /** The topic last published: owner, category, text, images, voice, video, second, labels, receivers, random. */
    public synchronized Map<String, Object> lastTopic() {
        Topic t = topics.get(nextTopicId - 1);
        return t == null ? null : obj("owner", t.owner, "category", t.category, "text", t.text, "images", t.images, "voice", t.voice,
                "video", t.video, "second", t.second, "labels", t.labels, "receivers", new ArrayList<>(t.receivers), "random", t.random);
    }

    public synchronized int feedbackCount() {
        return feedback.size();
    }

    /** Id of the newest topic with this text, or null. */
    public synchronized Integer topicId(String text) {
        Integer id = null;
        for (Topic t : topics.values()) if (text.equals(t.text)) id = t.id;
        return id;
    }

    /** Whether the user has replied to the topic. */
    public synchronized boolean replied(int topicId, String userId) {
        Topic t = topics.get(topicId);
        return t != null && t.repliers.contains(parseId(userId));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Raw out;
        Req r = null;
        try {
            r = read(ex);
            Object res;
            try {
                res = route(r);
            } catch (Fail f) {
                res = err(f.code, f.getMessage());
            }
            if (res == null) {
                out = new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (res instanceof Raw) {
                out = (Raw) res;
            } else {
                out = new Raw(200, JSON, gson.toJson(res).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            out = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (r != null) {
            for (String c : r.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.getResponseHeaders().set("X-Reqid", token(8));
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8").replaceAll("^/+", "");
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("session")) {
                    r.session = kv[1];
                }
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
        }
        r.body = bos.toByteArray();
        String ct = r.contentType.toLowerCase(Locale.ROOT);
        // Body fields first: param() returns the first value, and the common query parameters include a "sign".
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (ct.startsWith("application/json") && r.body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    if (en.getValue().isJsonArray()) {
                        for (JsonElement v : en.getValue().getAsJsonArray()) {
                            add(r.params, en.getKey() + "[]", v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    } else if (en.getValue().isJsonPrimitive()) {
                        add(r.params, en.getKey(), en.getValue().getAsString());
                    }
                }
            }
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        return r;
    }

    private static void parseForm(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            add(into, URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void add(Map<String, List<String>> m, String k, String v) {
        List<String> l = m.get(k);
        if (l == null) {
            m.put(k, l = new ArrayList<>());
        }
        l.add(v);
    }

    private static String[] match(Req r, String method, String regex) {
        if (!r.method.equals(method)) {
            return null;
        }
        Matcher m = ROUTES.computeIfAbsent(regex, Pattern::compile).matcher(r.path);
        if (!m.matches()) {
            return null;
        }
        String[] g = new String[m.groupCount()];
        for (int i = 0; i < g.length; i++) {
            g[i] = m.group(i + 1);
        }
        return g;
    }

    // ---------------------------------------------------------------- routes

    private synchronized Object route(Req r) throws Exception {
        String[] g;
        // public
        if (match(r, "POST", "v1/user/send_code") != null) return sendCode(r);
        if (match(r, "POST", "v2/user/login_register_2_1|v1/user/verify_phone") != null) return phoneLogin(r);
        if (match(r, "POST", "v2/user/third_login_2_1") != null) return thirdLogin(r);
        if (match(r, "POST", "v2/user/prefect_user_info") != null) return prefect(r, null);
        if (match(r, "POST", "v2/user/third_prefect_user_info") != null) return prefect(r, thirdType(r.param("type")));
        if ((g = match(r, "GET", "v1/qiniu(?:/(voice|video))?/auth")) != null) return upToken(g[0] == null ? "img" : g[0]);
        if (match(r, "GET", "p") != null) return collocation(r);
        if (match(r, "POST", "") != null) return upload(r);
        if ((g = match(r, "GET", "files/(.+)")) != null) return download(g[0]);
        if (match(r, "GET", "sns/oauth2/access_token") != null) return wxAccessToken(r);
        if (match(r, "GET", "sns/userinfo") != null) return wxUserInfo(r);
        if ((g = match(r, "GET", "(policy|terms)\\.html|")) != null) return html(g[0]);
        // account and profile
        User me = me(r);
        if (match(r, "POST", "v1/user/logout") != null) return logout(r);
        if (match(r, "GET", "v1/user") != null) return ok(person(me, me));
        if (match(r, "POST", "v1/user") != null) return editUser(r, me);
        if ((g = match(r, "GET", "v1/users/([^/]+)")) != null) return ok(person(user(g[0]), me));
        if (match(r, "POST", "v1/account_action") != null) return accountAction(r, me);
        if (match(r, "POST", "v1/user/change_mobile") != null) return changePhone(r, me);
        if (match(r, "GET", "v1/alive") != null) return ok(obj("user", person(me, me), "unread", unread(me), "push", push(me),
                "unreadTribe", new HashMap<>(), "functionSwitch", obj("chatroom", false)));
        if (match(r, "GET", "v1/rongyun/token") != null) return imToken(me);
        if (match(r, "POST", "v1/user/feedback") != null) return feedback(r, me);
        if (match(r, "POST", "v1/user/set_location") != null) return setLocation(r, me);
        if (match(r, "POST", "v1/user/clear_location") != null) {
            me.lat = me.lon = null;
            return done();
        }
        if (match(r, "POST", "v1/user/not_disturb") != null) return done();
        // labels
        if (match(r, "GET", "v1/label/hot") != null) return ok(labels(null));
        if (match(r, "GET", "v1/user/labels") != null) return ok(labels(me));
        if (match(r, "POST", "v1/user/set_labels") != null) return setLabels(r, me);
        // friends, follows, blocks, contacts
        if ((g = match(r, "POST", "v1/user/friend/([^/]+)/apply")) != null) return applyFriend(me, user(g[0]));
        if ((g = match(r, "POST", "v1/user/friend/([^/]+)/access_apply")) != null) return accessApply(me, user(g[0]));
        if ((g = match(r, "POST", "v1/user/friend/([^/]+)/del")) != null) return delFriend(me, user(g[0]));
        if (match(r, "GET", "v1/user/friend/apply_list") != null) return applyList(me);
        if (match(r, "POST", "v1/user/friend/set_note") != null) return setNote(r, me);
        if (match(r, "GET", "v1/user/friends") != null) return ok(page(me.friends, r, me));
        if (match(r, "POST", "v1/user/add_friend") != null) return addByCode(r, me);
        if (match(r, "POST", "v1/user/set_contacts") != null) {
            user(r.param("target_uid")); // 404 for an unknown user
            return done();
        }
        if (match(r, "GET", "v1/user/followings") != null) return ok(page(me.following, r, me));
        if ((g = match(r, "POST", "v1/users/([^/]+)/(follow|unfollow)")) != null) {
            User u = other(me, g[0]);
            if (g[1].equals("follow")) me.following.add(u.id); else me.following.remove(u.id);
            return done();
        }
        if (match(r, "GET", "v1/user/blacklist") != null) return ok(page(me.blocked, r, me));
        if ((g = match(r, "POST", "v1/user/([^/]+)/(shield|unshield)")) != null) {
            User u = other(me, g[0]);
            if (g[1].equals("shield")) me.blocked.add(u.id); else me.blocked.remove(u.id);
            return done();
        }
        // moments
        if ((g = match(r, "GET", "v1/user/([^/]+)/moments")) != null) return userMoments(me, user(g[0]));
        if ((g = match(r, "POST", "v1/user/moment/([^/]+)/(del|private)")) != null) return changeMoment(me, g[0], g[1]);
        if ((g = match(r, "POST", "v1/user/moment/([^/]+)/read_moment")) != null) {
            me.momentReads.put(user(g[0]).id, System.currentTimeMillis());
            return done();
        }
        // topics
        if (match(r, "POST", "v1/topic/publish") != null) return publish(r, me);
        if (match(r, "GET", "v1/topic/(pickup|new_register)") != null) return pickUp(me);
        if ((g = match(r, "POST", "v1/topic/([^/]+)/reply")) != null) return replyTopic(me, g[0]);
        // reports
        if ((g = match(r, "POST", "v1/voices/([^/]+)/reported")) != null) return report(r, me, "voice", g[0]);
        if ((g = match(r, "POST", "v1/comments/([^/]+)/report")) != null) return report(r, me, "comment", g[0]);
        if ((g = match(r, "POST", "v1/dynamics/([^/]+)/report")) != null) return report(r, me, "dynamic", g[0]);
        if ((g = match(r, "POST", "v1/dynamics/([^/]+)/comment/([^/]+)/report")) != null)
            return report(r, me, "dynamic_comment", g[0] + "/" + g[1]);
        if ((g = match(r, "POST", "v1/tribes/([^/]+)/report")) != null) return report(r, me, "tribe", g[0]);
        if ((g = match(r, "POST", "v1/users/([^/]+)/reported")) != null) return report(r, me, "user", String.valueOf(user(g[0]).id));
        return null;
    }

    // ---------------------------------------------------------------- accounts

    private Object sendCode(Req r) {
        String phone = phone(r.param("phone"));
        Code c = new Code();
        int digits = rnd.nextBoolean() ? 4 : 6;
        c.code = String.format(Locale.ROOT, "%0" + digits + "d", rnd.nextInt(digits == 4 ? 10000 : 1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(phone, c);
        // the SMS gateway's part: the code can be read from the server's side
        System.out.println("SMS code for " + phone + ": " + c.code);
        return done();
    }

    private void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis() || code == null || !c.code.equals(code.trim())) {
            if (c != null && ++c.failures >= 5) {
                codes.remove(phone);
            }
            throw new Fail(400, "验证码错误");
        }
        codes.remove(phone);
    }

    private Object phoneLogin(Req r) {
        String phone = phone(r.param("phone"));
        checkCode(phone, r.param("code"));
        User u = byPhone(phone);
        boolean created = u == null;
        if (created) {
            u = newUser();
            u.phone = phone;
            u.countryCode = countryCode(r.param("country_code"));
        }
        return ok(login(u, r, created));
    }

    private Object thirdLogin(Req r) {
        String type = thirdType(r.param("type"));
        String openid = required(r.param("openid"), "缺少openid");
        User u = byOpenid(type, openid);
        boolean created = u == null;
        if (created) {
            u = newUser();
            setOpenid(u, type, openid);
        }
        return ok(login(u, r, created));
    }

    private Object prefect(Req r, String type) {
        String token = r.param("token");
        Integer uid = token == null ? null : regTokens.get(token);
        if (uid == null) {
            throw new Fail(400, "注册信息已失效，请重新登录");
        }
        User u = users.get(uid);
        if (type != null && openidOf(u, type) == null) {
            throw new Fail(400, "登录方式不匹配");
        }
        String name = trim(r.param("name"));
        if (name == null && u.name == null) {
            throw new Fail(400, "请填写昵称");
        }
        editProfile(r, u);
        u.complete = true;
        regTokens.remove(token);
        return ok(login(u, r, false));
    }

    private Object editUser(Req r, User me) {
        editProfile(r, me);
        return done();
    }

    private void editProfile(Req r, User u) {
        String name = trim(r.param("name"));
        if (r.param("name") != null && name == null) {
            throw new Fail(400, "昵称不能为空");
        }
        if (name != null && name.length() > 20) {
            throw new Fail(400, "昵称太长");
        }
        String birthday = trim(r.param("birthday"));
        if (birthday != null && birthdayDate(birthday) == null) {
            throw new Fail(400, "生日格式错误");
        }
        int gender = r.intParam("gender", u.gender);
        if (gender < 0 || gender > 2) {
            throw new Fail(400, "性别错误");
        }
        if (name != null) u.name = name;
        if (r.param("avatar") != null) u.avatar = trim(r.param("avatar"));
        if (r.param("motto") != null) u.motto = r.param("motto");
        if (r.param("birthday") != null) u.birthday = birthday;
        if (r.param("province") != null) u.province = trim(r.param("province"));
        if (r.param("city") != null) u.city = trim(r.param("city"));
        u.gender = gender;
    }

    /** The account reply of a login or phone change. */
    private Map<String, Object> accountData(User u) {
        return obj("user", person(u, u), "unread", unread(u), "push", push(u), "coordinates", u.coordinates,
                "status", 0, "rank", 0, "is_perfect", u.complete ? 0 : 1);
    }

    private Map<String, Object> login(User u, Req r, boolean created) {
        Map<String, Object> m = accountData(u);
        m.put("created", created);
        if (u.complete) {
            String s = token(16);
            sessions.put(s, u.id);
            r.setCookies.add("session=" + s + "; Path=/");
        } else {
            regTokens.values().remove(u.id);
            String t = token(16);
            regTokens.put(t, u.id);
            m.put("token", t);
        }
        return m;
    }

    private Object logout(Req r) {
        sessions.remove(r.session);
        r.setCookies.add("session=; Path=/; Max-Age=0");
        return done();
    }

    private Object accountAction(Req r, User me) {
        String type = String.valueOf(r.param("type"));
        String openid = trim(r.param("openid"));
        int logins = (me.phone != null ? 1 : 0) + (me.qq != null ? 1 : 0) + (me.wechat != null ? 1 : 0);
        if (!type.equals("qq") && !type.equals("wechat") && !type.equals("phone")) {
            throw new Fail(400, "不支持的账号类型");
        }
        if (openid == null) {
            boolean bound = (type.equals("phone") ? me.phone : openidOf(me, type)) != null;
            if (bound && logins <= 1) {
                throw new Fail(400, "至少保留一种登录方式");
            }
            if (type.equals("phone")) me.phone = null; else setOpenid(me, type, null);
            return done();
        }
        if (type.equals("phone")) {
            String phone = phone(openid);
            User other = byPhone(phone);
            if (other != null && other != me) {
                throw new Fail(400, "该手机号已被注册");
            }
            checkCode(phone, r.param("code"));
            me.phone = phone;
            me.countryCode = countryCode(r.param("country_code"));
            return done();
        }
        User other = byOpenid(type, openid);
        if (other != null && other != me) {
            throw new Fail(400, "该账号已绑定其他用户");
        }
        setOpenid(me, type, openid);
        return done();
    }

    private Object changePhone(Req r, User me) {
        String ts = String.valueOf(r.param("ts"));
        long t;
        try {
            t = Long.parseLong(ts);
        } catch (NumberFormatException e) {
            throw new Fail(400, "签名错误");
        }
        if (Math.abs(System.currentTimeMillis() - t) > CODE_TTL_MS) {
            throw new Fail(400, "请求已过期，请重试");
        }
        boolean signed;
        try {
            // ChangePhoneActivity: AES/CBC/PKCS5 over {"old_mobile","key","ts"}, iv = md5(ts)[10..26), Base64.
            String iv = Util.stringToMD5(ts).substring(10, 26);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            JsonObject o = new JsonParser().parse(new String(c.doFinal(Base64.getMimeDecoder().decode(r.param("sign"))),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            signed = ts.equals(o.get("ts").getAsString()) && SIGN_KEY.equals(o.get("key").getAsString())
                    && me.phone != null && me.phone.equals(o.get("old_mobile").getAsString()) && me.phone.equals(trim(r.param("old_mobile")));
        } catch (Exception e) {
            signed = false;
        }
        if (!signed) {
            throw new Fail(400, "签名错误");
        }
        String phone = phone(r.param("phone"));
        User other = byPhone(phone);
        if (other == me) {
            throw new Fail(400, "新手机号与原手机号相同");
        }
        if (other != null) {
            throw new Fail(400, "该手机号已被注册");
        }
        checkCode(phone, r.param("code"));
        me.phone = phone;
        me.countryCode = countryCode(r.param("country_code"));
        return ok(accountData(me)); // me has a session, so its profile is complete: is_perfect 0
    }

    private Object imToken(User me) {
        return ok(obj("token", ImServer.tokenFor(String.valueOf(me.id))));
    }

    // ---------------------------------------------------------------- labels, location, feedback

    /** All labels; with a user, each carries is_checked for that user's choice. */
    private List<Map<String, Object>> labels(User u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < HOT_LABELS.length; i++) {
            l.add(obj("id", i + 1, "name", HOT_LABELS[i], "is_checked", u == null ? null : u.labels.contains(i + 1)));
        }
        return l;
    }

    private Object setLabels(Req r, User me) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (String s : r.list("user_label_ids[]")) {
            int id;
            try {
                id = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                id = 0;
            }
            if (id < 1 || id > HOT_LABELS.length) {
                throw new Fail(400, "标签不存在");
            }
            ids.add(id);
        }
        me.labels = ids;
        return done();
    }

    private Object setLocation(Req r, User me) {
        try {
            Double.parseDouble(r.param("lat"));
            Double.parseDouble(r.param("lon"));
        } catch (Exception e) {
            throw new Fail(400, "位置格式错误");
        }
        me.lat = r.param("lat").trim();
        me.lon = r.param("lon").trim();
        me.locTime = System.currentTimeMillis() / 1000;
        return done();
    }

    private Object feedback(Req r, User me) {
        String content = required(r.param("content"), "反馈内容不能为空");
        feedback.add(obj("uid", me.id, "content", content, "time", System.currentTimeMillis() / 1000));
        return done();
    }

    private Object report(Req r, User me, String kind, String target) {
        if (r.param("type") == null) {
            throw new Fail(400, "请选择举报类型");
        }
        List<String> images = new ArrayList<>();
        for (String img : r.list("images[]")) {
            String key = fileKey(img);
            if (key == null) key = img;
            if (!files.containsKey(key)) {
                throw new Fail(400, "图片不存在");
            }
            images.add(key);
        }
        reports.add(obj("kind", kind, "target", target, "type", r.intParam("type", 0), "publisher", r.param("publisher"),
                "desc", r.param("desc"), "images", images, "reporter", me.id, "time", System.currentTimeMillis() / 1000));
        return done();
    }

    // ---------------------------------------------------------------- friends

    private Object applyFriend(User me, User u) {
        if (u == me) {
            throw new Fail(400, "不能添加自己为好友");
        }
        if (me.friends.contains(u.id)) {
            throw new Fail(400, "你们已经是好友了");
        }
        if (u.blocked.contains(me.id)) {
            throw new Fail(403, "对方拒绝了你的好友申请");
        }
        if (me.applicants.contains(u.id)) {
            befriend(me, u);
        } else {
            u.applicants.remove(me.id);
            u.applicants.add(me.id);
        }
        return done();
    }

    private Object accessApply(User me, User u) {
        if (!me.applicants.contains(u.id)) {
            throw new Fail(404, "好友申请不存在");
        }
        befriend(me, u);
        return done();
    }

    /** Deletes a pending application between the two users, or else the friendship. */
    private Object delFriend(User me, User u) {
        if (me.applicants.remove(u.id) | u.applicants.remove(me.id)) {
            return done();
        }
        if (!me.friends.remove(u.id)) {
            throw new Fail(404, "好友关系不存在");
        }
        u.friends.remove(me.id);
        return done();
    }

    private void befriend(User a, User b) {
        a.applicants.remove(b.id);
        b.applicants.remove(a.id);
        a.friends.add(b.id);
        b.friends.add(a.id);
    }

    private Object applyList(User me) {
        List<Integer> ids = new ArrayList<>(me.applicants);
        Collections.reverse(ids);
        List<Map<String, Object>> l = new ArrayList<>();
        for (int id : ids) {
            l.add(sperson(users.get(id), me));
        }
        return ok(l);
    }

    private Object setNote(Req r, User me) {
        User u = other(me, r.param("target_uid"));
        String note = trim(r.param("note"));
        if (note == null) me.notes.remove(u.id); else me.notes.put(u.id, note);
        return done();
    }

    private Object addByCode(Req r, User me) {
        String code = required(r.param("code"), "邀请码无效");
        User u = find(x -> code.equals(String.valueOf(x.id)) || code.equalsIgnoreCase(x.coordinates));
        if (u == null || !u.complete) {
            throw new Fail(404, "邀请码无效");
        }
        if (u == me) {
            throw new Fail(400, "不能添加自己为好友");
        }
        if (u.blocked.contains(me.id)) {
            throw new Fail(403, "对方拒绝了你的好友申请");
        }
        befriend(me, u);
        return ok(obj("id", String.valueOf(u.id)));
    }

    private Map<String, Object> page(Set<Integer> ids, Req r, User me) {
        List<Integer> all = new ArrayList<>(ids);
        Collections.reverse(all);
        int from;
        try {
            from = (int) Math.max(0, Math.min(all.size(), Long.parseLong(r.param("cursor").trim())));
        } catch (Exception e) {
            from = 0;
        }
        int to = Math.min(all.size(), from + PAGE);
        List<Map<String, Object>> l = new ArrayList<>();
        for (int id : all.subList(from, to)) {
            l.add(sperson(users.get(id), me));
        }
        return obj("cursor", (long) (to < all.size() ? to : 0), "list", l);
    }

    // ---------------------------------------------------------------- moments and topics

    private List<Map<String, Object>> momentsOf(User u, boolean all) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (m.owner == u.id && (all || !m.hidden)) {
                l.add(0, obj("id", String.valueOf(m.id), "type", m.type, "url", m.url, "text", m.text, "createdAt", m.createdMs / 1000));
            }
        }
        return l;
    }

    private Object userMoments(User me, User u) {
        if (u.blocked.contains(me.id)) {
            throw new Fail(403, "无权查看");
        }
        return ok(momentsOf(u, u == me));
    }

    private Object changeMoment(User me, String id, String action) {
        Moment m = moments.get(parseId(id));
        if (m == null) {
            throw new Fail(404, "时刻不存在");
        }
        if (m.owner != me.id) {
            throw new Fail(403, "无权操作");
        }
        if (action.equals("del")) moments.remove(m.id); else m.hidden = !m.hidden;
        return done();
    }

    private Object publish(Req r, User me) {
        Topic t = new Topic();
        t.owner = me.id;
        t.text = trim(r.param("text"));
        t.images = new ArrayList<>();
        for (String s : r.list("images[]")) {
            t.images.add(checkMedia(s));
        }
        t.voice = checkMedia(trim(r.param("voice_url")));
        t.video = checkMedia(trim(r.param("video_url")));
        t.labels = r.list("topic_label_ids[]");
        t.category = r.intParam("category", 0);
        t.second = r.intParam("second", 0);
        t.random = r.intParam("is_random", 0) == 1;
        t.createdMs = System.currentTimeMillis();
        if (t.text == null && t.images.isEmpty() && t.voice == null && t.video == null) {
            throw new Fail(400, "内容不能为空");
        }
        for (String s : r.list("uids[]")) {
            for (String id : s.split("[,\\s\\[\\]]+")) {
                Integer uid = parseId(id);
                if (uid != null && me.friends.contains(uid)) {
                    t.receivers.add(uid);
                }
            }
        }
        t.id = nextTopicId++;
        topics.put(t.id, t);
        for (int uid : t.receivers) {
            sendTopic(t, uid);
        }
        if (r.intParam("is_sync", 0) == 1) {
            if (t.video != null) {
                addMoment(me, 2, t.video, t.text);
            }
            for (String img : t.images) {
                addMoment(me, 1, img, t.text);
            }
        }
        return done();
    }

    private void addMoment(User u, int type, String url, String text) {
        Moment m = new Moment();
        m.id = nextMomentId++;
        m.owner = u.id;
        m.type = type;
        m.url = url;
        m.text = text;
        m.createdMs = System.currentTimeMillis();
        moments.put(m.id, m);
    }

    /** A media URL pointing at this server must name an uploaded file. */
    private String checkMedia(String url) {
        String key = fileKey(url);
        if (key != null && !files.containsKey(key)) {
            throw new Fail(400, "文件不存在");
        }
        return url;
    }

    /** The upload key a URL of this server's files/ names, else null. */
    private String fileKey(String url) {
        String prefix = baseUrl + "files/";
        return url != null && url.startsWith(prefix) ? url.substring(prefix.length()) : null;
    }

    /**
     * Hands the user the newest public topic of someone else that they have not received yet; it
     * reaches them as an IM topic message.
     */
    private Object pickUp(User me) {
        List<Topic> open = new ArrayList<>();
        for (Topic t : topics.values()) {
            User owner = users.get(t.owner);
            if (t.random && t.owner != me.id && !t.receivers.contains(me.id) && !owner.blocked.contains(me.id)
                    && !me.blocked.contains(owner.id)) {
                open.add(t);
            }
        }
        if (open.isEmpty()) {
            throw new Fail(404, "暂时没有新的话题");
        }
        Topic t = open.get(open.size() - 1);
        t.receivers.add(me.id);
        sendTopic(t, me.id);
        return done();
    }

    /** A topic reaches a user as an IM topic message from its owner (TopicDetailEntity JSON). */
    private void sendTopic(Topic t, int to) {
        User owner = users.get(t.owner);
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : t.images) {
            images.add(obj("link", img));
        }
        DChatTopicMessage m = DChatTopicMessage.obtain(gson.toJson(obj("id", t.id, "category", t.category, "text", t.text,
                "createdAt", t.createdMs / 1000, "publisher", sperson(owner, users.get(to)), "images", images,
                "voice", t.voice == null ? null : obj("voice_url", t.voice, "second", t.second),
                "video", t.video == null ? null : obj("video_url", t.video))));
        m.setUserInfo(new UserInfo(String.valueOf(owner.id), owner.name, owner.avatar == null ? null : Uri.parse(owner.avatar)));
        ImServer.deliver(String.valueOf(owner.id), String.valueOf(to), m);
    }

    private Object replyTopic(User me, String id) {
        Topic t = topics.get(parseId(id));
        if (t == null) {
            throw new Fail(404, "话题不存在");
        }
        if (t.owner == me.id) {
            throw new Fail(400, "不能回复自己的话题");
        }
        t.repliers.add(me.id);
        return done();
    }

    // ---------------------------------------------------------------- uploads, pages, config, WeChat

    private Object upToken(String kind) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"bild-" + kind + "\",\"deadline\":" + deadline + "}";
        // The token is a random key that upload() checks only by lookup in upTokens; a Qiniu
        // upload token instead carries an HMAC-SHA1 signature of the encoded put policy, made with
        // the account's secret key and verified by Qiniu.
        String t = "bild:" + token(12) + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        upTokens.put(t, deadline);
        return obj("upToken", t);
    }

    /** Qiniu form upload: multipart fields token, key (optional), crc32 (optional), file. */
    private Object upload(Req r) throws Exception {
        if (!r.contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            return qiniuError(400, "multipart/form-data expected");
        }
        Map<String, Part> parts = multipart(r);
        Part tok = parts.get("token");
        Long deadline = tok == null ? null : upTokens.get(new String(tok.data, StandardCharsets.UTF_8));
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return qiniuError(401, "bad token");
        }
        Part file = parts.get("file");
        if (file == null) {
            return qiniuError(400, "file is empty");
        }
        Part crc = parts.get("crc32");
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(file.data);
            if (!String.valueOf(c.getValue()).equals(new String(crc.data, StandardCharsets.UTF_8).trim())) {
                return qiniuError(406, "crc32 not match");
            }
        }
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file.data);
        byte[] etag = new byte[21];
        etag[0] = 0x16;
        System.arraycopy(sha1, 0, etag, 1, 20);
        String hash = Base64.getUrlEncoder().encodeToString(etag);
        Part keyPart = parts.get("key");
        String key = keyPart == null ? hash : new String(keyPart.data, StandardCharsets.UTF_8);
        files.put(key, file);
        return new Raw(200, JSON, gson.toJson(obj("hash", hash, "key", key)).getBytes(StandardCharsets.UTF_8));
    }

    private Raw qiniuError(int status, String msg) {
        return new Raw(status, JSON, gson.toJson(obj("error", msg)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Part> multipart(Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
        Map<String, Part> parts = new HashMap<>();
        if (!bm.find()) {
            return parts;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(b, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                p.name = group(head, "name=\"([^\"]*)\"");
                p.type = group(head, "(?i)Content-Type:\\s*([^\\r\\n]+)");
                int end = Math.max(headEnd + 4, next - 2);
                p.data = new byte[end - headEnd - 4];
                System.arraycopy(b, headEnd + 4, p.data, 0, p.data.length);
                if (p.name != null) {
                    parts.put(p.name, p);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private Object download(String key) {
        Part p = files.get(key);
        if (p == null) {
            return null;
        }
        // Uploaded files come back from this same server under files/<key>, whereas Qiniu serves
        // stored files from the bucket's download domain rather than from the upload host.
        return new Raw(200, p.type != null ? p.type : "application/octet-stream", p.data);
    }

    private Object html(String name) {
        String title = name == null ? "Bild" : name.equals("policy") ? "Bild 隐私政策" : "Bild 用户协议";
        String body = name == null ? "<p>Bild</p>"
                : name.equals("policy") ? "<p>我们只收集提供服务所需的信息：手机号、昵称、头像、你主动上报的位置，以及你发布的内容。"
                + "这些信息仅用于账号登录、好友关系与消息展示，不会出售给第三方。你可以随时清除位置、删除时刻或注销登录。</p>"
                : "<p>使用 Bild 即表示你同意：遵守法律法规，不发布违法、骚扰或侵权内容；被举报并核实的内容会被删除，"
                + "严重违规的账号会被封禁。</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Raw(200, HTML, html.getBytes(StandardCharsets.UTF_8));
    }

    private Object collocation(Req r) {
        Integer uid = sessionUser(r);
        List<Integer> followings = uid == null ? new ArrayList<>() : new ArrayList<>(users.get(uid).following);
        return obj("splash", new ArrayList<>(), "download_url", obj("app", baseUrl, "wx", baseUrl),
                "followings", followings, "defaultFollowing", new ArrayList<>(), "shareDomain", baseUrl);
    }

    /** The openid is "wx-" + code, so a test knows which account a code logs into. */
    private Object wxAccessToken(Req r) {
        String code = trim(r.param("code"));
        // Any non-empty code is accepted, any number of times, and no app secret is asked for;
        // WeChat's endpoint also needs the secret and takes each code only once, within a few
        // minutes.
        if (code == null || !"authorization_code".equals(r.param("grant_type")) || trim(r.param("appid")) == null) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String at = token(16);
        // Access tokens never expire here despite the expires_in of 7200 in the reply; WeChat
        // rejects them after that many seconds.
        wxTokens.put(at, "wx-" + code);
        return obj("access_token", at, "expires_in", 7200, "refresh_token", token(16), "openid", "wx-" + code,
                "scope", "snsapi_userinfo");
    }

    private Object wxUserInfo(Req r) {
        String openid = r.param("openid");
        if (openid == null || !openid.equals(wxTokens.get(r.param("access_token")))) {
            return obj("errcode", 40001, "errmsg", "invalid credential");
        }
        String code = openid.substring(3);
        // The reply has only these fields and an empty headimgurl; WeChat's sns/userinfo also
        // returns province, city, country, privilege and, where bound, unionid.
        return obj("openid", openid, "nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)), "sex", 0,
                "headimgurl", "");
    }

    // ---------------------------------------------------------------- helpers

    /** The id of the user the "session" cookie signs in, or null. */
    private Integer sessionUser(Req r) {
        return r.session == null ? null : sessions.get(r.session);
    }

    private User me(Req r) {
        Integer uid = sessionUser(r);
        if (uid == null) {
            throw new Fail(RxUtil.NEED_LOGIN_CODE, "请先登录");
        }
        return users.get(uid);
    }

    private User user(String id) {
        Integer uid = parseId(id);
        User u = uid == null ? null : users.get(uid);
        if (u == null) {
            throw new Fail(404, "用户不存在");
        }
        return u;
    }

    private User other(User me, String id) {
        User u = user(id);
        if (u == me) {
            throw new Fail(400, "不能对自己操作");
        }
        return u;
    }

    private User find(Predicate<User> p) {
        for (User u : users.values()) {
            if (p.test(u)) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String phone) {
        return find(x -> phone.equals(x.phone));
    }

    /** type is "qq" or "wechat". */
    private User byOpenid(String type, String openid) {
        return find(x -> openid.equals(openidOf(x, type)));
    }

    private static String openidOf(User u, String type) {
        return type.equals("qq") ? u.qq : u.wechat;
    }

    private static void setOpenid(User u, String type, String openid) {
        if (type.equals("qq")) u.qq = openid; else u.wechat = openid;
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        do {
            u.coordinates = token(3).toUpperCase(Locale.ROOT);
        } while (find(x -> x.coordinates != null && x.coordinates.equals(u.coordinates)) != null);
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> person(User u, User viewer) {
        boolean self = u == viewer;
        List<Map<String, Object>> ms = momentsOf(u, self);
        List<Map<String, Object>> labels = new ArrayList<>();
        for (int id : u.labels) {
            labels.add(obj("id", id, "name", HOT_LABELS[id - 1], "is_checked", true));
        }
        LocalDate b = u.birthday == null ? null : birthdayDate(u.birthday);
        Map<String, Object> m = obj("id", String.valueOf(u.id), "name", u.name, "avatar", u.avatar, "gender", u.gender,
                "age", b == null ? null : String.valueOf(Period.between(b, LocalDate.now()).getYears()), "birthday", u.birthday,
                "province", u.province, "city", u.city, "motto", u.motto, "momentCount", ms.size(), "moments", ms, "labels", labels);
        if (u.lat != null) {
            m.put("location", obj("lat", u.lat, "lon", u.lon, "time", String.valueOf(u.locTime)));
        }
        if (self) {
            m.putAll(obj("phone", u.phone, "country_code", u.countryCode, "bind_phone", u.phone != null ? 1 : 0,
                    "bind_qq", u.qq != null ? 1 : 0, "bind_wechat", u.wechat != null ? 1 : 0));
        } else {
            m.putAll(obj("relation", viewer.friends.contains(u.id) ? 1 : 0, "black", viewer.blocked.contains(u.id) ? 1 : 0,
                    "note", viewer.notes.get(u.id)));
        }
        return m;
    }

    /** isRead: 0 no visible moments, 1 a moment newer than the viewer's last read, 2 all read. */
    private Map<String, Object> sperson(User u, User viewer) {
        long latest = 0;
        for (Moment m : moments.values()) {
            if (m.owner == u.id && !m.hidden) {
                latest = Math.max(latest, m.createdMs);
            }
        }
        Long read = viewer.momentReads.get(u.id);
        int isRead = latest == 0 ? 0 : read == null || read < latest ? 1 : 2;
        return obj("id", String.valueOf(u.id), "name", u.name, "avatar", u.avatar, "isRead", isRead);
    }

    private Map<String, Object> unread(User u) {
        return obj("vote", 0, "system", 0, "comment", 0, "follow", u.applicants.size(), "like", 0);
    }

    private Map<String, Object> push(User u) {
        return obj("comment", u.push[0], "like", u.push[1], "vote", u.push[2]);
    }

    private static LocalDate birthdayDate(String s) {
        Matcher m = Pattern.compile("(\\d{4})[-./](\\d{1,2})[-./](\\d{1,2})").matcher(s.trim());
        try {
            return m.matches() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String phone(String s) {
        String p = s == null ? "" : s.replaceAll("[\\s-]", "");
        if (!p.matches("\\d{5,15}")) {
            throw new Fail(400, "手机号格式错误");
        }
        return p;
    }

    private static String countryCode(String s) {
        String c = s == null ? "" : s.replaceAll("\\D", "");
        return c.isEmpty() ? "86" : c;
    }

    private static String thirdType(String s) {
        if (!"qq".equals(s) && !"wechat".equals(s)) {
            throw new Fail(400, "不支持的登录方式");
        }
        return s;
    }

    private static Integer parseId(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static String trim(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static String required(String s, String msg) {
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(400, msg);
        }
        return s.trim();
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return obj("status", RxUtil.SUCCESS_CODE, "message", "ok", "data", data);
    }

    private static Map<String, Object> done() {
        return obj("status", RxUtil.SUCCESS_CODE, "message", "ok");
    }

    private static Map<String, Object> err(int code, String message) {
        return obj("status", code, "message", message);
    }
}
