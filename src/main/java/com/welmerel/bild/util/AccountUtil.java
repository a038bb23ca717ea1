/*
 * Writes the session into the DataManager after login and clears it on logout; the login check
 * itself reads cookies from SharedPreferenceUtil rather than from a passed model. Counters and
 * switches arrive as nullable Integers and are stored as 0 when absent.
 */
package com.welmerel.bild.util;

import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.UnReadEntity;
import com.welmerel.bild.model.entity.UserPushInfo;

import java.util.HashSet;

/**
 * Stores and clears the logged-in account. Being logged in means having session cookies, the
 * same test SplashPresenter.isLogin uses.
 */
public class AccountUtil {

    /**
     * Lazily created process-wide instance; the class holds no other state.
     */
    private static AccountUtil instance;

    public static AccountUtil getInstance() {
        if (instance == null) {
            synchronized (AccountUtil.class) {
                if (instance == null) {
                    instance = new AccountUtil();
                }
            }
        }
        return instance;
    }

    private AccountUtil() {
    }

    /**
     * Saves the user, unread counters and push switches returned by login or alive. The user id
     * is stored first, because phone, country code, counters and push switches are kept under
     * keys prefixed with it. Null parts are skipped.
     */
    public void configAccount(DataManager model, PersonEntity user, UnReadEntity unread, UserPushInfo push) {
        // A null model makes the whole call a no-op.
        if (model == null) {
            return;
        }
        if (user != null) {
            model.setUserId(user.getId());
            model.setUserName(user.getName());
            model.setUserAvatar(user.getAvatar());
            model.setUserPhone(user.getPhone());
            // A null country code leaves whatever value was stored before.
            if (user.getCountry_code() != null) {
                model.setCountryCode(user.getCountry_code());
            }
        }
        if (unread != null) {
            // Each counter is replaced, not added to, so a response whose vote count is null
            // resets the stored unread vote count to 0.
            model.setUnreadVoteCount(intValue(unread.getVote()));
            model.setUnreadSystemCount(intValue(unread.getSystem()));
            model.setUnreadCommentCount(intValue(unread.getComment()));
            model.setUnreadFollowerCount(intValue(unread.getFollow()));
            model.setUnreadLikeCount(intValue(unread.getLike()));
        }
        if (push != null) {
            model.setPushComment(intValue(push.getComment()));
            model.setPushLike(intValue(push.getLike()));
            model.setPushVote(intValue(push.getVote()));
        }
    }

    /**
     * Forgets the session: cookies, user id, name and avatar. Per-user data stays under its old
     * key prefix.
     */
    public void configLogOut(DataManager model) {
        if (model == null) {
            return;
        }
        // Stored as an empty set; userNeedLogin treats empty and null alike.
        model.setCookies(new HashSet<String>());
        // The cleared fields get empty strings rather than null.
        model.setUserId("");
        model.setUserName("");
        model.setUserAvatar("");
    }

    /**
     * True while no session cookie is stored.
     */
    public boolean userNeedLogin() {
        HashSet<String> cookies = SharedPreferenceUtil.getInstance().getCookies();
        return cookies == null || cookies.isEmpty();
    }

    /**
     * Unboxes with 0 for null instead of throwing a NullPointerException.
     */
    private static int intValue(Integer value) {
        return value == null ? 0 : value;
    }
}
