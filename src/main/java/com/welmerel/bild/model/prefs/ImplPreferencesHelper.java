/*
 * Stores app settings, per-user counters and cached data in one SharedPreferences store obtained
 * from SharedPreferenceUtil. Plain values go straight into typed entries. Lists, maps, sets and
 * entity objects are stored as Gson JSON strings and parsed back on read, and most of those
 * getters return an empty collection or a new object when nothing is stored. Many keys are
 * prefixed with the current user id from the "userId" entry, so setUserId decides which user's
 * entries every later prefixed call reads and writes; flags, skin, avatar and several other keys
 * are shared by all users. Voice-tag defaults and copywriting lines fall back to bundled JSON
 * assets parsed by parseData.
 */
package com.welmerel.bild.model.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.model.entity.DailyRemindEntity;
import com.welmerel.bild.model.entity.FeedEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.entity.VoiceTagEntity;
import com.welmerel.bild.util.SharedPreferenceUtil;
import com.welmerel.bild.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every setter uses apply(), which updates the in-memory preferences at once and writes to disk in
 * the background, so a getter called right after a setter already sees the new value.
 */
public class ImplPreferencesHelper implements PreferencesHelper {

    /**
     * The single store behind every key in this class; assigned once in the constructor and never
     * replaced.
     */
    private final
    SharedPreferences mSPrefs;

    /**
     * Takes no arguments, so it can be built by the injector; the store comes from
     * SharedPreferenceUtil.getInstance() rather than from an injected parameter.
     */
    @Inject
    public ImplPreferencesHelper() {
        mSPrefs = SharedPreferenceUtil.getInstance().getmSPrefs();
    }

    @Override
    public void setCookies(HashSet<String> hashSet) {
        // Uses a fixed key with no user prefix, so the stored cookies stay the same when the user
        // id changes.
        mSPrefs.edit().putStringSet("cookieList", hashSet).apply();
    }

    @Override
    public HashSet<String> getCookies() {
        return (HashSet<String>) mSPrefs.getStringSet("cookieList", new HashSet<String>());
    }

    @Override
    public void setUserId(String mUserid) {
        // Every per-user key below is built by putting this value in front of a key name, so
        // writing a new id switches all of them at once; with the default empty id, the bare key
        // names are used.
        mSPrefs.edit().putString("userId", mUserid).apply();

    }

    @Override
    public String getUserId() {
        return mSPrefs.getString("userId", "");
    }

    @Override
    public void setSpJoinedActivityList(List<String> spJoinedActivityList) {
        // Key example: with user id "42" the entry is "42joinedActivityList", holding the list as
        // a JSON array string.
        mSPrefs.edit().putString(getUserId() + "joinedActivityList", new Gson().toJson(spJoinedActivityList)).apply();

    }

    @Override
    public List<String> getSpJoinedActivityList() {
        // An absent entry yields "", and Gson returns null for empty input, which is why the next
        // line falls back to a new empty list; the other JSON getters guard the same way.
        List<String> joinedActivityList = new Gson().fromJson(mSPrefs.getString(getUserId() + "joinedActivityList", ""), new TypeToken<List<String>>() {
        }.getType());
        return ((null == joinedActivityList) ? new ArrayList<String>() : joinedActivityList);
    }

    @Override
    public void CacheDiacoverFeedList(List<FeedEntity> productList) {
        // The whole cached feed for this user is replaced on each call, not merged.
        mSPrefs.edit().putString(getUserId() + "spDiscoverFeedList", new Gson().toJson(productList)).apply();
    }

    @Override
    public List<FeedEntity> getCacheFeedList() {
        List<FeedEntity> products = new Gson().fromJson(mSPrefs.getString(getUserId() + "spDiscoverFeedList", ""), new TypeToken<List<FeedEntity>>() {
        }.getType());
        return products == null ? new ArrayList<FeedEntity>() : products;
    }

    @Override
    public void setSpVotedActivityList(Map<String, Integer> p_spVotedActivityList) {
        // Uses "votedActivityList", a separate entry from the "votedList" map kept by
        // addSpVotedList, so the two vote maps never overwrite each other.
        mSPrefs.edit().putString(getUserId() + "votedActivityList", new Gson().toJson(p_spVotedActivityList)).apply();
    }

    @Override
    public Map<String, Integer> getSpVotedActivityList() {
        Map<String, Integer> productList = new Gson().fromJson(mSPrefs.getString(getUserId() + "votedActivityList", ""), new TypeToken<Map<String, Integer>>() {
        }.getType());
        return productList == null ? new HashMap<String, Integer>() : productList;
    }

    @Override
    public void setUpLoadImgs(Map<String, String> p_upload) {
        mSPrefs.edit().putString(getUserId() + "spUploadImgs", new Gson().toJson(p_upload)).apply();
    }

    @Override
    public Map<String, String> getUpLoadImgs() {
        Map<String, String> tempMap = new Gson().fromJson(mSPrefs.getString(getUserId() + "spUploadImgs", ""), new TypeToken<Map<String, String>>() {
        }.getType());
        return tempMap == null ? new HashMap<String, String>() : tempMap;
    }

    @Override
    public void addSpVotedList(String id, int type) {
        // Read-modify-write: loads the current map, adds or overwrites the entry for id, then
        // stores the whole map again, so a repeated id keeps only its latest type.
        Map<String, Integer> sp_votedList = getSpVotedList();
        sp_votedList.put(id, type);
        mSPrefs.edit().putString(getUserId() + "votedList", new Gson().toJson(sp_votedList)).apply();
    }

    @Override
    public Map<String, Integer> getSpVotedList() {
        Map<String, Integer> tempMap = new Gson().fromJson(mSPrefs.getString(getUserId() + "votedList", ""), new TypeToken<Map<String, Integer>>() {
        }.getType());
        return tempMap == null ? new HashMap<String, Integer>() : tempMap;
    }

    @Override
    public void cleanSpVoteList() {
        // Writing an empty string instead of removing the key is enough, because getSpVotedList
        // parses "" to null and returns a fresh empty map.
        mSPrefs.edit().putString(getUserId() + "votedList", "").apply();
    }

    @Override
    public void addSpEggVoteList(String id) {
        Set<String> eggVoteLists = getSpEggVoteList();
        // Being a set, adding an id that is already present leaves the stored contents unchanged.
        eggVoteLists.add(id);
        mSPrefs.edit().putString(getUserId() + "eggVoteList", new Gson().toJson(eggVoteLists)).apply();
    }

    @Override
    public Set<String> getSpEggVoteList() {
        Set<String> eggVoteLists = new Gson().fromJson(mSPrefs.getString(getUserId() + "eggVoteList", ""), new TypeToken<Set<String>>() {
        }.getType());
        return eggVoteLists == null ? new HashSet<String>() : eggVoteLists;
    }

    @Override
    public void setPkGuideShowed(boolean flag) {
        mSPrefs.edit().putBoolean("pkShowed", flag).apply();
    }

    @Override
    public boolean isPkGuideShowed() {
        return mSPrefs.getBoolean("pkShowed", false);
    }

    @Override
    public void setVoteEggShowed(boolean flag) {
        mSPrefs.edit().putBoolean("voteEgg", flag).apply();
    }

    @Override
    public boolean isVoteEggShowed() {
        return mSPrefs.getBoolean("voteEgg", false);
    }

    @Override
    public void setAppDownloadUrl(String url) {
        mSPrefs.edit().putString("appDownloadUrl", url).apply();
    }

    @Override
    public String getAppDownloadUrl() {
        return mSPrefs.getString("appDownloadUrl", "http://download.example/app");
    }

    @Override
    public void setVoteIgnoreShowed(boolean flag) {
        mSPrefs.edit().putBoolean("voteIgnore", flag).apply();
    }

    @Override
    public boolean isVoteIgnoreShowed() {
        return mSPrefs.getBoolean("voteIgnore", false);
    }

    @Override
    public void setUnreadVoteCount(int count) {
        // The unread counters are all per user and each reads as 0 until set for that user.
        mSPrefs.edit().putInt(getUserId() + "unreadVoteCount", count).apply();
    }

    @Override
    public int getUnreadVoteCount() {
        return mSPrefs.getInt(getUserId() + "unreadVoteCount", 0);
    }

    @Override
    public void setUnreadSystemCount(int count) {
        mSPrefs.edit().putInt(getUserId() + "unreadSystemCount", count).apply();
    }

    @Override
    public int getUnreadSystemCount() {
        return mSPrefs.getInt(getUserId() + "unreadSystemCount", 0);
    }

    @Override
    public void setUnreadCommentCount(int count) {
        mSPrefs.edit().putInt(getUserId() + "unreadCommentCount", count).apply();
    }

    @Override
    public int getUnreadCommentCount() {
        return mSPrefs.getInt(getUserId() + "unreadCommentCount", 0);
    }

    @Override
    public void setUnreadFollowerCount(int count) {
        mSPrefs.edit().putInt(getUserId() + "unreadFollowerCount", count).apply();
    }

    @Override
    public int getUnreadFollowerCount() {
        return mSPrefs.getInt(getUserId() + "unreadFollowerCount", 0);
    }

    @Override
    public void setUnreadLikeCount(int count) {
        mSPrefs.edit().putInt(getUserId() + "unreadLikeCount", count).apply();
    }

    @Override
    public int getUnreadLikeCount() {
        return mSPrefs.getInt(getUserId() + "unreadLikeCount", 0);
    }

    @Override
    public void setDefualtPerson(List<Integer> uids) {
        mSPrefs.edit().putString(getUserId() + "defaultPerson", new Gson().toJson(uids)).apply();
    }

    @Override
    public List<Integer> getDefualtPerson() {
        List<Integer> products = new Gson().fromJson(mSPrefs.getString(getUserId() + "defaultPerson", ""), new TypeToken<List<Integer>>() {
        }.getType());
        return products == null ? new ArrayList<Integer>() : products;
    }

    @Override
    public void setPersonFollowing(List<Integer> personFollowing) {
        mSPrefs.edit().putString(getUserId() + "personFollowing", new Gson().toJson(personFollowing)).apply();
    }

    @Override
    public List<Integer> getPersonFollowing() {
        List<Integer> products = new Gson().fromJson(mSPrefs.getString(getUserId() + "personFollowing", ""), new TypeToken<List<Integer>>() {
        }.getType());
        return products == null ? new ArrayList<Integer>() : products;
    }

    @Override
    public DailyRemindEntity getDailyRemind() {
        // Unlike most JSON entries here, the daily reminder has no user prefix, so all users share
        // it; a missing entry gives a new default entity.
        DailyRemindEntity dailyRemindEntity = new Gson().fromJson(mSPrefs.getString("dailyRemind", ""), new TypeToken<DailyRemindEntity>() {
        }.getType());
        return dailyRemindEntity == null ? new DailyRemindEntity() : dailyRemindEntity;
    }

    @Override
    public void setDailyRemind(DailyRemindEntity entity) {
        mSPrefs.edit().putString("dailyRemind", new Gson().toJson(entity)).apply();
    }

    @Override
    public void setMatureShowed(boolean flag) {
        mSPrefs.edit().putBoolean("isMature", flag).apply();
    }

    @Override
    public boolean isMatureShowed() {
        return mSPrefs.getBoolean("isMature", false);
    }

    @Override
    public void setUserAvatar(String avatar) {
        // Avatar, name and share domain use fixed keys, so they are not switched by setUserId.
        mSPrefs.edit().putString("userAvatar", avatar).apply();
    }

    @Override
    public String getUserAvatar() {
        return mSPrefs.getString("userAvatar", "");
    }

    @Override
    public void setUserName(String userName) {
        mSPrefs.edit().putString("userName", userName).apply();
    }

    @Override
    public String getUserName() {
        return mSPrefs.getString("userName", "");
    }

    @Override
    public void setShareDomain(String shareDomain) {
        mSPrefs.edit().putString("shareDomain", shareDomain).apply();
    }

    @Override
    public String getShareDomain() {
        return mSPrefs.getString("shareDomain", "");
    }

    @Override
    public void setJointCount(int censusCount) {
        // setJointCount and getJoinCount both use "userJointCount", so they refer to the same
        // entry despite their different names.
        mSPrefs.edit().putInt(getUserId() + "userJointCount", censusCount).apply();
    }

    @Override
    public int getJoinCount() {
        return mSPrefs.getInt(getUserId() + "userJointCount",0);
    }

    @Override
    public void setPushComment(int isPush) {
        // Push switches are stored per user as ints, each reading 0 when unset.
        mSPrefs.edit().putInt(getUserId() + "userPushCommentState", isPush).apply();
    }

    @Override
    public int getPushCommentState() {
        return mSPrefs.getInt(getUserId() + "userPushCommentState",0);
    }

    @Override
    public void setPushLike(int isPush) {
        mSPrefs.edit().putInt(getUserId() + "userPushLikeState", isPush).apply();
    }

    @Override
    public int getPushLikeState() {
        return mSPrefs.getInt(getUserId() + "userPushLikeState",0);
    }

    @Override
    public void setPushVote(int isPush) {
        mSPrefs.edit().putInt(getUserId() + "userPushVoteState", isPush).apply();
    }

    @Override
    public int getPushVoteState() {
        return mSPrefs.getInt(getUserId() + "userPushVoteState",0);
    }

    @Override
    public void setUserPhone(String phone) {
        mSPrefs.edit().putString(getUserId() + "userPhoneNum", phone).apply();
    }

    @Override
    public String getUserPhone() {
        return mSPrefs.getString(getUserId() + "userPhoneNum", "");
    }

    @Override
    public void setCountryCode(String code) {
        mSPrefs.edit().putString(getUserId() + "userCountryCode", code).apply();
    }

    @Override
    public String getCountryCode() {
        return mSPrefs.getString(getUserId() + "userCountryCode", "86");
    }

    @Override
    public void setCoordinates(String coordinates) {
        mSPrefs.edit().putString(getUserId() + "usercoordinates", coordinates).apply();
    }

    @Override
    public String getCoordinates() {
        return mSPrefs.getString(getUserId() + "usercoordinates", "0");
    }

    @Override
    public void setIsRead(int read) {
        mSPrefs.edit().putInt(getUserId() + "userIsRead", read).apply();
    }

    @Override
    public int getIsRead() {
        return mSPrefs.getInt(getUserId() + "userIsRead",0);
    }

    @Override
    public void setCanChat(int canChat) {
        mSPrefs.edit().putInt(getUserId() + "userCanChat", canChat).apply();
    }

    @Override
    public int getCanChat() {
        return mSPrefs.getInt(getUserId() + "userCanChat",0);
    }

    @Override
    public void setNeworold(int newOrOld) {
        mSPrefs.edit().putInt(getUserId() + "userNeworold", newOrOld).apply();
    }

    @Override
    public int getNeworold() {
        return mSPrefs.getInt(getUserId() + "userNeworold",0);
    }

    @Override
    public void setDisturb(int disturb) {
        mSPrefs.edit().putInt(getUserId() + "useris_disturb", disturb).apply();
    }

    @Override
    public int getDisturb() {
        return mSPrefs.getInt(getUserId() + "useris_disturb",0);
    }

    @Override
    public void setFollowMeCount(int count) {
        mSPrefs.edit().putInt(getUserId() + "userFollowmecount", count).apply();
    }

    @Override
    public int getFollowMeCount() {
        return mSPrefs.getInt(getUserId() + "userFollowmecount",0);
    }

    @Override
    public void setInformVoice(String voiceId) {
        mSPrefs.edit().putString(getUserId() + "userInformVoiceId", voiceId).apply();
    }

    @Override
    public String getInformVoice() {
        return mSPrefs.getString(getUserId() + "userInformVoiceId","");
    }

    //评论任务-评论次数
    @Override
    public void addCommentNum() {
        // Increments by reading the current value first: a stored 4 becomes 5, and an unset
        // counter reads 0, so the first call stores 1.
        mSPrefs.edit().putInt(getUserId() + "userTaskCommentNum", getCommentNum() + 1).apply();
    }

    @Override
    public int getCommentNum() {
        return mSPrefs.getInt(getUserId() + "userTaskCommentNum",0);
    }

    //点赞次数
    @Override
    public void addLikeNum() {
        // Same increment pattern as addCommentNum, on its own per-user key.
        mSPrefs.edit().putInt(getUserId() + "userTaskLikeNum", getLikeNum() + 1).apply();
    }

    @Override
    public int getLikeNum() {
        return mSPrefs.getInt(getUserId() + "userTaskLikeNum",0);
    }

    //记录登录时间
    @Override
    public void addTaskLoginTime() {
        // Stores the current wall-clock time in milliseconds since the epoch under this user's
        // key.
        mSPrefs.edit().putLong(getUserId() + "userTaskLoginTime", System.currentTimeMillis()).apply();
    }

    @Override
    public long getTaskLoginTime() {
        // A stored 0 means no time has been recorded, so the first read stamps the current time;
        // since apply() updates memory at once, the read below returns that new stamp and not 0.
        if (mSPrefs.getLong(getUserId() + "userTaskLoginTime",0) == 0) {
            addTaskLoginTime();
        }
        return mSPrefs.getLong(getUserId() + "userTaskLoginTime",0);
    }

    @Override
    public void setFirstEnter(int isFirst) {
        mSPrefs.edit().putInt(getUserId() + "userIsFirstEnter", isFirst).apply();
    }

    @Override
    public int isFirstEnter() {
        return mSPrefs.getInt(getUserId() + "userIsFirstEnter",0);
    }

    @Override
    public void setChatRoomHangUpZoneId(String zoneId) {
        // The hang-up room details are five separate per-user strings, set one by one, and each
        // reads as empty until set.
        mSPrefs.edit().putString(getUserId() + "spHangupZoneid", zoneId).apply();
    }

    @Override
    public String getHangUpZoneId() {
        return mSPrefs.getString(getUserId() + "spHangupZoneid", "");
    }

    @Override
    public void setChatRoomHangUpId(String id) {
        mSPrefs.edit().putString(getUserId() + "spHangupRoomid", id).apply();
    }

    @Override
    public String getHangUpRoomId() {
        return mSPrefs.getString(getUserId() + "spHangupRoomid", "");
    }

    @Override
    public void setChatRoomHangUpFmId(String id) {
        mSPrefs.edit().putString(getUserId() + "spHangupRoomFmid", id).apply();
    }

    @Override
    public String getHangUpFmId() {
        return mSPrefs.getString(getUserId() + "spHangupRoomFmid", "");
    }

    @Override
    public void setChatRoomHangUpName(String name) {
        mSPrefs.edit().putString(getUserId() + "spHangupRoomName", name).apply();
    }

    @Override
    public String getHangUpRoomName() {
        return mSPrefs.getString(getUserId() + "spHangupRoomName", "");
    }

    @Override
    public void setChatRoomHangUpImage(String image) {
        mSPrefs.edit().putString(getUserId() + "spHangupRoomImage", image).apply();
    }

    @Override
    public String getHangUpRoomImage() {
        return mSPrefs.getString(getUserId() + "spHangupRoomImage", "");
    }

    @Override
    public void savePublishVoice(PublishTopicEntity itemEntity) {
        String value = new Gson().toJson(itemEntity);
        mSPrefs.edit().putString(getUserId() + "spPublishVoice", value).apply();
    }

    @Override
    public PublishTopicEntity getPublishVoice() {
        String json = mSPrefs.getString(getUserId() + "spPublishVoice", "");
        // getObject turns the empty default, or any JSON that Gson cannot parse, into null, so
        // callers must handle a null draft.
        return getObject(json);
    }

    @Override
    public void clearPublishVoice() {
        // Clearing stores an empty string, which getPublishVoice then reports as null.
        mSPrefs.edit().putString(getUserId() + "spPublishVoice", "").apply();
    }

    @Override
    public void setPublishStatus(int status) {
        mSPrefs.edit().putInt(getUserId() + "spPublishStatus", status).apply();
    }

    @Override
    public int getPublishStatus() {
        return mSPrefs.getInt(getUserId() + "spPublishStatus",0);
    }

    @Override
    public void setPublishErrMsg(String errMsg) {
        mSPrefs.edit().putString(getUserId() + "spPublishErrMsg", errMsg).apply();
    }

    @Override
    public int getLastHomePage() {
        return mSPrefs.getInt(getUserId() + "spLastHomepage",0);
    }

    @Override
    public void setLastHomePage(int p_position) {
        mSPrefs.edit().putInt(getUserId() + "spLastHomepage",p_position).apply();
    }

    @Override
    public String getPublishErrMsg() {
        // The default error text is returned until setPublishErrMsg stores one for this user.
        return mSPrefs.getString(getUserId() + "spPublishErrMsg", "发送失败");
    }

    /**
     * Parses one PublishTopicEntity; any exception from Gson is caught and null returned, and an
     * empty string also gives null.
     */
    public PublishTopicEntity getObject(String p_json) {
        PublishTopicEntity retMessage = null;
        try {
            Gson gson = new Gson();
            retMessage = gson.fromJson(p_json, PublishTopicEntity.class);
        } catch (Exception e) {

        }
        return retMessage;
    }

    @Override
    public void setDefualtVoiceTag(List<VoiceTagEntity> tagEntities) {
        // The tag list uses a fixed key, so all users share it.
        mSPrefs.edit().putString("defaultVoiceTag", new Gson().toJson(tagEntities)).apply();
    }

    @Override
    public void setOneReleaseCopyWriter() {
        // The asset is reparsed on every call, and the parsed list must hold at least one entry,
        // because get on an empty list throws.
        List<VoiceTagEntity> voiceTagEntities = this.parseData(Util.getJsonString(MyApplication.getInstance(), "ReleaseCopywriter.json"));
        // Math.random() lies in [0, 1), so the index stays in range: with 5 entries, 0.73 gives
        // (int) 3.65 = 3, and 0.999 gives 4.
        int randomNum = (int) (Math.random() * voiceTagEntities.size());
        String name = voiceTagEntities.get(randomNum).getName();
        // Only the chosen name is stored, per user; getOneReleaseCopyWriter returns its default
        // line until this runs.
        mSPrefs.edit().putString(getUserId() + "spReleaseCopywriter", name).apply();
    }

    @Override
    public String getOneReleaseCopyWriter() {
        return mSPrefs.getString(getUserId() + "spReleaseCopywriter", "此刻，我想说点什么...");
    }

    @Override
    public List<VoiceTagEntity> getDefualtVoiceTag() {
        List<VoiceTagEntity> voiceTagEntities = new Gson().fromJson(mSPrefs.getString("defaultVoiceTag", ""), new TypeToken<List<VoiceTagEntity>>() {
        }.getType());
        // When Util.listIsEmpty reports the stored tags empty, the bundled VoiceTag.json asset is
        // parsed instead; that result is returned but not saved back.
        if (Util.listIsEmpty(voiceTagEntities)) {
            return this.parseData(Util.getJsonString(MyApplication.getInstance(), "VoiceTag.json"));
        }
        return voiceTagEntities;
    }

    @Override
    public List<VoiceTagEntity> getReleaseCopyWriter() {
        // Reads only the asset, never the preferences, so each call builds a new list.
        List<VoiceTagEntity> voiceTagEntities = this.parseData(Util.getJsonString(MyApplication.getInstance(), "ReleaseCopywriter.json"));
        return voiceTagEntities;
    }

    @Override
    public void setSkin(int skin) {
        mSPrefs.edit().putInt("spSkin", skin).apply();
    }

    @Override
    public int getSkin() {
        // The skin reads as 1, not 0, when nothing is stored.
        return mSPrefs.getInt("spSkin",1);
    }

    @Override
    public void setCurrentParty(int currentParty) {
        mSPrefs.edit().putInt("spCurrentParty", currentParty).apply();
    }

    @Override
    public int getCurrentParty() {
        return mSPrefs.getInt("spCurrentParty",0);
    }

    @Override
    public void setChatroomAble(boolean isAble) {
        mSPrefs.edit().putBoolean("spCanChatroom", isAble).apply();
    }

    @Override
    public boolean canChatroom() {
        return mSPrefs.getBoolean("spCanChatroom",false);
    }

    @Override
    public void addCacheContacts(SpersonEntity contacts) {
        Map<String, SpersonEntity> cacheContacts = getCacheContacts();
        // Keyed by the contact's id, so adding a contact whose id is already cached replaces the
        // old entry.
        cacheContacts.put(contacts.getId(), contacts);
        mSPrefs.edit().putString(getUserId() + "sp_cache_contacts", new Gson().toJson(cacheContacts)).apply();
    }

    @Override
    public void saveCacheContacts(Map<String, SpersonEntity> cacheContacts) {
        // Replaces this user's whole cached map, whereas addCacheContacts merges one entry into
        // it.
        mSPrefs.edit().putString(getUserId() + "sp_cache_contacts", new Gson().toJson(cacheContacts)).apply();
    }

    @Override
    public Map<String, SpersonEntity> getCacheContacts() {
        Map<String, SpersonEntity> cacheContacts = new Gson().fromJson(mSPrefs.getString(getUserId() + "sp_cache_contacts", ""), new TypeToken<Map<String, SpersonEntity>>() {
        }.getType());
        return cacheContacts == null ? new HashMap<String, SpersonEntity>() : cacheContacts;
    }

    @Override
    public void setPushSettingShowed(boolean flag) {
        mSPrefs.edit().putBoolean("SP_push_setting", flag).apply();
    }

    @Override
    public boolean isPushSettingShowed() {
        // This flag and the location-check flag read as true when unset, while the other boolean
        // flags here read as false.
        return mSPrefs.getBoolean("SP_push_setting", true);
    }

    @Override
    public boolean isNeedCheckLocation() {
        return mSPrefs.getBoolean("SP_Check_location", true);
    }

    @Override
    public void setNeedCheckLocation(boolean flag) {
        mSPrefs.edit().putBoolean("SP_Check_location", flag).apply();
    }


    /**
     * Parses a JSON array string into tag entities one element at a time; if parsing fails, the
     * stack trace is printed and the entries parsed so far are returned, so a string that is not a
     * valid array gives an empty list.
     */
    public List<VoiceTagEntity> parseData(String result) {//Gson 解析
        List<VoiceTagEntity> voiceTagList = new ArrayList<VoiceTagEntity>();
        try {
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and toString on
                // that null throws, which ends the loop through the catch below.
                JSONObject item = array.optJSONObject(i);
                VoiceTagEntity tag = gson.fromJson(item.toString(), VoiceTagEntity.class);
                voiceTagList.add(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return voiceTagList;
    }

}
