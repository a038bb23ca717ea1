/*
 * Declares the app's remote operations as one interface, each returning an RxJava Flowable that
 * callers subscribe to. Most identifiers are Strings, but room ids in the party-room calls, the
 * user-id lists of getRelations and getUsersInfo, and the report type codes are ints, so the
 * declared type decides what a caller must pass. A few calls, such as the QiniuAuthEntity and
 * CollocationEntity ones, return a bare entity with no CommonResponse around it. List replies come
 * in two shapes, CommonListEntity and plain java.util.List, and the interface holds no state of
 * its own.
 */
package com.welmerel.bild.http;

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

/**
 * Network calls the app makes, each returned as an RxJava Flowable. Calls whose reply carries no
 * payload return NoDataEntity, and the rest wrap their payload in CommonResponse. Every lastId and
 * cursor parameter is a boxed Long, so null is a legal argument at each of those call sites.
 */
public interface IHttpHelper {

    Flowable<NoDataEntity> accessApply(String userId);

    /**
     * All four arguments are Strings, so swapping openId and code still compiles; keep the
     * declared order.
     */
    Flowable<NoDataEntity> accountAction(String type, String openId, String code, String countryCode);

    /**
     * Takes the coordinate as one String and returns a PIdEntity, unlike setLocation, which takes
     * longitude and latitude separately.
     */
    Flowable<CommonResponse<PIdEntity>> addFriendByCoordinate(String coordinate);

    Flowable<CommonResponse<AliveEntity>> alive();

    Flowable<NoDataEntity> applyFriend(String userId);

    /**
     * Carries the same text, wiki and image fields as publishVote, in the same order, preceded by
     * a voteId and an int target.
     */
    Flowable<NoDataEntity> askVote(String voteId, int target, String text, String wiki, String wikiTitle,
            String lImage, String rImage, String lText, String rText, String image);

    /**
     * Same shape as dynamicJoin: an item id plus the chosen optionId, both Strings.
     */
    Flowable<NoDataEntity> btJoin(String id, String optionId);

    /**
     * btLike and btUnLike take the same single id, so only the method name selects the direction.
     */
    Flowable<NoDataEntity> btLike(String id);

    Flowable<NoDataEntity> btUnLike(String id);

    /**
     * Six Strings in a row, including sign and ts, so a transposed pair still compiles; match the
     * declared order exactly. Returns LoginEntity, like the login calls.
     */
    Flowable<CommonResponse<LoginEntity>> changePhone(String phone, String code, String sign, String oldPhone,
            String countryCode, String ts);

    /**
     * Three int settings in the order comment, like, vote; the signature puts no bound on their
     * values.
     */
    Flowable<NoDataEntity> changePushSettings(int comment, int like, int vote);

    Flowable<NoDataEntity> clearLocation();

    Flowable<NoDataEntity> commentLike(String commentId);

    Flowable<NoDataEntity> commentUnLike(String commentId);

    Flowable<NoDataEntity> convention(String id, int type);

    /**
     * status is a String here while type and isVoice are ints; returns the same PartyRoomEntity as
     * getRoomInfo and joinParty.
     */
    Flowable<CommonResponse<PartyRoomEntity>> createPartyRoom(String name, String status, int type, int isVoice);

    Flowable<NoDataEntity> delFriend(String userId);

    Flowable<NoDataEntity> delFriendApply(String userId);

    Flowable<NoDataEntity> delMoment(String momentId);

    /**
     * Needs both the parent commentId and the replyId, in that order.
     */
    Flowable<NoDataEntity> deleteCommentComment(String commentId, String replyId);

    /**
     * Takes dynamicId first, then commentId, while deleteVoiceComment needs only the commentId.
     */
    Flowable<NoDataEntity> deleteDynamicComment(String dynamicId, String commentId);

    /**
     * Takes user ids as a String array, not a List like the other multi-id calls, so callers
     * holding a List must convert it.
     */
    Flowable<NoDataEntity> deleteTribeMember(String tribeId, String[] userIds);

    Flowable<NoDataEntity> deleteVoice(String voiceId);

    Flowable<NoDataEntity> deleteVoiceComment(String commentId);

    Flowable<NoDataEntity> deleteVote(String voteId);

    /**
     * roomId is an int here and in the other party-room calls, but a String in getChatRoomMember,
     * kickChatRoom and suspendedChatRoom. Callers holding one form must convert it.
     */
    Flowable<NoDataEntity> dissolutionRoom(int roomId);

    Flowable<NoDataEntity> dynamicDelete(String dynamicId);

    Flowable<NoDataEntity> dynamicJoin(String dynamicId, String optionId);

    /**
     * gender is an int and birthday a String; the same profile fields appear in a different order
     * in prefectUserInfo and thirdPrefectUserInfo.
     */
    Flowable<NoDataEntity> editUserInfo(String name, String motto, String avatar, int gender, String birthday,
            String province, String city);

    Flowable<NoDataEntity> feedback(String content);

    Flowable<NoDataEntity> follow(String userId);

    /**
     * Returns QiniuAuthEntity directly, as getQiniuAuth and getVideoQiniuAuth do, so there is no
     * CommonResponse to unwrap.
     */
    Flowable<QiniuAuthEntity> getAudioQiniuAuth();

    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getCareFeed(Long lastId);

    /**
     * Returns members as a CommonListEntity keyed by a String roomId, while getPartyMember returns
     * a plain List keyed by an int roomId.
     */
    Flowable<CommonResponse<CommonListEntity<ChatRoomMember>>> getChatRoomMember(String roomId);

    Flowable<CommonResponse<ChatRoomMember>> getChatRoomMemberInfo(String id);

    /**
     * Another bare return with no CommonResponse wrapper.
     */
    Flowable<CollocationEntity> getCollocationInfo();

    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(String commentId, Long lastId);

    Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(String id);

    Flowable<CommonResponse<List<SpersonEntity>>> getContacts();

    /**
     * Returns one TopicsEntity for the given text, not a list.
     */
    Flowable<CommonResponse<TopicsEntity>> getCreateTopics(String text);

    /**
     * Returns VoteListEntity rather than CommonListEntity of VoteEntity, so its reply cannot share
     * a handler with getFollowVoteList or getHomeVoteList.
     */
    Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<DynamicCommentEntity>>> getDynamicCommentList(String dynamicId, Long lastId);

    Flowable<CommonResponse<DynamicEntity>> getDynamicsDetails(String dynamicId);

    /**
     * Both cursors are boxed, so either one can be null on its own.
     */
    Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getFeedRecommend(Long previousCursor, Long nextCursor);

    Flowable<CommonResponse<CommonListEntity<FmRadioEntity>>> getFmRadioList();

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(Long lastId);

    Flowable<CommonResponse<List<SpersonEntity>>> getFriendApplyList();

    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getFriends(Long lastId);

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(Long lastId);

    Flowable<CommonResponse<List<LabelEntity>>> getHotLabel();

    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getHotTopics();

    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getInviters();

    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getJoinTopics();

    /**
     * type comes before lastId here; readMessages takes the same type String.
     */
    Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(String type, Long lastId);

    Flowable<CommonResponse<PersonEntity>> getMineInfo();

    Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowerList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowingList(Long lastId);

    Flowable<CommonResponse<MyInfoInTribeEntity>> getMyInfoInTribe(String tribeId);

    Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyShieldList(Long lastId);

    /**
     * lastId comes before type here, whereas getUserVoiceList orders them userId, lastId, type.
     */
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(Long lastId, String type);

    /**
     * Takes a Set, so duplicate ids collapse before the call; the reply is a Map from String to
     * Integer, the same shape voteList accepts.
     */
    Flowable<CommonResponse<Map<String, Integer>>> getMyVotedList(Set<String> voteIds);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getNotViewList(Long lastId);

    Flowable<CommonResponse<List<String>>> getPartStatus();

    Flowable<CommonResponse<List<ChatRoomMember>>> getPartyMember(int roomId);

    Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(String userId, Long lastId);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(String userId, Long lastId);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(String userId, Long lastId);

    Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(String userId, Long lastId);

    /**
     * Same reply shape as getMyVotedList, with a userId in front.
     */
    Flowable<CommonResponse<Map<String, Integer>>> getPersonVotedList(String userId, Set<String> voteIds);

    Flowable<QiniuAuthEntity> getQiniuAuth();

    Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList();

    /**
     * Returns one Integer for one String userId, while getRelations below takes Integer ids and
     * returns a Map keyed by String.
     */
    Flowable<CommonResponse<Integer>> getRelation(String userId);

    Flowable<CommonResponse<Map<String, Integer>>> getRelations(List<Integer> userIds);

    Flowable<CommonResponse<RongImTokenEntity>> getRongImToken();

    Flowable<CommonResponse<PartyRoomEntity>> getRoomInfo(int roomId);

    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(String keyword, Long lastId);

    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getSearchTopics(String keyword);

    Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(Long lastId);

    Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(Long lastId);

    /**
     * Returns TopicDetailEntity, while getTopicsDetail, one letter apart, returns TopicsEntity for
     * the same String argument.
     */
    Flowable<CommonResponse<TopicDetailEntity>> getTopicDetail(String topicId);

    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getTopicVoiceList(String topicId, Long lastId);

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(String topicId, Long lastId);

    Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics();

    Flowable<CommonResponse<TopicsEntity>> getTopicsDetail(String topicId);

    Flowable<CommonResponse<CommonListEntity<TribalMember>>> getTribalMember(String tribeId);

    Flowable<CommonResponse<CommonListEntity<TribeImages>>> getTribeAlbum(String tribeId);

    Flowable<CommonResponse<CommonListEntity<String>>> getTribeCovers();

    Flowable<CommonResponse<CommonListEntity<DynamicEntity>>> getTribeDynamics(String tribeId, Long lastId);

    Flowable<CommonResponse<TribeEntity>> getTribeInfo(String tribeId);

    /**
     * Overload picked by argument type: a List of ids yields a List of TribeEntity, a single
     * String yields one.
     */
    Flowable<CommonResponse<List<TribeEntity>>> getTribeInfo(List<String> tribeIds);

    Flowable<CommonResponse<TribeEntity>> getTribeInfoByCode(String code);

    Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeJoined();

    Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeRecommend();

    Flowable<CommonResponse<PersonEntity>> getUserInfo(String userId);

    Flowable<CommonResponse<List<LabelEntity>>> getUserLabel();

    Flowable<CommonResponse<List<MomentEntity>>> getUserMoment(String userId);

    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(String userId, Long lastId, String type);

    Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(List<Integer> userIds);

    Flowable<QiniuAuthEntity> getVideoQiniuAuth();

    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(String voiceId, Long lastId);

    Flowable<CommonResponse<SquareEntity>> getVoiceDetail(String voiceId);

    /**
     * Overload picked by argument type, as with getTribeInfo: a List of ids yields a List of
     * SquareEntity.
     */
    Flowable<CommonResponse<List<SquareEntity>>> getVoiceDetail(List<String> voiceIds);

    Flowable<CommonResponse<CommonListEntity<VoiceTagEntity>>> getVoiceTags();

    Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(String voteId, Long lastId);

    Flowable<CommonResponse<VoteEntity>> getVoteDetail(String voteId);

    /**
     * Returns Vote, while getVoteDetail with the same argument returns VoteEntity.
     */
    Flowable<CommonResponse<Vote>> getVoteDetails(String voteId);

    Flowable<CommonResponse<DailyEntity>> getVotedDaily();

    /**
     * Takes a List, unlike getMyVotedList's Set, so the parameter type does not remove duplicate
     * ids.
     */
    Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(List<String> voteIds);

    Flowable<CommonResponse<CommonListEntity<ZoneEntity>>> getZoneList();

    /**
     * zone and radio are Strings and inRoom an int; returns the same ChatRoomEntity as
     * joinedChatRoom.
     */
    Flowable<CommonResponse<ChatRoomEntity>> joinChatRoom(String zone, String radio, int inRoom);

    /**
     * friendId is a String while roomId is an int.
     */
    Flowable<CommonResponse<PartyRoomEntity>> joinParty(String friendId, int roomId);

    /**
     * owner is an int, not a boolean, so any int value compiles.
     */
    Flowable<NoDataEntity> joinPartyMember(String userId, int chatroomId, int owner);

    Flowable<CommonResponse<ChatRoomEntity>> joinedChatRoom(String id);

    /**
     * Order is roomId then userId, both Strings; kickOutMember puts userId first and takes an int
     * roomId, so the two are not interchangeable.
     */
    Flowable<NoDataEntity> kickChatRoom(String roomId, String userId);

    Flowable<NoDataEntity> kickOutMember(String userId, int roomId);

    /**
     * loginPhone and loginRegist share the same three-String signature, so calling the wrong one
     * still compiles.
     */
    Flowable<CommonResponse<LoginEntity>> loginPhone(String phone, String code, String countryCode);

    Flowable<CommonResponse<LoginEntity>> loginRegist(String phone, String code, String countryCode);

    Flowable<NoDataEntity> logout();

    Flowable<NoDataEntity> newpickUpTopic();

    Flowable<NoDataEntity> onView(String userId);

    Flowable<NoDataEntity> openVoice(String voiceId);

    /**
     * chatroomId is an int here, while userId is a String.
     */
    Flowable<NoDataEntity> outRoom(String userId, int chatroomId);

    Flowable<NoDataEntity> pickUpTopic();

    /**
     * token comes first here but fourth in prefectUserInfo.
     */
    Flowable<CommonResponse<LoginEntity>> prefectOldUserInfo(String token, String birthday, String province,
            String city);

    Flowable<CommonResponse<LoginEntity>> prefectUserInfo(String name, String avatar, int gender, String token,
            String birthday, String province, String city);

    Flowable<NoDataEntity> privateMoment(String momentId);

    Flowable<NoDataEntity> privateVoice(String voiceId);

    Flowable<NoDataEntity> publishComment(String voteId, String content, String replied);

    /**
     * Same signature as publishCommentReply; only the method name selects which is invoked.
     */
    Flowable<NoDataEntity> publishCommentComment(String commentId, String text, String image, String answerId);

    Flowable<NoDataEntity> publishCommentReply(String commentId, String text, String image, String answerId);

    Flowable<NoDataEntity> publishDynamic(String tribeId, PublishDynamicEntity entity);

    Flowable<NoDataEntity> publishDynamicComment(String dynamicId, String content, String extra);

    /**
     * Text-only vote: just text and the two side texts, without the wiki and image fields of
     * publishVote.
     */
    Flowable<NoDataEntity> publishTextVote(String text, String lText, String rText);

    Flowable<NoDataEntity> publishTopic(PublishTopicEntity entity);

    /**
     * This is one of three publishTopic overloads: the entity form, this eleven-argument form with
     * media fields, and a six-argument form without them. Their arities differ, so a call never
     * matches two of them.
     */
    Flowable<NoDataEntity> publishTopic(String text, List<String> imgUrls, List<Integer> labelIds, int type,
            int isRandom, int isFollow, int isSync, int category, String voiceUrl, String videoUrl, int second);

    /**
     * Six-argument overload with no type, category, sync or media fields, ending instead in a uids
     * String.
     */
    Flowable<NoDataEntity> publishTopic(String text, List<String> imgUrls, List<Integer> labelIds, int isRandom,
            int isFollow, String uids);

    Flowable<NoDataEntity> publishVoiceComment(String voiceId, String text, String image);

    Flowable<NoDataEntity> publishVote(String text, String wiki, String wikiTitle, String lImage, String rImage,
            String lText, String rText, String image);

    /**
     * Takes a whole PublishVoiceEntity, like the entity form of publishTopic.
     */
    Flowable<NoDataEntity> publishvoicess(PublishVoiceEntity publishVoiceEntity);

    Flowable<NoDataEntity> quitChatRoom(String id);

    Flowable<NoDataEntity> readMessages(String type);

    Flowable<NoDataEntity> readMoment(String userId);

    /**
     * Returns PersonEntity, not the LoginEntity of the login and profile-completion calls;
     * thirdRegisterUser has the same shape with type in place of countryCode.
     */
    Flowable<CommonResponse<PersonEntity>> registerUser(String name, String avatar, int gender, String token,
            String countryCode);

    /**
     * Report calls come in pairs, with and without a description; reoportDynamic,
     * reoportDynamicComment and reoportTribe pair by overloading, while reoport and reoportComment
     * use a NoDesc suffix.
     */
    Flowable<NoDataEntity> reoport(String id, int type, int publisher, String description, List<String> images);

    Flowable<NoDataEntity> reoportComment(String commentId, int type, int publisher, String description,
            List<String> images);

    Flowable<NoDataEntity> reoportCommentNoDesc(String commentId, int type, int publisher, List<String> images);

    Flowable<NoDataEntity> reoportDynamic(String dynamicId, int type, int publisher, String description,
            List<String> images);

    Flowable<NoDataEntity> reoportDynamic(String dynamicId, int type, int publisher, List<String> images);

    Flowable<NoDataEntity> reoportDynamicComment(String dynamicId, String commentId, int type, int publisher,
            String description, List<String> images);

    Flowable<NoDataEntity> reoportDynamicComment(String dynamicId, String commentId, int type, int publisher,
            List<String> images);

    Flowable<NoDataEntity> reoportNoDesc(String id, int type, int publisher, List<String> images);

    Flowable<NoDataEntity> reoportTribe(String tribeId, int type, int publisher, String description, List<String> images);

    Flowable<NoDataEntity> reoportTribe(String tribeId, int type, int publisher, List<String> images);

    /**
     * id is an int here, unlike the String userId in reportUser.
     */
    Flowable<NoDataEntity> reoportUser(int type, int id, String description, List<String> images);

    Flowable<NoDataEntity> replyTopic(String topicId);

    /**
     * One String argument, unlike reoportUser with its int id, type, description and images.
     */
    Flowable<NoDataEntity> reportUser(String userId);

    Flowable<NoDataEntity> reportVote(String voteId);

    /**
     * countryCode comes first here but last in loginPhone and loginRegist.
     */
    Flowable<NoDataEntity> requestCode(String countryCode, String phone);

    /**
     * Returns one GroupSearchEntity rather than a list.
     */
    Flowable<CommonResponse<GroupSearchEntity>> searchAll(String type, String keyword, Long lastId);

    /**
     * lastId comes first here and in searchVote, but last in searchAll, searchTopic and
     * searchVoice.
     */
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(Long lastId, String keyword);

    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> searchTopic(String type, String keyword, Long lastId);

    /**
     * Has no lastId, so this search takes no paging cursor.
     */
    Flowable<CommonResponse<CommonListEntity<TribalMember>>> searchTribalMember(String tribeId, String keyword);

    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> searchVoice(String type, String keyword, Long lastId);

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(Long lastId, String keyword);

    Flowable<NoDataEntity> setFriendNote(String userId, String note);

    /**
     * Both coordinates are Strings, longitude first; clearLocation takes no arguments.
     */
    Flowable<NoDataEntity> setLocation(String longitude, String latitude);

    Flowable<NoDataEntity> setTribeRead(String tribeId);

    /**
     * setUserUnBlack and unblack both take the same single userId String.
     */
    Flowable<NoDataEntity> setUserBlack(String userId);

    Flowable<NoDataEntity> setUserContact(String userId);

    Flowable<NoDataEntity> setUserDisturb();

    Flowable<NoDataEntity> setUserLabel(List<Integer> labelIds);

    Flowable<NoDataEntity> setUserUnBlack(String userId);

    /**
     * type is an int code passed alongside the String userId.
     */
    Flowable<NoDataEntity> shieldUser(String userId, int type);

    /**
     * status is an int here, while createPartyRoom takes its status as a String.
     */
    Flowable<NoDataEntity> suspendedChatRoom(String roomId, int status);

    Flowable<CommonResponse<LoginEntity>> thirdLogin(String type, String openId);

    /**
     * This eight-argument overload also carries name, avatar and gender. The
     * five-argument form below sends none of them.
     */
    Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(String name, String avatar, int gender, String birthday,
            String province, String city, String type, String token);

    Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(String type, String token, String birthday,
            String province, String city);

    Flowable<CommonResponse<PersonEntity>> thirdRegisterUser(String name, String avatar, int gender, String token,
            String type);

    Flowable<NoDataEntity> topicFollow(String topicId);

    Flowable<NoDataEntity> topicUnfollow(String topicId);

    /**
     * Returns the TribeEntity, as tribeJoin does, while tribeDestroy and tribeQuit return no data.
     */
    Flowable<CommonResponse<TribeEntity>> tribeCreate(String title, String icon);

    Flowable<NoDataEntity> tribeDestroy(String tribeId);

    Flowable<CommonResponse<TribeEntity>> tribeJoin(String tribeId);

    Flowable<NoDataEntity> tribeQuit(String tribeId);

    Flowable<NoDataEntity> unblack(String userId);

    Flowable<NoDataEntity> unfollow(String userId);

    /**
     * Fields go as a String-to-String Map, so the compiler checks no key names.
     */
    Flowable<NoDataEntity> updateTribeInfo(String tribeId, Map<String, String> updateInfo);

    Flowable<NoDataEntity> updateTribeNickname(String tribeId, String nickname);

    /**
     * quiet is an int, not a boolean.
     */
    Flowable<NoDataEntity> updateTribeQuiet(String tribeId, int quiet);

    /**
     * option is an int here, while btJoin and dynamicJoin take optionId as a String.
     */
    Flowable<NoDataEntity> vote(String voteId, int option);

    /**
     * Batch form of vote taking a Map from String to Integer, the shape getMyVotedList returns; a
     * Map holds one value per key.
     */
    Flowable<NoDataEntity> voteList(Map<String, Integer> votes);
}
