/*
 * Implements IHttpHelper by routing each method to one of nine injected API interfaces and
 * returning the Flowable that interface method produces, without subscribing to it or adding
 * operators. Only the constructor sets state: it stores the nine interface references. Each method
 * afterwards reads exactly one of them and passes its own arguments through in the same order.
 * Nothing is transformed here, so each response's shape is fixed by its declared return type, and
 * threading and error handling are left to the interfaces and to whoever subscribes. No call in
 * this class depends on another having run first, so any order between calls is up to the callers.
 */
package com.welmerel.bild.http;

import com.welmerel.bild.http.api.BildApis;
import com.welmerel.bild.http.api.CommonApis;
import com.welmerel.bild.http.api.LoginApis;
import com.welmerel.bild.http.api.MessageApis;
import com.welmerel.bild.http.api.RelationApis;
import com.welmerel.bild.http.api.TopicApis;
import com.welmerel.bild.http.api.TribeApis;
import com.welmerel.bild.http.api.UserApis;
import com.welmerel.bild.http.api.VoiceApis;
import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.AliveEntity;
import com.welmerel.bild.model.entity.ChatRoomEntity;
import com.welmerel.bild.model.entity.ChatRoomMember;
import com.welmerel.bild.model.entity.CollocationEntity;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.DailyEntity;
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

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class RetrofitHelper implements IHttpHelper {

    /**
     * These nine references are written only by the constructor and read by the methods below.
     * They are not final, but nothing in this class reassigns them. None is null-checked, so a
     * missing binding shows up as a NullPointerException on the first method routed to that field,
     * not when the object is built.
     */
    private BildApis mBildApis;

    private LoginApis mLoginApis;

    private UserApis mUserApis;

    private CommonApis mCommonApis;

    private VoiceApis mVoiceApis;

    private TribeApis mTribeApis;

    private MessageApis mMessageApis;

    private RelationApis mRelationApis;

    private TopicApis mTopicApis;
    /**
     * The injector supplies all nine interfaces through this constructor, the only place in this
     * class that sets them. Each parameter has a distinct type, so a reordered argument list fails
     * to compile rather than wiring one interface into another's field.
     */
    @Inject
    public RetrofitHelper(BildApis bildApis, LoginApis loginApis, UserApis userApis,CommonApis commonApis, VoiceApis voiceApis, TribeApis tribeApis, MessageApis messageApis, RelationApis relationApis, TopicApis topicApis) {
        mBildApis = bildApis;
        mLoginApis = loginApis;
        mUserApis = userApis;
        mCommonApis = commonApis;
        mVoiceApis = voiceApis;
        mTribeApis = tribeApis;
        mMessageApis = messageApis;
        mRelationApis = relationApis;
        mTopicApis = topicApis;
    }

    /**
     * Phone login takes the number first and the country code last, and reaches an interface
     * method named phoneLogin. loginRegist below has the identical three-String signature and
     * result type, so the method name alone decides which endpoint is hit.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> loginPhone(String phone, String code, String countryCode) {
        return mLoginApis.phoneLogin(phone,code,countryCode);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> loginRegist(String phone, String code, String countryCode) {
        return mLoginApis.loginRegist(phone,code,countryCode);
    }

    /**
     * Third-party login sends only a type and an openId, with no phone or country code, unlike the
     * two phone-based calls above.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> thirdLogin(String type, String openId) {
        return mLoginApis.thirdLogin(type,openId);
    }

    /**
     * Logout is routed through mUserApis rather than mLoginApis and yields a bare NoDataEntity
     * instead of a CommonResponse wrapper.
     */
    @Override
    public Flowable<NoDataEntity> logout() {
        return mUserApis.logout();
    }

    /**
     * getMineInfo takes no id and getUserInfo takes one as a String, yet both return the same
     * PersonEntity payload inside CommonResponse.
     */
    @Override
    public Flowable<CommonResponse<PersonEntity>> getMineInfo() {
        return mUserApis.getMineInfo();
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> getUserInfo(String userId) {
        return mUserApis.getUserInfo(userId);
    }

    /**
     * Batch lookup takes user ids as Integers, while the single lookup above takes a String id. A
     * List keeps duplicates and forwards them as given, unlike the Set used by getMyVotedList.
     */
    @Override
    public Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(List<Integer> userIds) {
        return mUserApis.getUsersInfo(userIds);
    }

    /**
     * Gender is an int here, as in registerUser and thirdRegisterUser. Values are
     * forwarded without conversion, so callers must supply the form each call expects.
     */
    @Override
    public Flowable<NoDataEntity> editUserInfo(String name, String motto, String avatar, int gender, String birthday, String province, String city) {
        // Birthday, province and city are Strings passed in that order, the same trio that ends
        // prefectUserInfo and prefectOldUserInfo, so a swap among them compiles.
        return mUserApis.editUserInfo(name,motto,avatar,gender,birthday, province, city);
    }

    /**
     * The three auth getters differ only in which interface method they call. Each returns its
     * entity directly rather than unwrapping it from a CommonResponse, as most calls here do.
     */
    @Override
    public Flowable<QiniuAuthEntity> getQiniuAuth(){
        return mCommonApis.getQiniuAuth();
    }

    @Override
    public Flowable<QiniuAuthEntity> getAudioQiniuAuth() {
        return mCommonApis.getAudioQiniuAuth();
    }

    @Override
    public Flowable<QiniuAuthEntity> getVideoQiniuAuth() {
        return mCommonApis.getVideoQiniuAuth();
    }

    /**
     * Home and follow feeds take a boxed Long cursor, so null compiles and is forwarded unchanged,
     * and the interface decides what a null cursor means. Both return pages as CommonListEntity of
     * VoteEntity.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(Long lastId){
        return mVoiceApis.getHomeVoteList(lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(Long lastId) {
        return mVoiceApis.getFollowVoteList(lastId);
    }

    /**
     * Recommended votes take no cursor at all. Like the discover list below, they come back as a
     * VoteListEntity instead of the CommonListEntity used by the home and follow feeds.
     */
    @Override
    public Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList() {
        return mVoiceApis.getRecommendVoteList();
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(Long lastId) {
        return mVoiceApis.getDisCoverVoteList(lastId);
    }

    /**
     * Report and delete both take only the vote id and return NoDataEntity rather than a
     * CommonResponse.
     */
    @Override
    public Flowable<NoDataEntity> reportVote(String voteId) {
        return mVoiceApis.reportVote(voteId);
    }

    @Override
    public Flowable<NoDataEntity> deleteVote(String voteId) {
        return mVoiceApis.deleteVote(voteId);
    }

    /**
     * privateVoice and openVoice form a pair over the same voice id. This class keeps no record of
     * which one was sent last.
     */
    @Override
    public Flowable<NoDataEntity> privateVoice(String voiceId) {
        return mVoiceApis.privateVoice(voiceId);
    }

    @Override
    public Flowable<NoDataEntity> openVoice(String voiceId) {
        return mVoiceApis.openVoice(voiceId);
    }

    @Override
    public Flowable<NoDataEntity> deleteVoice(String voiceId) {
        return mVoiceApis.deleteVoice(voiceId);
    }

    /**
     * Deleting a voice comment needs only the comment id, whereas deleteCommentComment further
     * down needs both the parent comment id and the reply id.
     */
    @Override
    public Flowable<NoDataEntity> deleteVoiceComment(String commentId) {
        return mVoiceApis.deleteVoiceComment(commentId);
    }

    /**
     * publishVote carries eight Strings, while askVote puts the vote id and an int target in front
     * of the same eight. Those eight are positional Strings, so an argument shifted by
     * one still compiles and lands in the wrong field.
     */
    @Override
    public Flowable<NoDataEntity> publishVote(String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        return mVoiceApis.publishVote(text,wiki,wikiTitle,lImage,rImage,lText,rText,image);
    }

    @Override
    public Flowable<NoDataEntity> askVote(String voteId, int target, String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        return mVoiceApis.askVote(voteId, target, text, wiki, wikiTitle, lImage, rImage, lText, rText, image);
    }

    /**
     * A single vote's detail comes from mVoiceApis as a VoteEntity. getVoteDetails, one letter
     * longer, goes to mTribeApis and returns a Vote instead, so the two are not interchangeable.
     */
    @Override
    public Flowable<CommonResponse<VoteEntity>> getVoteDetail(String voteId) {
        return mVoiceApis.getVoteDetail(voteId);
    }

    /**
     * The text-only vote carries text, lText and rText in the same relative order as publishVote,
     * without the wiki or image fields.
     */
    @Override
    public Flowable<NoDataEntity> publishTextVote(String text, String lText, String rText) {
        return mVoiceApis.publishTextVote(text, lText, rText);
    }

    /**
     * The my-create and my-join lists take only a cursor. The person variants below add a String
     * user id in front of it.
     */
    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(Long lastId) {
        return mVoiceApis.getMyCreateVoteList(lastId);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(Long lastId) {
        return mVoiceApis.getMyJoinVoteList(lastId);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(String userId, Long lastId) {
        return mVoiceApis.getPersonCreateVoteList(userId, lastId);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(String userId, Long lastId) {
        return mVoiceApis.getPersonJoinVoteList(userId, lastId);
    }

    /**
     * Voted-state queries take a Set of vote ids, so duplicates collapse before the call and the
     * result is a map keyed by String. For example, a Set built from the ids a, b, a holds two
     * entries, and two ids are forwarded.
     */
    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getMyVotedList(Set<String> voteIds) {
        return mVoiceApis.getMyVotedList(voteIds);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getPersonVotedList(String userId, Set<String> voteIds) {
        return mVoiceApis.getPersonVotedList(userId, voteIds);
    }

    /**
     * vote sends one choice as an int index for one vote id. voteList sends many at once as a map,
     * where each vote id can appear only once, so putting a second index for the same id replaces
     * the first before the call.
     */
    @Override
    public Flowable<NoDataEntity> vote(String voteId, int index) {
        return mVoiceApis.vote(voteId, index);
    }

    @Override
    public Flowable<NoDataEntity> voteList(Map<String, Integer> list) {
        return mVoiceApis.voteList(list);
    }

    /**
     * System messages are paged with a Long cursor through mMessageApis. readMessages takes a type
     * String instead of message ids.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(Long lastId) {
        return mMessageApis.getSystemMessageList(lastId);
    }

    @Override
    public Flowable<NoDataEntity> readMessages(String type) {
        return mMessageApis.readMessages(type);
    }

    /**
     * searchVote puts the cursor before the keyword, as searchPerson does, while getSearch and the
     * searchAll family put the keyword first. Long and String differ, so swapping them here fails
     * to compile unless a null is passed.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(Long lastId, String keyword) {
        return mVoiceApis.searchVote(lastId, keyword);
    }

    /**
     * Feedback and user reports go through mUserApis, whereas the reoport family further down goes
     * through mVoiceApis and mTribeApis.
     */
    @Override
    public Flowable<NoDataEntity> feedback(String content) {
        return mUserApis.feedback(content);
    }

    @Override
    public Flowable<NoDataEntity> reportUser(String userId) {
        return mUserApis.reportUser(userId);
    }

    /**
     * convention forwards an id and an int isRead flag with no range check, so any int the caller
     * passes is sent.
     */
    @Override
    public Flowable<NoDataEntity> convention(String id, int isRead) {
        return mUserApis.convention(id, isRead);
    }

    @Override
    public Flowable<CommonResponse<AliveEntity>> alive() {
        return mCommonApis.alive();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceTagEntity>>> getVoiceTags() {
        return mCommonApis.getVoiceTags();
    }

    /**
     * getCollocationInfo returns CollocationEntity directly, like the auth getters, not inside a
     * CommonResponse.
     */
    @Override
    public Flowable<CollocationEntity> getCollocationInfo() {
        return mCommonApis.getCollocationInfo();
    }

    /**
     * The three my-lists return SpersonEntity pages, while getNotViewList and the person following
     * and follower lists return PersonEntity pages, so callers bind to two different item types
     * here.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowingList(Long lastId) {
        return mRelationApis.getMyFollowingList(lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowerList(Long lastId) {
        return mRelationApis.getMyFollowerList(lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyShieldList(Long lastId) {
        return mRelationApis.getMyShieldList(lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getNotViewList(Long lastId) {
        return mRelationApis.getNotViewList(lastId);
    }

    /**
     * Another user's lists take the user id as a String first and the cursor second.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(String userId, Long lastId) {
        return mRelationApis.getPersonFollowingList(userId, lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(String userId, Long lastId) {
        return mRelationApis.getPersonFollowerList(userId, lastId);
    }

    /**
     * getRelation answers for one String user id with a single Integer. getRelations takes Integer
     * ids but returns a map keyed by String, so lookups into the result use String keys even
     * though the request used Integers.
     */
    @Override
    public Flowable<CommonResponse<Integer>> getRelation(String userId) {
        return mRelationApis.getRelation(userId);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getRelations(List<Integer> ids) {
        return mRelationApis.getRelations(ids);
    }

    /**
     * follow names its parameter id and unfollow names it userId; both forward a single String
     * untouched.
     */
    @Override
    public Flowable<NoDataEntity> follow(String id) {
        return mRelationApis.follow(id);
    }

    @Override
    public Flowable<NoDataEntity> unfollow(String userId) {
        return mRelationApis.unfollow(userId);
    }

    /**
     * Topic follow and unfollow sit among the relation calls but are routed to mTopicApis.
     */
    @Override
    public Flowable<NoDataEntity> topicFollow(String topicId) {
        return mTopicApis.topicFollow(topicId);
    }

    @Override
    public Flowable<NoDataEntity> topicUnfollow(String topicId) {
        return mTopicApis.topicUnfollow(topicId);
    }

    /**
     * unblack goes to mRelationApis. setUserUnBlack near the end of the class goes to mBildApis,
     * and this class does not relate the two.
     */
    @Override
    public Flowable<NoDataEntity> unblack(String userId) {
        return mRelationApis.unblack(userId);
    }

    @Override
    public Flowable<NoDataEntity> onView(String id) {
        return mRelationApis.onView(id);
    }

    /**
     * searchPerson returns PersonEntity pages, with the cursor first as in searchVote.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(Long lastId, String keyword) {
        return mRelationApis.searchPerson(lastId, keyword);
    }

    /**
     * Voted-person lookup takes a List of vote ids, so duplicates are kept, unlike the Set-based
     * voted-state queries above. It returns a plain List rather than a paged CommonListEntity.
     */
    @Override
    public Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(List<String> voteIds) {
        return mVoiceApis.getVotedPersonIdList(voteIds);
    }

    @Override
    public Flowable<CommonResponse<DailyEntity>> getVotedDaily() {
        return mVoiceApis.getVotedDaily();
    }

    /**
     * Vote comments page by vote id and cursor. publishComment takes the vote id, content and a
     * replied value, all Strings, so callers must keep their order.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(String voteId, Long lastId) {
        return mVoiceApis.getVoteCommentList(voteId, lastId);
    }

    @Override
    public Flowable<NoDataEntity> publishComment(String voteId, String content, String replied) {
        return mVoiceApis.publishComment(voteId, content, replied);
    }

    /**
     * The comment answered comes first here, the answerId last. deleteCommentComment takes commentId
     * first and replyId second. Both are Strings, so a swapped pair compiles silently.
     */
    @Override
    public Flowable<NoDataEntity> publishCommentComment(String commentId, String text, String image, String answerId) {
        return mVoiceApis.publishCommentComment(commentId,text, image, answerId);
    }

    /**
     * Voice comments take a voice id, text and image as three Strings, the same shape as
     * publishDynamicComment on mTribeApis, where the image argument is also a single String.
     */
    @Override
    public Flowable<NoDataEntity> publishVoiceComment(String voiceId, String text, String image) {
        return mVoiceApis.publishVoiceComment(voiceId, text, image);
    }

    /**
     * getSquare pages FeedEntity items while getCareFeed pages SquareEntity items, even though
     * both take only a cursor.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(Long lastId) {
        return mVoiceApis.getSquare(lastId);
    }

    /**
     * Both parameters are Longs, previousCursor first and nextCursor second. Swapping them compiles, so keep
     * the order when calling.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getFeedRecommend(Long previousCursor, Long nextCursor) {
        return mVoiceApis.getFeedRecommend(previousCursor, nextCursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getCareFeed(Long lastId) {
        return mVoiceApis.getCareFeed(lastId);
    }

    /**
     * getSearch takes keyword then lastId and returns SquareEntity pages. getTopicVoteList further
     * down has the same parameter order but goes through mTopicApis and returns VoteEntity pages.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(String keyword, Long lastId) {
        return mVoiceApis.getSearch(keyword, lastId);
    }

    /**
     * The voice lists end in a type String. getMyVoiceList puts the cursor before it and
     * getUserVoiceList adds the user id in front, so argument positions shift by one between them.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(Long lastId, String type) {
        return mVoiceApis.getMyVoiceList(lastId, type);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(String userId, Long lastId, String type) {
        return mVoiceApis.getUserVoiceList(userId, lastId, type);
    }

    /**
     * Topic voice lists take the topic id before the cursor and go through mVoiceApis.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getTopicVoiceList(String topicId, Long lastId) {
        return mVoiceApis.getTopicVoiceList(topicId, lastId);
    }

    /**
     * getTopics yields Topic items, while getHotTopics, getJoinTopics and getSearchTopics yield
     * TopicsEntity items, so the two groups feed different item types.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics() {
        return mTopicApis.getTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(String topicId, Long lastId) {
        return mTopicApis.getTopicVoteList(topicId, lastId);
    }

    /**
     * registerUser and thirdRegisterUser take gender as an int and return PersonEntity. The
     * prefect... calls return LoginEntity, so the result type depends on which step of sign-up is
     * called.
     */
    @Override
    public Flowable<CommonResponse<PersonEntity>> registerUser(String name, String avatar, int gender, String token, String countryCode) {
        return mUserApis.registerUser(name, avatar, gender, token, countryCode);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> prefectUserInfo(String name, String avatar, int gender, String token, String birthday, String province, String city) {
        // prefectUserInfo shares name, avatar and int gender with registerUser, then takes token
        // before the birthday, province and city trio. registerUser instead ends with token and
        // countryCode.
        return mUserApis.prefectUserInfo(name, avatar, gender, token, birthday, province, city);
    }

    /**
     * This overload takes five Strings (type, token, birthday, province, city). The next one
     * takes seven Strings and an int gender. Both forward to same-named overloads on mUserApis, and
     * arity is all that tells them apart.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(String type, String token, String birthday, String province, String city) {
        return mUserApis.thirdPrefectUserInfo(type, token, birthday, province, city);
    }

    @Override
    public Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(String name, String avatar, int gender, String birthday, String province, String city, String type, String token) {
        return mUserApis.thirdPrefectUserInfo(name, avatar, gender, birthday, province, city, type, token);
    }

    /**
     * prefectOldUserInfo takes only the token and the birthday, province and city trio, with no
     * name, avatar or gender.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> prefectOldUserInfo(String token, String birthday, String province, String city) {
        return mUserApis.prefectOldUserInfo(token, birthday, province, city);
    }

    /**
     * thirdRegisterUser mirrors registerUser but ends with a type String where registerUser has
     * countryCode. Both are Strings in last place, so passing the wrong one compiles.
     */
    @Override
    public Flowable<CommonResponse<PersonEntity>> thirdRegisterUser(String name, String avatar, int gender, String token, String type) {
        return mUserApis.thirdRegisterUser(name, avatar, gender, token, type);
    }

    /**
     * requestCode takes the country code before the phone number, the reverse of loginPhone and
     * loginRegist. Both are Strings, so a reordered call still compiles.
     */
    @Override
    public Flowable<NoDataEntity> requestCode(String countryCode, String phone) {
        return mUserApis.requestCode(countryCode, phone);
    }

    /**
     * accountAction combines a type and an openId, as in thirdLogin, with a code and a country
     * code, forwarding four Strings in order.
     */
    @Override
    public Flowable<NoDataEntity> accountAction(String type, String openId, String code, String countryCode) {
        return mUserApis.accountAction(type, openId, code, countryCode);
    }

    /**
     * shieldUser goes through mVoiceApis and sends its int flag unchanged, while getMyShieldList
     * is served by mRelationApis.
     */
    @Override
    public Flowable<NoDataEntity> shieldUser(String userId, int on) {
        return mVoiceApis.shieldUser(userId, on);
    }

    /**
     * The NoDesc variants below drop the description but keep the id, an int type and the image
     * list. reoportUser takes its id as an int. Image lists are passed as given, including
     * empty ones.
     */
    @Override
    public Flowable<NoDataEntity> reoport(String id, int type, int publisher, String description, List<String> images) {
        return mVoiceApis.reoport(id, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportUser(int type, int id, String description, List<String> images) {
        return mVoiceApis.reoportUser(type, id, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportNoDesc(String id, int type, int publisher, List<String> images) {
        return mVoiceApis.reoportNoDesc(id, type, publisher, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportComment(String commentId, int type, int publisher, String description, List<String> images) {
        return mVoiceApis.reoportComment(commentId, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportCommentNoDesc(String commentId, int type, int publisher, List<String> images) {
        return mVoiceApis.reoportCommentNoDesc(commentId, type, publisher, images);
    }

    /**
     * Likes on bt items and likes on comments are separate on/off pairs. Each forwards one String
     * id and returns NoDataEntity, and this class does not track which state was sent last.
     */
    @Override
    public Flowable<NoDataEntity> btLike(String bid) {
        return mVoiceApis.btLike(bid);
    }

    @Override
    public Flowable<NoDataEntity> btUnLike(String bid) {
        return mVoiceApis.btUnLike(bid);
    }

    @Override
    public Flowable<NoDataEntity> commentLike(String cid) {
        return mVoiceApis.commentLike(cid);
    }

    @Override
    public Flowable<NoDataEntity> commentUnLike(String cid) {
        return mVoiceApis.commentUnLike(cid);
    }

    /**
     * btJoin sends an item id and an option id, both Strings. dynamicJoin on mTribeApis has the
     * same shape.
     */
    @Override
    public Flowable<NoDataEntity> btJoin(String id, String optionId) {
        return mVoiceApis.btJoin(id, optionId);
    }

    @Override
    public Flowable<NoDataEntity> deleteCommentComment(String commentId, String replyId) {
        return mVoiceApis.deleteCommentComment(commentId, replyId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getHotTopics() {
        return mTopicApis.getHotTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getJoinTopics() {
        return mTopicApis.getJoinTopics();
    }

    /**
     * getSearchTopics takes a key String with no cursor, unlike searchTopic further down, which
     * takes a type, a keyword and a cursor.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getSearchTopics(String key) {
        return mTopicApis.getSearchTopics(key);
    }

    /**
     * getCreateTopics takes a name and returns one TopicsEntity rather than a list.
     */
    @Override
    public Flowable<CommonResponse<TopicsEntity>> getCreateTopics(String name) {
        return mTopicApis.getCreateTopics(name);
    }

    /**
     * publishvoicess passes the whole PublishVoiceEntity through. Its fields are built before this
     * call; nothing here fills or checks them.
     */
    @Override
    public Flowable<NoDataEntity> publishvoicess(PublishVoiceEntity entity) {
        return mVoiceApis.publishvoicess(entity);
    }

    /**
     * The String and List overloads of getVoiceDetail are picked at compile time by argument type.
     * A bare null literal matches both and fails to compile as ambiguous, so a null must be cast.
     * The List form returns a List of SquareEntity.
     */
    @Override
    public Flowable<CommonResponse<SquareEntity>> getVoiceDetail(String id) {
        return mVoiceApis.getVoiceDetail(id);
    }

    @Override
    public Flowable<CommonResponse<List<SquareEntity>>> getVoiceDetail(List<String> list) {
        return mVoiceApis.getVoiceDetail(list);
    }

    /**
     * getTopicsDetail reaches mVoiceApis and returns TopicsEntity, whereas getTopicDetail near the
     * end reaches mBildApis and returns TopicDetailEntity.
     */
    @Override
    public Flowable<CommonResponse<TopicsEntity>> getTopicsDetail(String id) {
        return mVoiceApis.getTopicsDetail(id);
    }

    /**
     * getCommentDetail returns one VoiceCommentEntity, the same item type that getVoiceCommentList
     * and getCommentCommentList page over.
     */
    @Override
    public Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(String id) {
        return mVoiceApis.getCommentDetail(id);
    }

    /**
     * The three typed searches share the order type, keyword, cursor. searchAll returns one
     * GroupSearchEntity without paging, while searchVoice and searchTopic return pages.
     */
    @Override
    public Flowable<CommonResponse<GroupSearchEntity>> searchAll(String type, String keyword, Long lastId) {
        return mVoiceApis.searchAll(type, keyword, lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> searchVoice(String type, String keyword, Long lastId) {
        return mVoiceApis.searchVoice(type, keyword, lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> searchTopic(String type, String keyword, Long lastId) {
        return mVoiceApis.searchTopic(type, keyword, lastId);
    }

    /**
     * Six Strings in a fixed order: the new number and its code, the sign, the old number, the
     * country code and the timestamp. Swapping any pair compiles.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> changePhone(String phone, String code, String sign, String oldPhone,String countryCode,String ts) {
        return mUserApis.changePhone(phone,code,sign,oldPhone,countryCode,ts);
    }

    /**
     * Voice comments and replies to a comment are both VoiceCommentEntity pages. The first is
     * keyed by voice id, the second by comment id.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(String voiceId, Long lastId) {
        return mVoiceApis.getVoiceCommentList(voiceId,lastId);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(String id, Long lastId) {
        return mVoiceApis.getCommentCommentList(id,lastId);
    }

    /**
     * Three ints in a fixed order (comment, like, vote). A swapped pair compiles and is sent
     * unchanged.
     */
    @Override
    public Flowable<NoDataEntity> changePushSettings(int comment, int like, int vote) {
        return mMessageApis.changePushSettings(comment,like,vote);
    }


    @Override
    public Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(String type, Long lastId) {
        // getMessageList takes the type first and the cursor second, the reverse of
        // getMyVoiceList.
        return mMessageApis.getMessageList(type,lastId);
    }

    @Override
    public Flowable<CommonResponse<RongImTokenEntity>> getRongImToken() {
        return mMessageApis.getRongImToken();
    }

    /**
     * tribeCreate sends a name and an avatar and returns a TribeEntity inside CommonResponse,
     * unlike most writes here, which return NoDataEntity.
     */
    @Override
    public Flowable<CommonResponse<TribeEntity>> tribeCreate(String name, String avatar) {
        return mTribeApis.tribeCreate(name,avatar);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<String>>> getTribeCovers() {
        return mTribeApis.getTribeCovers();
    }

    @Override
    public Flowable<CommonResponse<TribeEntity>> getTribeInfo(String tribeId) {
        return mTribeApis.getTribeInfo(tribeId);
    }

    /**
     * As with getVoiceDetail, the String and List overloads of getTribeInfo differ in result
     * shape, one TribeEntity versus a List, and a bare null argument is ambiguous between them.
     */
    @Override
    public Flowable<CommonResponse<List<TribeEntity>>> getTribeInfo(List<String> chatDataIds) {
        return mTribeApis.getTribeInfo(chatDataIds);
    }


    /**
     * Tribe calls name their key tribeId, code or uniqueCode. Each is forwarded exactly as given,
     * and this class does no mapping between them.
     */
    @Override
    public Flowable<CommonResponse<TribeEntity>> getTribeInfoByCode(String code) {
        return mTribeApis.getTribeInfoByCode(code);
    }

    /**
     * updateTribeInfo forwards the map of String fields as given. An empty map is passed on too,
     * and this class adds no keys.
     */
    @Override
    public Flowable<NoDataEntity> updateTribeInfo(String uniqueCode, Map<String, String> maps) {
        return mTribeApis.updateTribeInfo(uniqueCode,maps);
    }

    @Override
    public Flowable<NoDataEntity> tribeDestroy(String uniqueCode) {
        return mTribeApis.tribeDestroy(uniqueCode);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeRecommend() {
        return mTribeApis.getTribeRecommend();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeJoined() {
        return mTribeApis.getTribeJoined();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribalMember>>> getTribalMember(String uniqueCode) {
        return mTribeApis.getTribalMember(uniqueCode);
    }

    @Override
    public Flowable<NoDataEntity> updateTribeNickname(String uniqueCode, String nickname) {
        return mTribeApis.updateTribeNickname(uniqueCode,nickname);
    }

    /**
     * updateTribeQuiet sends the int quiet flag with no range check.
     */
    @Override
    public Flowable<NoDataEntity> updateTribeQuiet(String uniqueCode, int quiet) {
        return mTribeApis.updateTribeQuiet(uniqueCode,quiet);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getInviters() {
        return mTribeApis.getInviters();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TribalMember>>> searchTribalMember(String uniqueCode, String nickname) {
        return mTribeApis.searchTribalMember(uniqueCode,nickname);
    }

    @Override
    public Flowable<CommonResponse<TribeEntity>> tribeJoin(String code) {
        return mTribeApis.tribeJoin(code);
    }

    @Override
    public Flowable<NoDataEntity> tribeQuit(String code) {
        return mTribeApis.tribeQuit(code);
    }

    /**
     * deleteTribeMember passes the uids array on without copying or checking it, so an empty or
     * null array is forwarded as is.
     */
    @Override
    public Flowable<NoDataEntity> deleteTribeMember(String uniqueCode,String[] uids) {
        return mTribeApis.deleteTribeMember(uniqueCode,uids);
    }

    /**
     * Tribe dynamics page by tribe code and cursor, and getDynamicsDetails fetches one
     * DynamicEntity by its id.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<DynamicEntity>>> getTribeDynamics(String code, Long lastId) {
        return mTribeApis.getTribeDynamics(code,lastId);
    }

    @Override
    public Flowable<CommonResponse<DynamicEntity>> getDynamicsDetails(String did) {
        return mTribeApis.getDynamicsDetails(did);
    }

    @Override
    public Flowable<CommonResponse<MyInfoInTribeEntity>> getMyInfoInTribe(String tribeId) {
        return mTribeApis.getMyInfoInTribe(tribeId);
    }

    @Override
    public Flowable<CommonResponse<Vote>> getVoteDetails(String did) {
        return mTribeApis.getVoteDetails(did);
    }

    /**
     * publishDynamic takes the tribe id plus a prepared PublishDynamicEntity, in the same
     * pass-through style as publishvoicess.
     */
    @Override
    public Flowable<NoDataEntity> publishDynamic(String tribeId, PublishDynamicEntity entity) {
        return mTribeApis.publishDynamic(tribeId,entity);
    }

    @Override
    public Flowable<NoDataEntity> dynamicDelete(String id) {
        return mTribeApis.dynamicDelete(id);
    }

    @Override
    public Flowable<NoDataEntity> setTribeRead(String id) {
        return mTribeApis.setTribeRead(id);
    }

    @Override
    public Flowable<NoDataEntity> dynamicJoin(String id, String optionId) {
        return mTribeApis.dynamicJoin(id, optionId);
    }

    /**
     * Dynamic comments page by dynamic id and cursor and hold DynamicCommentEntity items, a
     * different type from the VoiceCommentEntity pages on the voice side.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<DynamicCommentEntity>>> getDynamicCommentList(String id, Long lastId) {
        return mTribeApis.getDynamicCommentList(id, lastId);
    }

    @Override
    public Flowable<NoDataEntity> publishDynamicComment(String id, String content, String images) {
        return mTribeApis.publishDynamicComment(id, content, images);
    }

    /**
     * publishCommentReply has the same four-String order as publishCommentComment, comment id
     * first and answerId last, but goes to mTribeApis.
     */
    @Override
    public Flowable<NoDataEntity> publishCommentReply(String commentId, String text, String image, String answerId) {
        return mTribeApis.publishCommentReply(commentId, text, image, answerId);
    }

    /**
     * deleteDynamicComment puts the dynamic id before the comment id. Both are Strings, so a
     * swapped pair compiles.
     */
    @Override
    public Flowable<NoDataEntity> deleteDynamicComment(String dynamicId, String commentId) {
        return mTribeApis.deleteDynamicComment(dynamicId, commentId);
    }

    /**
     * Dynamic, dynamic-comment and tribe reports each have two overloads, one with a description
     * String before the images and one without. Arity picks the overload at compile time, and
     * reoportDynamicComment is the only one that needs both the dynamic id and the comment id.
     */
    @Override
    public Flowable<NoDataEntity> reoportDynamic(String dynamicId, int type, int publisher, String description, List<String> images) {
        return mTribeApis.reoportDynamic(dynamicId, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportDynamicComment(String dynamicId, String commentId, int type, int publisher, String description, List<String> images) {
        return mTribeApis.reoportDynamicComment(dynamicId, commentId, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportDynamic(String dynamicId, int type, int publisher, List<String> images) {
        return mTribeApis.reoportDynamic(dynamicId, type, publisher, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportDynamicComment(String dynamicId, String commentId, int type, int publisher, List<String> images) {
        return mTribeApis.reoportDynamicComment(dynamicId, commentId, type, publisher, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportTribe(String tribeId, int type, int publisher, String description, List<String> images) {
        return mTribeApis.reoportTribe(tribeId, type, publisher, description, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportTribe(String tribeId, int type, int publisher, List<String> images) {
        return mTribeApis.reoportTribe(tribeId, type, publisher, images);
    }

    /**
     * getTribeAlbum returns TribeImages items for a uniqueCode and takes no cursor.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<TribeImages>>> getTribeAlbum(String uniqueCode) {
        return mTribeApis.getTribeAlbum(uniqueCode);
    }

    /**
     * The zone and radio lists take no arguments, and joinChatRoom below takes a zone and a radio
     * String.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<ZoneEntity>>> getZoneList() {
        return mTribeApis.getZoneList();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<FmRadioEntity>>> getFmRadioList() {
        return mTribeApis.getFmRadioList();
    }

    /**
     * Chat rooms are addressed by String ids. Party rooms use int ids in getPartyMember,
     * getRoomInfo, joinParty and dissolutionRoom. The inRoom int is forwarded unchanged, as are the
     * ints of suspendedChatRoom and outRoom.
     */
    @Override
    public Flowable<CommonResponse<ChatRoomEntity>> joinChatRoom(String zone, String radio, int inRoom) {
        return mTribeApis.joinChatRoom(zone,radio,inRoom);
    }

    @Override
    public Flowable<CommonResponse<ChatRoomEntity>> joinedChatRoom(String id) {
        return mTribeApis.joinedChatRoom(id);
    }

    /**
     * getPartStatus takes no arguments and returns a plain List of Strings.
     */
    @Override
    public Flowable<CommonResponse<List<String>>> getPartStatus() {
        return mTribeApis.getPartStatus();
    }

    /**
     * getPartyMember returns a plain List of ChatRoomMember for an int room id, while
     * getChatRoomMember returns a CommonListEntity of the same item for a String id.
     */
    @Override
    public Flowable<CommonResponse<List<ChatRoomMember>>> getPartyMember(int id) {
        return mTribeApis.getPartyMember(id);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<ChatRoomMember>>> getChatRoomMember(String id) {
        return mTribeApis.getChatRoomMember(id);
    }

    @Override
    public Flowable<CommonResponse<ChatRoomMember>> getChatRoomMemberInfo(String id) {
        return mTribeApis.getChatRoomMemberInfo(id);
    }

    /**
     * name and status are both Strings, and type and isVoice are both ints. A swap within either
     * pair compiles and is sent as written.
     */
    @Override
    public Flowable<CommonResponse<PartyRoomEntity>> createPartyRoom(String name, String status, int type, int isVoice) {
        return mTribeApis.createPartyRoom(name, status, type, isVoice);
    }

    /**
     * suspendedChatRoom sends the String room id with an int cancel flag.
     */
    @Override
    public Flowable<NoDataEntity> suspendedChatRoom(String roomId, int cancel) {
        return mTribeApis.suspendedChatRoom(roomId,cancel);
    }

    /**
     * quitChatRoom takes only a String room id, whereas outRoom takes a user id and an int chat
     * room id.
     */
    @Override
    public Flowable<NoDataEntity> quitChatRoom(String id) {
        return mTribeApis.quitChatRoom(id);
    }

    @Override
    public Flowable<NoDataEntity> kickChatRoom(String id, String userId) {
        return mTribeApis.kickChatRoom(id, userId);
    }

    @Override
    public Flowable<CommonResponse<PartyRoomEntity>> getRoomInfo(int id) {
        return mTribeApis.getRoomInfo(id);
    }

    /**
     * The user id comes before the chat room id here, as in joinPartyMember, outRoom and
     * kickOutMember.
     */
    @Override
    public Flowable<CommonResponse<PartyRoomEntity>> joinParty(String userId, int chatroomId) {
        return mTribeApis.joinParty(userId, chatroomId);
    }

    /**
     * chatroomId and owner are adjacent ints, so a swapped pair compiles.
     */
    @Override
    public Flowable<NoDataEntity> joinPartyMember(String userId, int chatroomId, int owner) {
        return mTribeApis.joinPartyMember(userId,chatroomId,owner);
    }

    @Override
    public Flowable<NoDataEntity> outRoom(String userId, int chatroomId) {
        return mTribeApis.outRoom(userId,chatroomId);
    }

    /**
     * The room id is an int here, whereas kickChatRoom takes it as a String.
     */
    @Override
    public Flowable<NoDataEntity> kickOutMember(String userId, int chatroomId) {
        return mTribeApis.kickOutMember(userId, chatroomId);
    }

    @Override
    public Flowable<NoDataEntity> dissolutionRoom(int id) {
        // dissolutionRoom takes an int room id, as getRoomInfo does.
        return mTribeApis.dissolutionRoom(id);
    }

    /**
     * The label getters take no arguments and return plain Lists of LabelEntity. setUserLabel
     * sends label ids as Integers and forwards an empty list unchanged.
     */
    @Override
    public Flowable<CommonResponse<List<LabelEntity>>> getHotLabel() {
        return mBildApis.getHotLabel();
    }

    @Override
    public Flowable<CommonResponse<List<LabelEntity>>> getUserLabel() {
        return mBildApis.getUserLabel();
    }

    @Override
    public Flowable<NoDataEntity> setUserLabel(List<Integer> labelIds) {
        return mBildApis.setUserLabel(labelIds);
    }

    @Override
    public Flowable<NoDataEntity> publishTopic(PublishTopicEntity entity) {
        return mBildApis.publishTopic(entity);
    }

    @Override
    public Flowable<CommonResponse<TopicDetailEntity>> getTopicDetail(String id) {
        return mBildApis.getTopicDetail(id);
    }

    /**
     * publishTopic has three overloads: an entity form, this six-argument form, and an
     * eleven-argument form. The long forms share text, imgUrls, labelIds, isRandom and isFollow in
     * the same order. isRandom and isFollow are adjacent ints, so swapping them compiles.
     */
    @Override
    public Flowable<NoDataEntity> publishTopic(String text, List<String> imgUrls, List<Integer> labelIds, int isRandom, int isFollow, String uids) {
        return mBildApis.publishTopic(text,imgUrls,labelIds,isRandom,isFollow,uids);
    }

    /**
     * Adds type before isRandom, then isSync and category, the voice and video URLs and the int
     * second. Five adjacent ints mean a shifted argument still compiles.
     */
    @Override
    public Flowable<NoDataEntity> publishTopic(String text, List<String> imgUrls, List<Integer> labelIds, int type, int isRandom, int isFollow, int isSync, int category, String voiceUrl, String videoUrl, int second) {
        return mBildApis.publishTopic(text,imgUrls,labelIds,type,isRandom,isFollow,isSync,category,voiceUrl,videoUrl,second);
    }

    /**
     * setUserContact, setUserBlack and setUserUnBlack each take one uid String and reach
     * mBildApis.
     */
    @Override
    public Flowable<NoDataEntity> setUserContact(String uid) {
        return mBildApis.setUserContact(uid);
    }

    @Override
    public Flowable<NoDataEntity> setUserBlack(String uid) {
        return mBildApis.setUserBlack(uid);
    }

    @Override
    public Flowable<NoDataEntity> setUserUnBlack(String uid) {
        return mBildApis.setUserUnBlack(uid);
    }

    /**
     * getContacts returns a plain List with no cursor, while getFriends pages SpersonEntity items
     * by a Long cursor.
     */
    @Override
    public Flowable<CommonResponse<List<SpersonEntity>>> getContacts() {
        return mBildApis.getContacts();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getFriends(Long lastId) {
        return mBildApis.getFriends(lastId);
    }

    /**
     * pickUpTopic and newpickUpTopic both take no arguments and return NoDataEntity, and this
     * class does not choose between them.
     */
    @Override
    public Flowable<NoDataEntity> pickUpTopic() {
        return mBildApis.pickUpTopic();
    }

    @Override
    public Flowable<NoDataEntity> newpickUpTopic() {
        return mBildApis.newpickUpTopic();
    }

    @Override
    public Flowable<NoDataEntity> replyTopic(String topicId) {
        return mBildApis.replyTopic(topicId);
    }

    /**
     * Latitude and longitude travel as Strings, latitude first, so a swap compiles. clearLocation
     * takes nothing.
     */
    @Override
    public Flowable<NoDataEntity> setLocation(String latitude, String longitude) {
        return mBildApis.setLocation(latitude,longitude);
    }

    @Override
    public Flowable<NoDataEntity> clearLocation() {
        return mBildApis.clearLocation();
    }

    @Override
    public Flowable<NoDataEntity> setUserDisturb() {
        return mBildApis.setUserDisturb();
    }

    /**
     * addFriendByCoordinate returns a PIdEntity inside CommonResponse.
     */
    @Override
    public Flowable<CommonResponse<PIdEntity>> addFriendByCoordinate(String coordinate) {
        return mBildApis.addFriendByCoordinate(coordinate);
    }

    @Override
    public Flowable<CommonResponse<List<SpersonEntity>>> getFriendApplyList() {
        return mBildApis.getFriendApplyList();
    }

    /**
     * applyFriend, accessApply, delFriend and delFriendApply each send a single uid String.
     */
    @Override
    public Flowable<NoDataEntity> applyFriend(String uid) {
        return mBildApis.applyFriend(uid);
    }

    @Override
    public Flowable<NoDataEntity> accessApply(String uid) {
        return mBildApis.accessApply(uid);
    }

    @Override
    public Flowable<NoDataEntity> delFriend(String uid) {
        return mBildApis.delFriend(uid);
    }

    @Override
    public Flowable<NoDataEntity> delFriendApply(String uid) {
        return mBildApis.delFriendApply(uid);
    }

    /**
     * setFriendNote takes the uid before the nickname, both Strings, so a swapped pair compiles.
     */
    @Override
    public Flowable<NoDataEntity> setFriendNote(String uid, String nickname) {
        return mBildApis.setFriendNote(uid,nickname);
    }

    /**
     * getUserMoment takes the friend's uid and returns a plain List of MomentEntity.
     */
    @Override
    public Flowable<CommonResponse<List<MomentEntity>>> getUserMoment(String friend_uid) {
        return mBildApis.getUserMoment(friend_uid);
    }

    /**
     * delMoment and privateMoment act on a moment id, but readMoment takes a uid.
     */
    @Override
    public Flowable<NoDataEntity> delMoment(String momentId) {
        return mBildApis.delMoment(momentId);
    }

    @Override
    public Flowable<NoDataEntity> privateMoment(String momentId) {
        return mBildApis.privateMoment(momentId);
    }

    @Override
    public Flowable<NoDataEntity> readMoment(String uid) {
        return mBildApis.readMoment(uid);
    }
}
