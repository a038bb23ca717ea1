/*
 * Gives callers one object that implements both IHttpHelper and PreferencesHelper, passing each
 * network method to an injected IHttpHelper and each stored-value method to an injected
 * PreferencesHelper. Each method body is a single call to the matching delegate method, with the
 * same arguments in the same order, and its result is returned as is. Network methods hand back
 * the delegate's RxJava Flowable without subscribing, mapping, retrying or switching threads, so
 * timing, errors and threading belong to the caller and the HTTP helper. The two delegates are the
 * only state. Both are set by the constructor, and no method reads one delegate on behalf of the
 * other.
 */
package com.welmerel.bild.model;

import com.welmerel.bild.http.IHttpHelper;
import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.AliveEntity;
import com.welmerel.bild.model.entity.ChatRoomEntity;
import com.welmerel.bild.model.entity.ChatRoomMember;
import com.welmerel.bild.model.entity.CollocationEntity;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.DailyEntity;
import com.welmerel.bild.model.entity.DailyRemindEntity;
import com.welmerel.bild.model.entity.DynamicCommentEntity;
import com.welmerel.bild.model.entity.DynamicEntity;
import com.welmerel.bild.model.entity.FeedEntity;
import com.welmerel.bild.model.entity.FmRadioEntity;
import com.welmerel.bild.model.entity.GroupSearchEntity;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.Message;
import com.welmerel.bild.model.entity.MessageSystemEntity;
import com.welmerel.bild.model.entity.MomentEntity;
import com.welmerel.bild.model.entity.MyInfoInTribeEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PIdEntity;
import com.welmerel.bild.model.entity.PartyRoomEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.PublishDynamicEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.PublishVoiceEntity;
import com.welmerel.bild.model.entity.QiniuAuthEntity;
import com.welmerel.bild.model.entity.RongImTokenEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.entity.SquareEntity;
import com.welmerel.bild.model.entity.Topic;
import com.welmerel.bild.model.entity.TopicDetailEntity;
import com.welmerel.bild.model.entity.TopicsEntity;
import com.welmerel.bild.model.entity.TribalMember;
import com.welmerel.bild.model.entity.TribeEntity;
import com.welmerel.bild.model.entity.TribeImages;
import com.welmerel.bild.model.entity.VoiceCommentEntity;
import com.welmerel.bild.model.entity.VoiceTagEntity;
import com.welmerel.bild.model.entity.Vote;
import com.welmerel.bild.model.entity.VoteCommentEntity;
import com.welmerel.bild.model.entity.VoteEntity;
import com.welmerel.bild.model.entity.VoteListEntity;
import com.welmerel.bild.model.entity.VotedPersonEntity;
import com.welmerel.bild.model.entity.ZoneEntity;
import com.welmerel.bild.model.prefs.PreferencesHelper;

import io.reactivex.Flowable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Because it implements both interfaces, any code that expects an IHttpHelper or a
 * PreferencesHelper can be given this object instead, and each call then lands on the injected
 * delegate of that type.
 */
public class DataManager implements IHttpHelper, PreferencesHelper {
    /**
     * Receives every network call below. It is package-private and not final, so code in the same
     * package could replace it after construction, and every later network call would then go to
     * the new object.
     */
    IHttpHelper mHttpHelper;
    /**
     * Receives every stored-value call. Like mHttpHelper, it is written only by the constructor in
     * this class.
     */
    PreferencesHelper mPreferencesHelper;

    /**
     * Constructor injection through javax.inject lets a container supply both delegates. Neither
     * argument is checked, so a null delegate shows up only as a NullPointerException when a
     * method of its group is first called.
     */
    @Inject
    public DataManager(IHttpHelper httpHelper , PreferencesHelper preferencesHelper) {
        // Kept as the same reference that was passed in, not a copy or a wrapper, so any state
        // inside that delegate is shared with other holders of the instance.
        this.mHttpHelper = httpHelper;
        // Stored the same way as the HTTP helper. Values written through this object and through
        // another holder of the same helper instance reach the same place.
        this.mPreferencesHelper = preferencesHelper;
    }

    //////////////////////
    ////// IHttpHelper //////
    /////////////////////

    @Override
    public Flowable<CommonResponse<LoginEntity>> loginPhone(String phone, String code, String countryCode) {
        // Phone, code and country code are three Strings passed by position. loginRegist below
        // takes the same three in the same order and returns the same LoginEntity response type.
        return mHttpHelper.loginPhone(phone, code, countryCode);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> loginRegist(String phone, String code, String countryCode) {
        // Has the same signature as loginPhone. Which remote operation runs depends only on which
        // of the two methods the caller picks, because both pass their values straight through.
        return mHttpHelper.loginRegist(phone, code, countryCode);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> thirdLogin(String type, String openid) {
        // type and openid are both Strings, so a call site that swaps them still compiles. Both
        // are passed unchanged.
        return mHttpHelper.thirdLogin(type, openid);
    }

    @Override
    public Flowable<NoDataEntity> shieldUser(String userId, int shield) {
        // shield is an int flag passed as given. No boolean is mapped onto it here, so the value
        // means whatever the HTTP helper takes it to mean.
        return mHttpHelper.shieldUser(userId, shield);
    }

    @Override
    public Flowable<NoDataEntity> reoport(String id, int type, int publisher, String description, List<String> images) {
        // The report calls share an (id, type, publisher, description, images) shape. The images
        // list is passed as the same reference, whether it is empty or not, and no copy is made.
        return mHttpHelper.reoport(id, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportUser(int type, int id, String description, List<String> images) {
        // Unlike reoport, the target id here is an int and comes after type. Since type and id are
        // both ints, swapping them at a call site still compiles.
        return mHttpHelper.reoportUser(type, id, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportComment(String commentId, int type, int publisher, String description, List<String> images) {
        // Same shape as reoport, but the first String is a comment id. Nothing here checks which
        // kind of id was given.
        return mHttpHelper.reoportComment(commentId, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportNoDesc(String id, int type, int publisher, List<String> images) {
        // Same as reoport without description. The overload is picked by its distinct name, not by
        // parameter count.
        return mHttpHelper.reoportNoDesc(id, type, publisher, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportCommentNoDesc(String commentId, int type, int publisher, List<String> images) {
        return mHttpHelper.reoportCommentNoDesc(commentId, type, publisher, images);
    }

    @Override
    public Flowable<NoDataEntity> btLike(String id) {
        // btLike and btUnLike take the same String id. No like state is kept in this class, so
        // every call goes to the delegate again, including repeated calls with one id.
        return mHttpHelper.btLike(id);
    }

    @Override
    public Flowable<NoDataEntity> btUnLike(String id) {
        return mHttpHelper.btUnLike(id);
    }

    @Override
    public Flowable<NoDataEntity> commentLike(String id) {
        // commentLike and commentUnLike mirror btLike and btUnLike for comments. The id is passed
        // untouched.
        return mHttpHelper.commentLike(id);
    }

    @Override
    public Flowable<NoDataEntity> commentUnLike(String id) {
        return mHttpHelper.commentUnLike(id);
    }

    @Override
    public Flowable<NoDataEntity> btJoin(String id, String optionId) {
        // The option here is a String id, while vote() takes an int number. Both are passed
        // without any conversion.
        return mHttpHelper.btJoin(id, optionId);
    }

    @Override
    public Flowable<NoDataEntity> deleteCommentComment(String commentId, String replyId) {
        // commentId comes before replyId. Both are Strings, so their order is kept only by the
        // call site.
        return mHttpHelper.deleteCommentComment(commentId, replyId);
    }


    @Override
    public Flowable<NoDataEntity> logout() {
        // Only the network call is made. This method clears none of the stored values, such as the
        // user id, cookies or cached lists, held by the preferences helper.
        return mHttpHelper.logout();
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> getMineInfo() {
        // Takes no id, whereas getUserInfo asks for another user by String id. Both return
        // CommonResponse<PersonEntity>.
        return mHttpHelper.getMineInfo();
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> getUserInfo(String userId) {
        return mHttpHelper.getUserInfo(userId);
    }

    @Override
    public Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(List<Integer> idList) {
        // The batch form takes Integer ids, while getUserInfo takes a String id, so callers
        // holding Strings must parse them before calling this.
        return mHttpHelper.getUsersInfo(idList);
    }

    @Override
    public Flowable<NoDataEntity> editUserInfo(String name, String motto, String avatar, int gender, String birthday, String province, String city) {
        // Seven values are passed by position. Six are Strings, so only gender is guarded by its
        // type if the order is wrong. birthday is a String and no date parsing happens here.
        return mHttpHelper.editUserInfo(name, motto, avatar, gender, birthday, province, city);
    }


    @Override
    public Flowable<QiniuAuthEntity> getQiniuAuth() {
        // This and the two getters below take no arguments and return QiniuAuthEntity without the
        // CommonResponse wrapper that most calls here use.
        return mHttpHelper.getQiniuAuth();
    }

    @Override
    public Flowable<QiniuAuthEntity> getAudioQiniuAuth() {
        return mHttpHelper.getAudioQiniuAuth();
    }

    @Override
    public Flowable<QiniuAuthEntity> getVideoQiniuAuth() {
        return mHttpHelper.getVideoQiniuAuth();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(Long time) {
        // time is a boxed Long, so null may be passed. This layer supplies no default, and what a
        // null cursor means is left to the HTTP helper.
        return mHttpHelper.getHomeVoteList(time);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(Long time) {
        // Same cursor handling and same CommonListEntity<VoteEntity> result as getHomeVoteList.
        return mHttpHelper.getFollowVoteList(time);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList() {
        // Takes no cursor and returns VoteListEntity, unlike the home and follow lists, which
        // return CommonListEntity<VoteEntity>.
        return mHttpHelper.getRecommendVoteList();
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(Long time) {
        // Takes a Long cursor like the home list, but returns VoteListEntity like the recommend
        // list.
        return mHttpHelper.getDisCoverVoteList(time);
    }

    @Override
    public Flowable<NoDataEntity> reportVote(String violateId) {
        // Takes a single String, unlike the reoport calls, which also carry type, publisher and
        // images.
        return mHttpHelper.reportVote(violateId);
    }

    @Override
    public Flowable<NoDataEntity> deleteVote(String voteId) {
        return mHttpHelper.deleteVote(voteId);
    }

    @Override
    public Flowable<NoDataEntity> privateVoice(String voteId) {
        // privateVoice and openVoice take the same single String. No local flag records which of
        // the two was last requested.
        return mHttpHelper.privateVoice(voteId);
    }

    @Override
    public Flowable<NoDataEntity> openVoice(String voteId) {
        return mHttpHelper.openVoice(voteId);
    }

    @Override
    public Flowable<NoDataEntity> deleteVoice(String voteId) {
        // Deletes by the same String parameter used by privateVoice and openVoice. The value is
        // passed untouched.
        return mHttpHelper.deleteVoice(voteId);
    }

    @Override
    public Flowable<NoDataEntity> deleteVoiceComment(String commentId) {
        return mHttpHelper.deleteVoiceComment(commentId);
    }

    @Override
    public Flowable<NoDataEntity> publishVote(String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        // Eight Strings forwarded by position, so the compiler cannot catch a misordered image, text
        // or wiki field.
        return mHttpHelper.publishVote(text, wiki, wikiTitle, lImage, rImage, lText, rText, image);
    }

    @Override
    public Flowable<NoDataEntity> askVote(String voteId, int target, String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        // Takes the same eight Strings as publishVote, preceded by voteId and an int target. An
        // argument list built for publishVote must therefore shift by two positions to fit here.
        return mHttpHelper.askVote(voteId, target, text, wiki, wikiTitle, lImage, rImage, lText, rText, image);
    }

    @Override
    public Flowable<CommonResponse<VoteEntity>> getVoteDetail(String voteId) {
        // Returns VoteEntity, while getVoteDetails further down returns Vote. The two names differ
        // only by a trailing s.
        return mHttpHelper.getVoteDetail(voteId);
    }

    @Override
    public Flowable<NoDataEntity> publishTextVote(String text, String lText, String rText) {
        // Three Strings by position: the question text, then the left and right option text.
        return mHttpHelper.publishTextVote(text, lText, rText);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(Long time) {
        // This and getMyJoinVoteList act on the current user, while the Person variants below add
        // a leading String userId. All four return VoteListEntity.
        return mHttpHelper.getMyCreateVoteList(time);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(Long time) {
        return mHttpHelper.getMyJoinVoteList(time);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(String userId, Long time) {
        // userId comes before the Long cursor. Their types differ, so a swap would not compile.
        return mHttpHelper.getPersonCreateVoteList(userId, time);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(String userId, Long time) {
        return mHttpHelper.getPersonJoinVoteList(userId, time);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getMyVotedList(Set<String> votes) {
        // Because the ids arrive as a Set, duplicates are already collapsed before the call. The
        // result is a String-to-Integer map, the same shape that setSpVotedActivityList stores and
        // voteList sends, though nothing here links them.
        return mHttpHelper.getMyVotedList(votes);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getPersonVotedList(String userId, Set<String> votes) {
        return mHttpHelper.getPersonVotedList(userId, votes);
    }

    @Override
    public Flowable<NoDataEntity> vote(String voteId, int number) {
        // The vote is an int number rather than an option id. It is passed without range checks,
        // so 0 or a negative value goes out as given.
        return mHttpHelper.vote(voteId, number);
    }

    @Override
    public Flowable<NoDataEntity> voteList(Map<String, Integer> voteList) {
        // Sends a whole String-to-Integer map in one request. An empty map is passed through
        // rather than skipped.
        return mHttpHelper.voteList(voteList);
    }

    //////////////////////
    ////// PreferencesHelper //////
    /////////////////////

    @Override
    public void setCookies(HashSet<String> cookies) {
        // Both cookie methods use the concrete HashSet type. The set handed in is passed by
        // reference and is not copied in this class.
        mPreferencesHelper.setCookies(cookies);
    }

    @Override
    public HashSet<String> getCookies() {
        // Whatever the helper returns when nothing was stored, for example null or an empty set,
        // reaches the caller unchanged.
        return mPreferencesHelper.getCookies();
    }

    @Override
    public void setUserId(String userId) {
        mPreferencesHelper.setUserId(userId);
    }

    @Override
    public String getUserId() {
        // Stored as a String here, while several network calls take user ids as int or Integer, so
        // callers convert at their own call sites.
        return mPreferencesHelper.getUserId();
    }

    @Override
    public void setShareDomain(String url) {
        // The parameter is named url, and the value is a String stored as given, with no format
        // check.
        mPreferencesHelper.setShareDomain(url);
    }

    @Override
    public String getShareDomain() {
        return mPreferencesHelper.getShareDomain();
    }

    @Override
    public void setSpJoinedActivityList(List<String> joinedList) {
        // Stores a List<String>. Duplicates or an empty list are passed on without filtering.
        mPreferencesHelper.setSpJoinedActivityList(joinedList);
    }

    @Override
    public List<String> getSpJoinedActivityList() {
        return mPreferencesHelper.getSpJoinedActivityList();
    }

    @Override
    public void CacheDiacoverFeedList(List<FeedEntity> feedList) {
        // The getter is named getCacheFeedList without the Diacover part. Whether both reach the
        // same stored list is decided by the helper. The element type FeedEntity matches what
        // getSquare and getFeedRecommend return inside their list wrapper.
        mPreferencesHelper.CacheDiacoverFeedList(feedList);
    }

    @Override
    public List<FeedEntity> getCacheFeedList() {
        return mPreferencesHelper.getCacheFeedList();
    }

    @Override
    public void setSpVotedActivityList(Map<String, Integer> votedList) {
        // Takes the same String-to-Integer map shape that getMyVotedList returns.
        mPreferencesHelper.setSpVotedActivityList(votedList);
    }


    @Override
    public Map<String, Integer> getSpVotedActivityList() {
        return mPreferencesHelper.getSpVotedActivityList();
    }

    @Override
    public void setUpLoadImgs(Map<String, String> images) {
        // A String-to-String map handed over by reference. Its meaning is defined by the helper.
        mPreferencesHelper.setUpLoadImgs(images);
    }

    @Override
    public Map<String, String> getUpLoadImgs() {
        return mPreferencesHelper.getUpLoadImgs();
    }

    @Override
    public void addSpVotedList(String voteId, int num) {
        // Adds one (voteId, num) pair per call, while getSpVotedList returns the whole map.
        // Calling this twice with one voteId leaves it to the map inside the helper whether the
        // later num replaces the earlier one.
        mPreferencesHelper.addSpVotedList(voteId, num);
    }

    @Override
    public Map<String, Integer> getSpVotedList() {
        return mPreferencesHelper.getSpVotedList();
    }

    @Override
    public void cleanSpVoteList() {
        // Takes no arguments. What it empties, and whether getSpVotedList returns an empty map or
        // null afterwards, is up to the helper.
        mPreferencesHelper.cleanSpVoteList();
    }

    @Override
    public void addSpEggVoteList(String voteId) {
        // Adds one id per call. The matching getter returns the collection typed as a Set.
        mPreferencesHelper.addSpEggVoteList(voteId);
    }

    @Override
    public Set<String> getSpEggVoteList() {
        return mPreferencesHelper.getSpEggVoteList();
    }

    @Override
    public void setPkGuideShowed(boolean showed) {
        // This and the other showed-flag setters take a plain boolean that the helper stores. Each
        // has an is-prefixed getter.
        mPreferencesHelper.setPkGuideShowed(showed);
    }

    @Override
    public boolean isPkGuideShowed() {
        return mPreferencesHelper.isPkGuideShowed();
    }

    @Override
    public void setVoteEggShowed(boolean showed) {
        mPreferencesHelper.setVoteEggShowed(showed);
    }

    @Override
    public boolean isVoteEggShowed() {
        return mPreferencesHelper.isVoteEggShowed();
    }

    @Override
    public void setVoteIgnoreShowed(boolean showed) {
        // Its getter, isVoteIgnoreShowed, sits further down, after the app download url pair.
        mPreferencesHelper.setVoteIgnoreShowed(showed);
    }

    @Override
    public String getAppDownloadUrl() {
        // The getter of this pair appears before its setter. Both forward a single String.
        return mPreferencesHelper.getAppDownloadUrl();
    }

    @Override
    public void setAppDownloadUrl(String url) {
        mPreferencesHelper.setAppDownloadUrl(url);
    }

    @Override
    public boolean isVoteIgnoreShowed() {
        return mPreferencesHelper.isVoteIgnoreShowed();
    }

    @Override
    public void setUnreadVoteCount(int count) {
        // Unread counts are plain ints. Nothing here clamps them, so a negative or very large
        // count is stored as given.
        mPreferencesHelper.setUnreadVoteCount(count);
    }

    @Override
    public int getUnreadVoteCount() {
        return mPreferencesHelper.getUnreadVoteCount();
    }

    @Override
    public void setUnreadSystemCount(int count) {
        mPreferencesHelper.setUnreadSystemCount(count);
    }

    @Override
    public int getUnreadSystemCount() {
        return mPreferencesHelper.getUnreadSystemCount();
    }

    @Override
    public void setJointCount(int count) {
        // The setter is setJointCount while the getter is getJoinCount. Both forward to helper
        // methods of those exact names.
        mPreferencesHelper.setJointCount(count);
    }

    @Override
    public int getJoinCount() {
        return mPreferencesHelper.getJoinCount();
    }

    @Override
    public void setUnreadCommentCount(int count) {
        mPreferencesHelper.setUnreadCommentCount(count);
    }

    @Override
    public int getUnreadCommentCount() {
        return mPreferencesHelper.getUnreadCommentCount();
    }

    @Override
    public void setUnreadFollowerCount(int count) {
        mPreferencesHelper.setUnreadFollowerCount(count);
    }

    @Override
    public int getUnreadFollowerCount() {
        return mPreferencesHelper.getUnreadFollowerCount();
    }

    @Override
    public void setUnreadLikeCount(int count) {
        mPreferencesHelper.setUnreadLikeCount(count);
    }

    @Override
    public int getUnreadLikeCount() {
        return mPreferencesHelper.getUnreadLikeCount();
    }

    @Override
    public void setPushVote(int state) {
        // The setters are setPushVote, setPushLike and setPushComment, while the getters end in
        // State. changePushSettings further down sends all three to the server but does not call
        // these setters.
        mPreferencesHelper.setPushVote(state);
    }

    @Override
    public int getPushVoteState() {
        return mPreferencesHelper.getPushVoteState();
    }

    @Override
    public void setPushLike(int state) {
        mPreferencesHelper.setPushLike(state);
    }

    @Override
    public int getPushLikeState() {
        return mPreferencesHelper.getPushLikeState();
    }

    @Override
    public void setPushComment(int state) {
        mPreferencesHelper.setPushComment(state);
    }

    @Override
    public int getPushCommentState() {
        return mPreferencesHelper.getPushCommentState();
    }

    @Override
    public void setDefualtPerson(List<Integer> personList) {
        // Stores a List<Integer> of person ids. The spelling Defualt is part of the interface
        // method name, so callers must use it as written.
        mPreferencesHelper.setDefualtPerson(personList);
    }


    @Override
    public List<Integer> getDefualtPerson() {
        return mPreferencesHelper.getDefualtPerson();
    }

    @Override
    public void setPersonFollowing(List<Integer> personList) {
        // Also a List<Integer>. Integer ids here contrast with the String userId used by
        // getUserInfo.
        mPreferencesHelper.setPersonFollowing(personList);
    }

    @Override
    public List<Integer> getPersonFollowing() {
        return mPreferencesHelper.getPersonFollowing();
    }

    @Override
    public DailyRemindEntity getDailyRemind() {
        // Returns a whole DailyRemindEntity, so callers change a field and then store the object
        // again with setDailyRemind.
        return mPreferencesHelper.getDailyRemind();
    }

    @Override
    public void setDailyRemind(DailyRemindEntity daily) {
        mPreferencesHelper.setDailyRemind(daily);
    }

    @Override
    public void setMatureShowed(boolean showed) {
        mPreferencesHelper.setMatureShowed(showed);
    }

    @Override
    public boolean isMatureShowed() {
        return mPreferencesHelper.isMatureShowed();
    }

    @Override
    public void setUserAvatar(String avatar) {
        // Avatar, name and phone are stored one by one. No method here writes a whole profile at
        // once, so a partial update leaves the other values as they were.
        mPreferencesHelper.setUserAvatar(avatar);
    }

    @Override
    public String getUserAvatar() {
        return mPreferencesHelper.getUserAvatar();
    }

    @Override
    public void setUserName(String userName) {
        mPreferencesHelper.setUserName(userName);
    }

    @Override
    public String getUserName() {
        return mPreferencesHelper.getUserName();
    }

    @Override
    public void setUserPhone(String phone) {
        mPreferencesHelper.setUserPhone(phone);
    }

    @Override
    public String getUserPhone() {
        return mPreferencesHelper.getUserPhone();
    }

    @Override
    public void setCountryCode(String countryCode) {
        // Stored separately from the phone. requestCode takes countryCode first and phone second,
        // while loginPhone takes phone first.
        mPreferencesHelper.setCountryCode(countryCode);
    }

    @Override
    public String getCountryCode() {
        return mPreferencesHelper.getCountryCode();
    }

    @Override
    public void setCoordinates(String coordinate) {
        // A single String. The network methods setLocation and addFriendByCoordinate also take
        // coordinates as Strings, but nothing here copies values between them.
        mPreferencesHelper.setCoordinates(coordinate);
    }

    @Override
    public String getCoordinates() {
        return mPreferencesHelper.getCoordinates();
    }

    @Override
    public void setIsRead(int isRead) {
        // An int flag with no range check. convention further down also passes an int isRead, but
        // through the network.
        mPreferencesHelper.setIsRead(isRead);
    }

    @Override
    public int getIsRead() {
        return mPreferencesHelper.getIsRead();
    }

    @Override
    public void setCanChat(int canChat) {
        // Stored as an int, while setChatroomAble below stores a boolean. They are separate
        // values.
        mPreferencesHelper.setCanChat(canChat);
    }

    @Override
    public int getCanChat() {
        return mPreferencesHelper.getCanChat();
    }

    @Override
    public void setInformVoice(String voice) {
        // A String forwarded as given.
        mPreferencesHelper.setInformVoice(voice);
    }

    @Override
    public String getInformVoice() {
        return mPreferencesHelper.getInformVoice();
    }

    @Override
    public void addCommentNum() {
        // Takes no argument, so the helper decides the step. getCommentNum reads the result.
        mPreferencesHelper.addCommentNum();
    }

    @Override
    public int getCommentNum() {
        return mPreferencesHelper.getCommentNum();
    }

    @Override
    public void addLikeNum() {
        // Same pattern as addCommentNum, for likes.
        mPreferencesHelper.addLikeNum();
    }

    @Override
    public int getLikeNum() {
        return mPreferencesHelper.getLikeNum();
    }

    @Override
    public void addTaskLoginTime() {
        // Takes no argument, while the getter returns a long, unlike the int counters around it.
        mPreferencesHelper.addTaskLoginTime();
    }

    @Override
    public long getTaskLoginTime() {
        return mPreferencesHelper.getTaskLoginTime();
    }

    @Override
    public void setNeworold(int isNewOrOld) {
        // An int, not a boolean, so more than two states can be stored.
        mPreferencesHelper.setNeworold(isNewOrOld);
    }

    @Override
    public int getNeworold() {
        return mPreferencesHelper.getNeworold();
    }

    @Override
    public void setDisturb(int disturb) {
        // Stores an int locally. setUserDisturb further down is a separate network call that takes
        // no value and does not update this one.
        mPreferencesHelper.setDisturb(disturb);
    }

    @Override
    public int getDisturb() {
        return mPreferencesHelper.getDisturb();
    }

    @Override
    public void setFollowMeCount(int count) {
        mPreferencesHelper.setFollowMeCount(count);
    }

    @Override
    public int getFollowMeCount() {
        return mPreferencesHelper.getFollowMeCount();
    }

    @Override
    public void setFirstEnter(int isFirst) {
        // Stored as an int even though the getter is named isFirstEnter. That getter returns int,
        // not boolean.
        mPreferencesHelper.setFirstEnter(isFirst);
    }

    @Override
    public int isFirstEnter() {
        return mPreferencesHelper.isFirstEnter();
    }

    @Override
    public void setChatRoomHangUpZoneId(String zoneId) {
        // The hang-up setters are named setChatRoomHangUp..., while their getters drop ChatRoom
        // (getHangUpZoneId and so on). Each of the five values is set by its own call, so a caller
        // updating one room must call all of them.
        mPreferencesHelper.setChatRoomHangUpZoneId(zoneId);
    }

    @Override
    public String getHangUpZoneId() {
        return mPreferencesHelper.getHangUpZoneId();
    }

    @Override
    public void setChatRoomHangUpId(String roomId) {
        mPreferencesHelper.setChatRoomHangUpId(roomId);
    }

    @Override
    public String getHangUpRoomId() {
        return mPreferencesHelper.getHangUpRoomId();
    }

    @Override
    public void setChatRoomHangUpFmId(String fmId) {
        // The fm id is a String here, while getCurrentParty stores an int.
        mPreferencesHelper.setChatRoomHangUpFmId(fmId);
    }

    @Override
    public String getHangUpFmId() {
        return mPreferencesHelper.getHangUpFmId();
    }

    @Override
    public void setChatRoomHangUpName(String roomName) {
        mPreferencesHelper.setChatRoomHangUpName(roomName);
    }

    @Override
    public String getHangUpRoomName() {
        return mPreferencesHelper.getHangUpRoomName();
    }

    @Override
    public void setChatRoomHangUpImage(String image) {
        // The image is stored as a String, just as given.
        mPreferencesHelper.setChatRoomHangUpImage(image);
    }

    @Override
    public String getHangUpRoomImage() {
        return mPreferencesHelper.getHangUpRoomImage();
    }

    @Override
    public void savePublishVoice(PublishTopicEntity publishVoiceEntity) {
        // The parameter type is PublishTopicEntity, the same type that
        // publishTopic(PublishTopicEntity) sends. It is not PublishVoiceEntity, the type
        // publishvoicess takes.
        mPreferencesHelper.savePublishVoice(publishVoiceEntity);
    }

    @Override
    public PublishTopicEntity getPublishVoice() {
        return mPreferencesHelper.getPublishVoice();
    }

    @Override
    public void clearPublishVoice() {
        // Takes no arguments. What getPublishVoice returns after this is decided by the helper.
        mPreferencesHelper.clearPublishVoice();
    }

    @Override
    public void setPublishStatus(int status) {
        // Status is an int and the error message a separate String. No method here sets both
        // together.
        mPreferencesHelper.setPublishStatus(status);
    }

    @Override
    public int getPublishStatus() {
        return mPreferencesHelper.getPublishStatus();
    }

    @Override
    public int getLastHomePage() {
        // The getter precedes its setter. Both use an int page number.
        return mPreferencesHelper.getLastHomePage();
    }

    @Override
    public void setLastHomePage(int pageNumber) {
        mPreferencesHelper.setLastHomePage(pageNumber);
    }

    @Override
    public void setPublishErrMsg(String message) {
        mPreferencesHelper.setPublishErrMsg(message);
    }

    @Override
    public String getPublishErrMsg() {
        return mPreferencesHelper.getPublishErrMsg();
    }

    @Override
    public void setDefualtVoiceTag(List<VoiceTagEntity> tagList) {
        // Stores a plain List<VoiceTagEntity>, while getVoiceTags returns the tags inside
        // CommonResponse and CommonListEntity, so callers unwrap them first.
        mPreferencesHelper.setDefualtVoiceTag(tagList);
    }

    @Override
    public void setOneReleaseCopyWriter() {
        // Takes no arguments, unlike most setters, so the helper produces the stored value itself.
        mPreferencesHelper.setOneReleaseCopyWriter();
    }

    @Override
    public String getOneReleaseCopyWriter() {
        return mPreferencesHelper.getOneReleaseCopyWriter();
    }

    @Override
    public List<VoiceTagEntity> getDefualtVoiceTag() {
        return mPreferencesHelper.getDefualtVoiceTag();
    }

    @Override
    public List<VoiceTagEntity> getReleaseCopyWriter() {
        // Returns List<VoiceTagEntity>, while getOneReleaseCopyWriter above returns a single
        // String.
        return mPreferencesHelper.getReleaseCopyWriter();
    }

    @Override
    public void setSkin(int skin) {
        // The skin is an int stored as given.
        mPreferencesHelper.setSkin(skin);
    }

    @Override
    public int getSkin() {
        return mPreferencesHelper.getSkin();
    }

    @Override
    public void setCurrentParty(int partyId) {
        // The party id is an int, matching the int chatroom ids taken by getRoomInfo and
        // joinParty.
        mPreferencesHelper.setCurrentParty(partyId);
    }

    @Override
    public int getCurrentParty() {
        return mPreferencesHelper.getCurrentParty();
    }

    @Override
    public void setChatroomAble(boolean able) {
        // A boolean read back through canChatroom.
        mPreferencesHelper.setChatroomAble(able);
    }

    @Override
    public boolean canChatroom() {
        return mPreferencesHelper.canChatroom();
    }

    @Override
    public void addCacheContacts(SpersonEntity entity) {
        // Adds one SpersonEntity, while saveCacheContacts replaces the data with a String-keyed
        // map. The key used for a single added entity is chosen by the helper.
        mPreferencesHelper.addCacheContacts(entity);
    }

    @Override
    public void saveCacheContacts(Map<String, SpersonEntity> map) {
        mPreferencesHelper.saveCacheContacts(map);
    }

    @Override
    public Map<String, SpersonEntity> getCacheContacts() {
        return mPreferencesHelper.getCacheContacts();
    }

    @Override
    public void setPushSettingShowed(boolean showed) {
        // A boolean with an is-prefixed getter.
        mPreferencesHelper.setPushSettingShowed(showed);
    }

    @Override
    public boolean isPushSettingShowed() {
        return mPreferencesHelper.isPushSettingShowed();
    }

    @Override
    public boolean isNeedCheckLocation() {
        // The getter precedes its setter.
        return mPreferencesHelper.isNeedCheckLocation();
    }

    @Override
    public void setNeedCheckLocation(boolean need) {
         mPreferencesHelper.setNeedCheckLocation(need);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(Long timeStamp) {
        // A network call that sits after the preferences block. Like every method from here on, it
        // uses mHttpHelper, even though no new banner marks the switch.
        return mHttpHelper.getSystemMessageList(timeStamp);
    }

    /**
     * The message kind travels as one String. This layer does not validate it.
     */
    @Override
    public Flowable<NoDataEntity> readMessages(String type) {
        return mHttpHelper.readMessages(type);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(Long timeStamp, String keyword) {
        // timeStamp comes before keyword. getSearch further down takes keyword first, but the
        // types differ, so a swap would not compile.
        return mHttpHelper.searchVote(timeStamp, keyword);
    }

    @Override
    public Flowable<NoDataEntity> feedback(String content) {
        // The feedback text is passed as given. An empty String is not filtered out here.
        return mHttpHelper.feedback(content);
    }

    @Override
    public Flowable<NoDataEntity> reportUser(String id) {
        // Takes a String id, while reoportUser takes an int id plus type, description and images.
        return mHttpHelper.reportUser(id);
    }

    /**
     * The read flag is an int passed as is; no range is checked here.
     */
    @Override
    public Flowable<NoDataEntity> convention(String id, int isRead) {
        return mHttpHelper.convention(id, isRead);
    }

    @Override
    public Flowable<CommonResponse<AliveEntity>> alive() {
        // Takes no arguments and returns AliveEntity in the usual CommonResponse wrapper.
        return mHttpHelper.alive();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceTagEntity>>> getVoiceTags() {
        return mHttpHelper.getVoiceTags();
    }

    @Override
    public Flowable<CollocationEntity> getCollocationInfo() {
        // Returns CollocationEntity without a CommonResponse wrapper, like the upload-credential
        // getters.
        return mHttpHelper.getCollocationInfo();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowingList(Long timeStamp) {
        // The my following, follower and shield lists hold SpersonEntity, while the person and
        // not-view lists below hold PersonEntity.
        return mHttpHelper.getMyFollowingList(timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowerList(Long timeStamp) {
        return mHttpHelper.getMyFollowerList(timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyShieldList(Long timeStamp) {
        return mHttpHelper.getMyShieldList(timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getNotViewList(Long timeStamp) {
        // Same Long cursor handling as the other list calls: null is passed on rather than
        // replaced.
        return mHttpHelper.getNotViewList(timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(String userId, Long timeStamp) {
        // userId comes first and the Long cursor second. Their types differ, so their order is
        // checked by the compiler.
        return mHttpHelper.getPersonFollowingList(userId, timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(String userId, Long timeStamp) {
        return mHttpHelper.getPersonFollowerList(userId, timeStamp);
    }

    @Override
    public Flowable<CommonResponse<Integer>> getRelation(String userId) {
        // Returns a single Integer relation code for one String user id.
        return mHttpHelper.getRelation(userId);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getRelations(List<Integer> idList) {
        // Takes Integer ids but returns a map keyed by String, so lookups into the result need
        // converted keys.
        return mHttpHelper.getRelations(idList);
    }

    @Override
    public Flowable<NoDataEntity> follow(String id) {
        // follow and unfollow take the same String id. No following list kept in preferences is
        // updated here.
        return mHttpHelper.follow(id);
    }

    @Override
    public Flowable<NoDataEntity> unfollow(String id) {
        return mHttpHelper.unfollow(id);
    }

    @Override
    public Flowable<NoDataEntity> topicFollow(String id) {
        // The topic pair mirrors follow and unfollow, using a topic id.
        return mHttpHelper.topicFollow(id);
    }

    @Override
    public Flowable<NoDataEntity> topicUnfollow(String id) {
        return mHttpHelper.topicUnfollow(id);
    }

    @Override
    public Flowable<NoDataEntity> unblack(String targetId) {
        // A separate method from setUserUnBlack further down. Both take a single String.
        return mHttpHelper.unblack(targetId);
    }

    @Override
    public Flowable<NoDataEntity> onView(String targetId) {
        // The target id is passed as given.
        return mHttpHelper.onView(targetId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(Long timeStamp, String keyword) {
        // timeStamp comes before keyword, in the same order as searchVote.
        return mHttpHelper.searchPerson(timeStamp, keyword);
    }

    @Override
    public Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(List<String> voteList) {
        // Takes a List<String> of vote ids, unlike getMyVotedList, which takes a Set.
        return mHttpHelper.getVotedPersonIdList(voteList);
    }

    @Override
    public Flowable<CommonResponse<DailyEntity>> getVotedDaily() {
        // Takes no arguments and returns DailyEntity.
        return mHttpHelper.getVotedDaily();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(String voteId, Long timeStamp) {
        // voteId comes before the cursor.
        return mHttpHelper.getVoteCommentList(voteId, timeStamp);
    }

    @Override
    public Flowable<NoDataEntity> publishComment(String voteId, String content, String replied) {
        // replied is a String passed as given. Null or empty values are not checked here.
        return mHttpHelper.publishComment(voteId, content, replied);
    }

    @Override
    public Flowable<NoDataEntity> publishCommentComment(String commentId, String text, String image, String answerId) {
        // Has the same parameter list as publishCommentReply further down. The two are told apart
        // only by name.
        return mHttpHelper.publishCommentComment(commentId, text, image, answerId);
    }

    @Override
    public Flowable<NoDataEntity> publishVoiceComment(String voiceId, String text, String image) {
        // voiceId, text and image are three Strings by position, with no check that at least one
        // of text or image is set.
        return mHttpHelper.publishVoiceComment(voiceId, text, image);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics() {
        // Takes no cursor.
        return mHttpHelper.getTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(Long timeStamp) {
        // Returns FeedEntity items, while getCareFeed, getSearch and the voice lists return
        // SquareEntity items.
        return mHttpHelper.getSquare(timeStamp);
    }

    /**
     * The two cursors are separate Long values, forwarded in that order. Because they
     * share a type, swapping them at a call site still compiles.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getFeedRecommend(Long previousCursor, Long nextCursor) {
        return mHttpHelper.getFeedRecommend(previousCursor, nextCursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getCareFeed(Long timeStamp) {
        // Same Long cursor as getSquare, but a different element type.
        return mHttpHelper.getCareFeed(timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(String keyword, Long timeStamp) {
        return mHttpHelper.getSearch(keyword, timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(Long cursor, String type) {
        // cursor comes before type. getUserVoiceList adds a leading uid and names its last String
        // targetType.
        return mHttpHelper.getMyVoiceList(cursor, type);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(String uid, Long cursor, String targetType) {
        return mHttpHelper.getUserVoiceList(uid, cursor, targetType);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getTopicVoiceList(String topicId, Long timeStamp) {
        // topicId comes before the cursor.
        return mHttpHelper.getTopicVoiceList(topicId, timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(String id, Long cursor) {
        // Returns VoteEntity items, while getTopicVoiceList above returns SquareEntity items for a
        // topic.
        return mHttpHelper.getTopicVoteList(id, cursor);
    }

    /**
     * avatar is a String and gender is an int. Both are forwarded in the declared order: name,
     * avatar, gender, token, countryCode.
     */
    @Override
    public Flowable<CommonResponse<PersonEntity>> registerUser(String name, String avatar, int gender , String token, String countryCode) {
        // The argument order matches the declaration exactly; nothing here reorders avatar and
        // gender.
        return mHttpHelper.registerUser(name, avatar , gender, token, countryCode);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> prefectUserInfo(String name, String avatar, int gender, String token, String birthday, String province, String city) {
        // token sits after gender and before birthday. Five of the seven values are Strings, so
        // their order is kept only by the call site.
        return mHttpHelper.prefectUserInfo(name, avatar, gender, token, birthday, province, city);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(String name, String avatar, int gender, String birthday, String province, String city, String type, String token) {
        // Eight values by position, with type and token last. The five-argument overload below
        // puts them first.
        return mHttpHelper.thirdPrefectUserInfo(name, avatar, gender, birthday, province, city, type, token);
    }

    /**
     * This five-argument overload takes type and token first, while the eight-argument one above
     * takes them last. All are Strings forwarded by position, so swapping them at a call site
     * still compiles and sends the token as the type. No name, avatar or gender is sent, unlike
     * prefectUserInfo.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(String type, String token, String birthday, String province, String city) {
        return mHttpHelper.thirdPrefectUserInfo(type, token, birthday, province, city);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> prefectOldUserInfo(String token, String birthday, String province, String city) {
        // Takes token first, followed by the same birthday, province and city as the other prefect
        // calls, but no name, avatar or gender.
        return mHttpHelper.prefectOldUserInfo(token, birthday, province, city);
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> thirdRegisterUser(String name, String avatar, int gender, String token, String type) {
        // gender is an int, while token and type are Strings that follow it.
        return mHttpHelper.thirdRegisterUser(name, avatar, gender, token, type);
    }

    @Override
    public Flowable<NoDataEntity> requestCode(String countryCode, String phone) {
        // countryCode comes before phone, the reverse of loginPhone and loginRegist.
        return mHttpHelper.requestCode(countryCode, phone);
    }

    @Override
    public Flowable<NoDataEntity> accountAction(String type, String openId, String code, String countryCode) {
        // Four Strings by position: type, openId, code, countryCode.
        return mHttpHelper.accountAction(type, openId, code, countryCode);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getHotTopics() {
        // Takes no arguments. getJoinTopics has the same shape.
        return mHttpHelper.getHotTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getJoinTopics() {
        return mHttpHelper.getJoinTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getSearchTopics(String keyword) {
        // A single keyword with no paging cursor, unlike searchTopic further down.
        return mHttpHelper.getSearchTopics(keyword);
    }

    @Override
    public Flowable<CommonResponse<TopicsEntity>> getCreateTopics(String title) {
        // Despite the get prefix, it sends a title and returns one TopicsEntity rather than a
        // list.
        return mHttpHelper.getCreateTopics(title);
    }

    @Override
    public Flowable<NoDataEntity> publishvoicess(PublishVoiceEntity publishVoiceEntity) {
        // Sends a PublishVoiceEntity, a different type from the PublishTopicEntity that
        // savePublishVoice stores.
        return mHttpHelper.publishvoicess(publishVoiceEntity);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> changePhone(String phone, String code, String sign, String oldPhone, String countryCode, String ts) {
        // Six Strings by position, including ts. ts is a String here, not a Long, so no numeric
        // conversion happens.
        return mHttpHelper.changePhone(phone, code, sign, oldPhone, countryCode, ts);
    }

    @Override
    public Flowable<CommonResponse<SquareEntity>> getVoiceDetail(String vid) {
        // Overloaded with the List<String> form below. A call with a literal null would not
        // compile because both overloads accept it.
        return mHttpHelper.getVoiceDetail(vid);
    }

    @Override
    public Flowable<CommonResponse<List<SquareEntity>>> getVoiceDetail(List<String> voiceIds) {
        // Batch form that returns a plain List<SquareEntity> inside CommonResponse, not a
        // CommonListEntity.
        return mHttpHelper.getVoiceDetail(voiceIds);
    }

    @Override
    public Flowable<CommonResponse<TopicsEntity>> getTopicsDetail(String vid) {
        // Returns TopicsEntity, while getTopicDetail further down returns TopicDetailEntity. The
        // names differ only by an s.
        return mHttpHelper.getTopicsDetail(vid);
    }

    @Override
    public Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(String cid) {
        // The comment id is passed as given.
        return mHttpHelper.getCommentDetail(cid);
    }

    @Override
    public Flowable<CommonResponse<GroupSearchEntity>> searchAll(String type, String keyword, Long lastId) {
        // This call, searchVoice and searchTopic share the (type, keyword, lastId) order. Only the
        // result type differs between them.
        return mHttpHelper.searchAll(type, keyword, lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> searchVoice(String type, String keyword, Long lastId) {
        return mHttpHelper.searchVoice(type, keyword, lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> searchTopic(String type, String keyword, Long lastId) {
        return mHttpHelper.searchTopic(type, keyword, lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(String voiceId, Long timeStamp) {
        // voiceId comes before the cursor, as in the vote and dynamic comment lists.
        return mHttpHelper.getVoiceCommentList(voiceId, timeStamp);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(String id, Long timeStamp) {
        // Pages the replies under one comment with the same Long cursor.
        return mHttpHelper.getCommentCommentList(id, timeStamp);
    }

    @Override
    public Flowable<NoDataEntity> changePushSettings(int comment, int like, int vote) {
        // Order is comment, like, vote, all ints, so a swap compiles. For example, calling with 1,
        // 0, 1 sends comment 1, like 0 and vote 1. The stored push states are not updated here.
        return mHttpHelper.changePushSettings(comment, like, vote);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(String type, Long lastId) {
        // type comes before the Long lastId.
        return mHttpHelper.getMessageList(type, lastId);
    }

    @Override
    public Flowable<CommonResponse<RongImTokenEntity>> getRongImToken() {
        // Takes no arguments.
        return mHttpHelper.getRongImToken();
    }

    @Override
    public Flowable<CommonResponse<TribeEntity>> tribeCreate(String name, String icon) {
        // name comes before icon, both Strings.
        return mHttpHelper.tribeCreate(name, icon);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<String>>> getTribeCovers() {
        // Returns plain Strings inside CommonListEntity.
        return mHttpHelper.getTribeCovers();
    }

    @Override
    public Flowable<CommonResponse<TribeEntity>> getTribeInfo(String tribeId) {
        // Overloaded with the List<String> form below. A literal null would again match both and
        // fail to compile.
        return mHttpHelper.getTribeInfo(tribeId);
    }

    @Override
    public Flowable<CommonResponse<List<TribeEntity>>> getTribeInfo(List<String> tribeIds) {
        return mHttpHelper.getTribeInfo(tribeIds);
    }

    @Override
    public Flowable<CommonResponse<TribeEntity>> getTribeInfoByCode(String code) {
        // Looks a tribe up by a String code rather than by id.
        return mHttpHelper.getTribeInfoByCode(code);
    }

    @Override
    public Flowable<NoDataEntity> updateTribeInfo(String tid, Map<String, String> attrs) {
        // The attrs map is passed by reference. An empty map is sent as is.
        return mHttpHelper.updateTribeInfo(tid, attrs);
    }

    @Override
    public Flowable<NoDataEntity> tribeDestroy(String tid) {
        // The tribe id is passed as given.
        return mHttpHelper.tribeDestroy(tid);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeRecommend() {
        // This call and getTribeJoined take no arguments or cursor.
        return mHttpHelper.getTribeRecommend();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeJoined() {
        return mHttpHelper.getTribeJoined();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribalMember>>> getTribalMember(String tid) {
        // Takes no cursor, so the member list comes back in one response.
        return mHttpHelper.getTribalMember(tid);
    }

    @Override
    public Flowable<NoDataEntity> updateTribeNickname(String tid, String nickname) {
        // tid comes before nickname, both Strings.
        return mHttpHelper.updateTribeNickname(tid, nickname);
    }

    @Override
    public Flowable<NoDataEntity> updateTribeQuiet(String tid, int isQuiet) {
        // isQuiet is an int passed as given.
        return mHttpHelper.updateTribeQuiet(tid, isQuiet);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getInviters() {
        // Takes no arguments.
        return mHttpHelper.getInviters();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribalMember>>> searchTribalMember(String tid, String keyword) {
        // tid comes before keyword.
        return mHttpHelper.searchTribalMember(tid, keyword);
    }

    @Override
    public Flowable<CommonResponse<TribeEntity>> tribeJoin(String tid) {
        // Returns the TribeEntity, while tribeQuit returns no data.
        return mHttpHelper.tribeJoin(tid);
    }

    @Override
    public Flowable<NoDataEntity> tribeQuit(String tid) {
        return mHttpHelper.tribeQuit(tid);
    }

    @Override
    public Flowable<NoDataEntity> deleteTribeMember(String tid, String[] userIds) {
        // Takes a String array passed by reference and not copied here. An empty array is
        // forwarded rather than skipped.
        return mHttpHelper.deleteTribeMember(tid, userIds);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<DynamicEntity>>> getTribeDynamics(String pid, Long timestamp) {
        // pid comes before the Long cursor.
        return mHttpHelper.getTribeDynamics(pid, timestamp);
    }

    @Override
    public Flowable<CommonResponse<DynamicEntity>> getDynamicsDetails(String did) {
        // The dynamic id is passed as given.
        return mHttpHelper.getDynamicsDetails(did);
    }

    @Override
    public Flowable<CommonResponse<MyInfoInTribeEntity>> getMyInfoInTribe(String id) {
        // The tribe id is passed as given.
        return mHttpHelper.getMyInfoInTribe(id);
    }

    @Override
    public Flowable<CommonResponse<Vote>> getVoteDetails(String vid) {
        return mHttpHelper.getVoteDetails(vid);
    }

    @Override
    public Flowable<NoDataEntity> publishDynamic(String id, PublishDynamicEntity entities) {
        // The PublishDynamicEntity is handed over as the same object.
        return mHttpHelper.publishDynamic(id, entities);
    }

    @Override
    public Flowable<NoDataEntity> dynamicDelete(String did) {
        // The dynamic id is passed as given.
        return mHttpHelper.dynamicDelete(did);
    }

    @Override
    public Flowable<NoDataEntity> setTribeRead(String tid) {
        // The tribe id is passed as given.
        return mHttpHelper.setTribeRead(tid);
    }

    /**
     * optionId is a String forwarded unchanged.
     */
    @Override
    public Flowable<NoDataEntity> dynamicJoin(String dynamicId, String optionId) {
        return mHttpHelper.dynamicJoin(dynamicId, optionId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<DynamicCommentEntity>>> getDynamicCommentList(String did, Long timeStamp) {
        // did comes before the Long cursor.
        return mHttpHelper.getDynamicCommentList(did, timeStamp);
    }

    @Override
    public Flowable<NoDataEntity> publishDynamicComment(String did, String content, String imgUrl) {
        // did, content and imgUrl are three Strings by position.
        return mHttpHelper.publishDynamicComment(did, content, imgUrl);
    }

    @Override
    public Flowable<NoDataEntity> publishCommentReply(String commentId, String text, String image, String answerId) {
        // Same parameters as publishCommentComment.
        return mHttpHelper.publishCommentReply(commentId, text, image, answerId);
    }

    @Override
    public Flowable<NoDataEntity> deleteDynamicComment(String did, String dcId) {
        // did comes before dcId, both Strings.
        return mHttpHelper.deleteDynamicComment(did, dcId);
    }

    @Override
    public Flowable<NoDataEntity> reoportDynamic(String dynamicId, int type, int publisher, String description, List<String> images) {
        // The five-argument form with description. The four-argument overload below drops it, and
        // overload choice is made by parameter count.
        return mHttpHelper.reoportDynamic(dynamicId, type, publisher, description, images);
    }

    /**
     * dynamicId comes before commentId and both are Strings, so their order is not checked by the
     * compiler.
     */
    @Override
    public Flowable<NoDataEntity> reoportDynamicComment(String dynamicId, String commentId, int type, int publisher, String description, List<String> images) {
        return mHttpHelper.reoportDynamicComment(dynamicId, commentId, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportDynamic(String dynamicId, int type, int publisher, List<String> images) {
        return mHttpHelper.reoportDynamic(dynamicId, type, publisher, images);
    }

    /**
     * Same as the overload above minus description. dynamicId still comes first.
     */
    @Override
    public Flowable<NoDataEntity> reoportDynamicComment(String dynamicId, String commentId, int type, int publisher, List<String> images) {
        return mHttpHelper.reoportDynamicComment(dynamicId, commentId, type, publisher, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportTribe(String tribeId, int type, int publisher, String description, List<String> images) {
        // Same pair pattern as reoportDynamic: five arguments with description, four without.
        return mHttpHelper.reoportTribe(tribeId, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportTribe(String tribeId, int type, int publisher, List<String> images) {
        return mHttpHelper.reoportTribe(tribeId, type, publisher, images);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribeImages>>> getTribeAlbum(String tid) {
        // Takes only the tribe id, with no paging.
        return mHttpHelper.getTribeAlbum(tid);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<ZoneEntity>>> getZoneList() {
        // This call and getFmRadioList take no arguments. Their results carry the zone and radio
        // ids that joinChatRoom takes as Strings.
        return mHttpHelper.getZoneList();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<FmRadioEntity>>> getFmRadioList() {
        return mHttpHelper.getFmRadioList();
    }

    /**
     * The radio id is forwarded as given; nothing here trims or checks it.
     */
    @Override
    public Flowable<CommonResponse<ChatRoomEntity>> joinChatRoom(String zone, String radio, int inRoom) {
        return mHttpHelper.joinChatRoom(zone, radio, inRoom);
    }

    @Override
    public Flowable<CommonResponse<ChatRoomEntity>> joinedChatRoom(String id) {
        // Rejoins by a single String id.
        return mHttpHelper.joinedChatRoom(id);
    }

    @Override
    public Flowable<CommonResponse<List<String>>> getPartStatus() {
        // Returns a plain List<String>.
        return mHttpHelper.getPartStatus();
    }

    /**
     * The room id is an int here but a String in getChatRoomMember and kickChatRoom, so convert
     * rather than mixing the two forms.
     */
    @Override
    public Flowable<CommonResponse<List<ChatRoomMember>>> getPartyMember(int chatroomId) {
        return mHttpHelper.getPartyMember(chatroomId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<ChatRoomMember>>> getChatRoomMember(String chatroomId) {
        // Uses a String room id and a CommonListEntity result, while getPartyMember uses an int id
        // and a plain List.
        return mHttpHelper.getChatRoomMember(chatroomId);
    }

    @Override
    public Flowable<CommonResponse<ChatRoomMember>> getChatRoomMemberInfo(String chatId) {
        // The chat id is passed as given.
        return mHttpHelper.getChatRoomMemberInfo(chatId);
    }

    @Override
    public Flowable<CommonResponse<PartyRoomEntity>> createPartyRoom(String name, String status, int type, int isVoice) {
        // name and status are Strings, type and isVoice are ints. Each pair can be swapped at a
        // call site and still compile.
        return mHttpHelper.createPartyRoom(name, status, type, isVoice);
    }

    /**
     * roomId is a String and cancel an int. kickChatRoom also takes the String room id
     * first.
     */
    @Override
    public Flowable<NoDataEntity> suspendedChatRoom(String roomId, int cancel) {
        return mHttpHelper.suspendedChatRoom(roomId, cancel);
    }

    @Override
    public Flowable<NoDataEntity> quitChatRoom(String roomId) {
        // Takes the String room id, while outRoom takes a userId and an int chatroomId.
        return mHttpHelper.quitChatRoom(roomId);
    }

    @Override
    public Flowable<NoDataEntity> kickChatRoom(String roomId, String memberId) {
        // roomId comes before memberId. kickOutMember below takes userId first and an int room id.
        return mHttpHelper.kickChatRoom(roomId, memberId);
    }

    @Override
    public Flowable<CommonResponse<PartyRoomEntity>> getRoomInfo(int roomId) {
        // The room id is an int.
        return mHttpHelper.getRoomInfo(roomId);
    }

    @Override
    public Flowable<CommonResponse<PartyRoomEntity>> joinParty(String userId, int chatroomId) {
        // Returns PartyRoomEntity, while joinPartyMember returns no data.
        return mHttpHelper.joinParty(userId, chatroomId);
    }

    /**
     * chatroomId and owner are both ints forwarded by position, so passing them in the wrong order
     * compiles.
     */
    @Override
    public Flowable<NoDataEntity> joinPartyMember(String userId, int chatroomId, int owner) {
        return mHttpHelper.joinPartyMember(userId, chatroomId, owner);
    }

    /**
     * chatroomId is an int here, as in getRoomInfo and dissolutionRoom.
     */
    @Override
    public Flowable<NoDataEntity> outRoom(String userId, int chatroomId) {
        return mHttpHelper.outRoom(userId, chatroomId);
    }

    @Override
    public Flowable<NoDataEntity> kickOutMember(String userId, int chatroomId) {
        // Same shape as outRoom: a String user, then an int room.
        return mHttpHelper.kickOutMember(userId, chatroomId);
    }

    @Override
    public Flowable<NoDataEntity> dissolutionRoom(int pid) {
        // Takes only an int id named pid.
        return mHttpHelper.dissolutionRoom(pid);
    }

    @Override
    public Flowable<CommonResponse<List<LabelEntity>>> getHotLabel() {
        // Takes no arguments. getUserLabel has the same shape.
        return mHttpHelper.getHotLabel();
    }

    @Override
    public Flowable<CommonResponse<List<LabelEntity>>> getUserLabel() {
        return mHttpHelper.getUserLabel();
    }

    @Override
    public Flowable<NoDataEntity> setUserLabel(List<Integer> tags) {
        // Label ids are Integers. The list is passed by reference and an empty list is sent as is.
        return mHttpHelper.setUserLabel(tags);
    }

    @Override
    public Flowable<NoDataEntity> publishTopic(PublishTopicEntity newEntity) {
        // One of three publishTopic overloads. This one takes a whole PublishTopicEntity, the type
        // savePublishVoice stores.
        return mHttpHelper.publishTopic(newEntity);
    }

    @Override
    public Flowable<CommonResponse<TopicDetailEntity>> getTopicDetail(String id) {
        // Returns TopicDetailEntity, unlike getTopicsDetail.
        return mHttpHelper.getTopicDetail(id);
    }

    /**
     * Six-argument overload. Its last String is uids, which the eleven-argument form does not
     * send. Overloads are told apart only by parameter count and types.
     */
    @Override
    public Flowable<NoDataEntity> publishTopic(String text, List<String> imgUrls, List<Integer> labelIds, int isRandom, int isFollow, String uids) {
        return mHttpHelper.publishTopic(text, imgUrls, labelIds, isRandom, isFollow, uids);
    }

    /**
     * type comes before isRandom, and the ints type, isRandom, isFollow, isSync and category are all
     * forwarded by position, so a swap compiles silently. For example, passing 2 then 1 sends 2
     * as type and 1 as isRandom.
     */
    @Override
    public Flowable<NoDataEntity> publishTopic(String text, List<String> imgUrls, List<Integer> labelIds, int type, int isRandom, int isFollow, int isSync, int category, String voiceUrl, String videoUrl, int second) {
        return mHttpHelper.publishTopic(text, imgUrls, labelIds, type, isRandom, isFollow, isSync, category, voiceUrl, videoUrl, second);
    }

    @Override
    public Flowable<NoDataEntity> setUserContact(String tuId) {
        // setUserContact, setUserBlack and setUserUnBlack each take one String. No preferences
        // value is updated by them.
        return mHttpHelper.setUserContact(tuId);
    }

    @Override
    public Flowable<NoDataEntity> setUserBlack(String tuId) {
        return mHttpHelper.setUserBlack(tuId);
    }

    @Override
    public Flowable<NoDataEntity> setUserUnBlack(String tuId) {
        return mHttpHelper.setUserUnBlack(tuId);
    }

    @Override
    public Flowable<CommonResponse<List<SpersonEntity>>> getContacts() {
        // Takes no cursor and returns a plain list, while getFriends pages with a Long cursor.
        return mHttpHelper.getContacts();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getFriends(Long timeStamp) {
        return mHttpHelper.getFriends(timeStamp);
    }

    @Override
    public Flowable<NoDataEntity> pickUpTopic() {
        // This call and newpickUpTopic both take no arguments. They differ only by name.
        return mHttpHelper.pickUpTopic();
    }

    @Override
    public Flowable<NoDataEntity> newpickUpTopic() {
        return mHttpHelper.newpickUpTopic();
    }

    @Override
    public Flowable<NoDataEntity> replyTopic(String id) {
        // The id is passed as given.
        return mHttpHelper.replyTopic(id);
    }

    @Override
    public Flowable<NoDataEntity> setLocation(String coordinates, String locationName) {
        // coordinates comes before locationName, both Strings. Neither this call nor clearLocation
        // changes the coordinates stored through setCoordinates.
        return mHttpHelper.setLocation(coordinates, locationName);
    }

    @Override
    public Flowable<NoDataEntity> clearLocation() {
        return mHttpHelper.clearLocation();
    }

    @Override
    public Flowable<NoDataEntity> setUserDisturb() {
        // Takes no value, unlike the stored setDisturb(int).
        return mHttpHelper.setUserDisturb();
    }

    @Override
    public Flowable<CommonResponse<PIdEntity>> addFriendByCoordinate(String coordinate) {
        // Returns PIdEntity for a String coordinate.
        return mHttpHelper.addFriendByCoordinate(coordinate);
    }

    @Override
    public Flowable<CommonResponse<List<SpersonEntity>>> getFriendApplyList() {
        // Takes no arguments.
        return mHttpHelper.getFriendApplyList();
    }

    @Override
    public Flowable<NoDataEntity> applyFriend(String tuId) {
        // applyFriend and delFriendApply take a tuId, while accessApply takes a faId. All are
        // Strings, so the compiler cannot tell the kinds of id apart.
        return mHttpHelper.applyFriend(tuId);
    }

    @Override
    public Flowable<NoDataEntity> accessApply(String faId) {
        return mHttpHelper.accessApply(faId);
    }

    @Override
    public Flowable<NoDataEntity> delFriend(String tuId) {
        return mHttpHelper.delFriend(tuId);
    }

    @Override
    public Flowable<NoDataEntity> delFriendApply(String tuId) {
        return mHttpHelper.delFriendApply(tuId);
    }

    @Override
    public Flowable<NoDataEntity> setFriendNote(String fiendId, String note) {
        // fiendId comes before note, both Strings.
        return mHttpHelper.setFriendNote(fiendId, note);
    }

    @Override
    public Flowable<CommonResponse<List<MomentEntity>>> getUserMoment(String friendId) {
        // The friend id is passed as given.
        return mHttpHelper.getUserMoment(friendId);
    }

    @Override
    public Flowable<NoDataEntity> delMoment(String momentId) {
        // The moment id is passed as given.
        return mHttpHelper.delMoment(momentId);
    }

    @Override
    public Flowable<NoDataEntity> privateMoment(String momentId) {
        // The moment id is passed as given.
        return mHttpHelper.privateMoment(momentId);
    }

    @Override
    public Flowable<NoDataEntity> readMoment(String userId) {
        // Takes a user id, not a moment id.
        return mHttpHelper.readMoment(userId);
    }
}
