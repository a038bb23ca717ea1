/*
 * Declares the contract for reading and writing the app's stored per-user settings and cached
 * state, mostly as getter and setter pairs plus a few add, increment and clear operations. Callers
 * depend only on these signatures, and how values are persisted is left to an implementing class.
 * Related groups include the hung-up chat room's id, name, image, fm id and zone id, unread
 * counters, vote tracking, cached contacts and feeds, publish progress and one-time guide flags.
 */
package com.welmerel.bild.model.prefs;

import com.welmerel.bild.model.entity.DailyRemindEntity;
import com.welmerel.bild.model.entity.FeedEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.entity.VoiceTagEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PreferencesHelper {

    int getCurrentParty();

    void setCurrentParty(int currentParty);

    String getHangUpRoomId();

    String getHangUpRoomName();

    String getHangUpRoomImage();

    String getHangUpFmId();

    String getHangUpZoneId();

    /**
     * The five hang-up setters are separate calls, so a caller recording a new room has to set
     * every field, or the getters above can mix values from different rooms.
     */
    void setChatRoomHangUpId(String roomId);

    void setChatRoomHangUpName(String name);

    void setChatRoomHangUpImage(String image);

    void setChatRoomHangUpFmId(String fmId);

    void setChatRoomHangUpZoneId(String zoneId);

    /**
     * Takes no argument, so the implementation decides what value is recorded; getTaskLoginTime
     * reads it back as a long.
     */
    void addTaskLoginTime();

    long getTaskLoginTime();


    /**
     * Cookies travel as a concrete HashSet in both directions, so duplicate strings collapse to
     * one and no order is kept.
     */
    void setCookies(HashSet<String> cookie);

    HashSet<String> getCookies();



    int getLastHomePage();

    void setLastHomePage(int flag);


    void setNeworold(int flag);

    int getNeworold();

    /**
     * Save, get and clear share one PublishTopicEntity slot rather than a list of drafts.
     */
    void savePublishVoice(PublishTopicEntity publishTopicEntity);

    PublishTopicEntity getPublishVoice();

    void clearPublishVoice();

    /**
     * Votes map the sp id string to the active_id integer, which getSpVotedList returns as map
     * values; a Map keeps one entry per key, so a second vote on the same sp id can hold only one
     * active_id.
     */
    void addSpVotedList(String spId, int active_id);

    void cleanSpVoteList();

    Map<String, Integer> getSpVotedList();

    /**
     * Egg votes are kept as a Set of ids, so adding the same id twice leaves a single entry.
     */
    void addSpEggVoteList(String spId);

    Set<String> getSpEggVoteList();

    int getUnreadVoteCount();

    void setUnreadVoteCount(int unreadVoteCount);

    int getUnreadFollowerCount();

    void setUnreadFollowerCount(int unreadFollowerCount);

    int getUnreadLikeCount();

    void setUnreadLikeCount(int unreadLikeCount);

    int getUnreadCommentCount();

    void setUnreadCommentCount(int unreadCommentCount);

    int getUnreadSystemCount();

    void setUnreadSystemCount(int unreadSystemCount);

    /**
     * This takes a whole map keyed by string, while addCacheContacts takes one entity and leaves
     * the choice of key to the implementation.
     */
    void saveCacheContacts(Map<String, SpersonEntity> contacts);

    Map<String, SpersonEntity> getCacheContacts();

    void addCacheContacts(SpersonEntity entity);

    String getShareDomain();

    void setShareDomain(String shareDomain);

    void CacheDiacoverFeedList(List<FeedEntity> list);

    List<FeedEntity> getCacheFeedList();

    String getOneReleaseCopyWriter();

    /**
     * Unlike the other setters it takes no argument, so the stored text is chosen by the
     * implementation rather than the caller.
     */
    void setOneReleaseCopyWriter();

    List<VoiceTagEntity> getReleaseCopyWriter();

    void setNeedCheckLocation(boolean needCheckLocation);

    boolean isNeedCheckLocation();

    String getAppDownloadUrl();

    void setAppDownloadUrl(String url);

    void setSpVotedActivityList(Map<String, Integer> spVotedActivityList);

    Map<String, Integer> getSpVotedActivityList();

    void setSpJoinedActivityList(List<String> spJoinedActivityList);

    List<String> getSpJoinedActivityList();

    List<VoiceTagEntity> getDefualtVoiceTag();

    void setDefualtVoiceTag(List<VoiceTagEntity> voiceTagEntities);

    List<Integer> getDefualtPerson();

    void setDefualtPerson(List<Integer> ides);

    int getIsRead();

    void setIsRead(int isRead);

    String getInformVoice();

    void setInformVoice(String voice);

    int getPushCommentState();

    void setPushComment(int pushCommentState);

    int getPushLikeState();

    void setPushLike(int pushLikeState);

    int getPushVoteState();

    void setPushVote(int pushVoteState);

    String getUserId();

    void setUserId(String userId);

    int getDisturb();

    void setDisturb(int disturb);

    List<Integer> getPersonFollowing();


    void setPersonFollowing(List<Integer> personFollowing);


    /**
     * addLikeNum and addCommentNum take no amount and return nothing; the new totals are read
     * through getLikeNum and getCommentNum.
     */
    void addLikeNum();

    int getLikeNum();

    void addCommentNum();

    int getCommentNum();

    /**
     * setJointCount writes the value that getJoinCount reads, although the two names differ by one
     * letter.
     */
    void setJointCount(int count);

    int getJoinCount();

    void setFollowMeCount(int count);

    int getFollowMeCount();

    /**
     * Despite the is prefix this returns an int, matched by the int passed to setFirstEnter.
     */
    int isFirstEnter();

    void setFirstEnter(int isFirst);

    boolean isPushSettingShowed();

    void setPushSettingShowed(boolean isShowed);

    boolean isMatureShowed();

    void setMatureShowed(boolean matureShowed);

    boolean isVoteEggShowed();

    void setVoteEggShowed(boolean voteEggShowed);

    boolean isPkGuideShowed();

    void setPkGuideShowed(boolean Showed);

    boolean isVoteIgnoreShowed();

    void setVoteIgnoreShowed(boolean voteIgnoreShowed);

    boolean canChatroom();

    void setChatroomAble(boolean chatroomAble);

    int getCanChat();

    void setCanChat(int canChat);

    String getUserPhone();

    void setUserPhone(String phone);

    String getCoordinates();

    void setCoordinates(String coordinates);

    int getPublishStatus();

    void setPublishStatus(int publishStatus);

    Map<String, String> getUpLoadImgs();

    void setUpLoadImgs(Map<String, String> upLoadImgs);

    String getPublishErrMsg();

    void setPublishErrMsg(String publishErrMsg);

    String getCountryCode();

    void setCountryCode(String countryCode);

    int getSkin();

    void setSkin(int skin);

    String getUserAvatar();

    void setUserAvatar(String avatar);

    String getUserName();

    void setUserName(String userName);

    DailyRemindEntity getDailyRemind();

    void setDailyRemind(DailyRemindEntity dailyRemind);
}
