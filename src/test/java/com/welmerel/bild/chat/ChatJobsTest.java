/*
 * Drives each chat feature end to end in its own test, each with a fresh ChatFixture on unused
 * phone numbers. The features are opening and paging history, sending text with failure and
 * resend, sending a picked image and a held voice, receiving while open and in the background,
 * topic and moment rows with their videos and replies, and clearing invitations. Assertions read
 * the ChatAdapter, rows bound by ChatFixture.row, toasts, notifications, LitePal tables and the
 * backend's records.
 */
package com.welmerel.bild.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.rongim.manager.AudioPlayManager;
import com.welmerel.bild.rongim.message.DChatDongTuMessage;
import com.welmerel.bild.rongim.message.DChatFeiendMessage;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.rongim.message.DchatMomentMessage;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.chat.ChatAdapter;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.play.RecodePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.popup;
import static com.welmerel.bild.Screens.text;
import static com.welmerel.bild.chat.ChatFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One test a job of the chat (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static final Context APP = RuntimeEnvironment.getApplication();

    @Test
    public void openChatLoadsInfoHistoryPagesAndOwnMessageTypes() throws Exception {
        ChatFixture f = new ChatFixture("13911110001", "13911110002");
        // Twelve messages in all: eight texts, then a topic, a moment, a friend tip and a sticker.
        // The chat opens with the latest ten, so rows 0 to 5 hold old 2 to old 7 and rows 6 to 9
        // the special messages, while old 0 and old 1 wait for paging.
        for (int i = 0; i < 8; i++) f.fromTa(TextMessage.obtain("old " + i));
        f.fromTa(DChatTopicMessage.obtain("{\"id\":7,\"category\":0,\"text\":\"topic text\",\"publisher\":{\"name\":\"Ta\"}}"));
        f.fromTa(DchatMomentMessage.obtain("{\"id\":\"3\",\"type\":1,\"text\":\"moment text\"}"));
        f.fromTa(DChatFeiendMessage.obtain("你们已成为好友"));
        DChatDongTuMessage sticker = DChatDongTuMessage.obtain("");
        // The sticker's data travels in the extra, and its content is empty.
        sticker.setExtra("{\"sticker_url\":\"http://127.0.0.1/s.gif\",\"data_id\":\"s1\"}");
        f.fromTa(sticker);

        ChatActivity a = f.open();
        assertEquals("Ta", text(a.findViewById(android.R.id.content), R.id.tv_title_titlebar));
        ChatAdapter ad = ChatFixture.adapter(a);
        assertEquals(10, ad.getItemCount());
        assertEquals("topic text", text(row(a, 6), R.id.tv_title));
        assertEquals("moment text", text(row(a, 7), R.id.tv_title));
        assertEquals("你们已成为好友", text(row(a, 8), R.id.mychat_tip));
        assertEquals(ChatAdapter.FROM_USER_DONGTU, ad.getItemViewType(9));
        // The sticker image is 150 dp wide, compared in px with a tolerance of one.
        assertEquals(150 * a.getResources().getDisplayMetrics().density,
                row(a, 9).findViewById(R.id.chat_item_content_dt_image).getLayoutParams().width, 1);

        ((SmartRefreshLayout) a.findViewById(R.id.layout_refresh)).autoRefresh();
        // Lets the refresh load the two older texts in front, making twelve with old 0 first.
        Screens.idle();
        assertEquals(12, ad.getItemCount());
        assertEquals("old 0", ((TextMessage) ad.getItem(0).getContent()).getContent());
    }

    @Test
    public void sendTextShowsSendingThenSentEmptyIsRefusedFailedIsResent() throws Exception {
        ChatFixture f = new ChatFixture("13911110003", "13911110004");
        ChatActivity a = f.open();
        ChatAdapter ad = ChatFixture.adapter(a);
        // Records the last item's status on every change or insert to catch the intermediate
        // state. Item-range changes are not overridden, so they go unrecorded.
        List<Message.SentStatus> shown = new ArrayList<>();
        ad.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { shown.add(ad.getItem(ad.getItemCount() - 1).getSentStatus()); }
            @Override public void onItemRangeInserted(int p, int n) { onChanged(); }
        });

        // An empty text is refused with a toast and adds no item.
        ChatFixture.type(a, "");
        assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ad.getItemCount());

        ChatFixture.type(a, "hello");
        Screens.idle();
        // Only the insert was recorded, with SENDING. The later switch to SENT is read from the
        // item itself, and the input box is cleared.
        assertEquals(Arrays.asList(Message.SentStatus.SENDING), shown);
        assertEquals(Message.SentStatus.SENT, ad.getItem(0).getSentStatus());
        assertEquals("", text(a.findViewById(android.R.id.content), R.id.msg_et));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.progress_loading).getVisibility());

        // With IM disconnected, the send fails: a toast appears, the status is FAILED and the row
        // shows its error icon.
        RongIMClient.getInstance().disconnect();
        ChatFixture.type(a, "again");
        Screens.idle();
        assertEquals("当前连接不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(Message.SentStatus.FAILED, ad.getItem(1).getSentStatus());
        View failed = row(a, 1).findViewById(R.id.img_error);
        assertEquals(View.VISIBLE, failed.getVisibility());

        // After reconnecting with the stored token, tapping the error icon resends the same
        // message in place: there are still two items, the second now SENT and newest in the IM
        // store.
        RongIMClient.connect(MyApplication.token, null);
        failed.performClick();
        Screens.idle();
        assertEquals(2, ad.getItemCount());
        assertEquals(Message.SentStatus.SENT, ad.getItem(1).getSentStatus());
        assertEquals("again", ((TextMessage) f.history().get(0).getContent()).getContent());
    }

    @Test
    public void sendPickedImageAndHeldVoiceThenATapPlaysTheVoice() throws Exception {
        ChatFixture f = new ChatFixture("13911110005", "13911110006");
        ChatActivity a = f.open();
        ChatAdapter ad = ChatFixture.adapter(a);

        // The image button starts the picker for a result; the test writes a 40 by 30 PNG to the
        // cache and returns it as the picked media.
        a.findViewById(R.id.iv_image).performClick();
        Intent picker = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        Screens.idle();
        assertEquals(Message.SentStatus.SENT, ad.getItem(0).getSentStatus());
        assertEquals(ChatAdapter.TO_USER_IMG, ad.getItemViewType(0));
        // The sent image points at the existing local file.
        assertTrue(new File(((ImageMessage) ad.getItem(0).getContent()).getMediaUrl().getPath()).isFile());

        Button hold = a.findViewById(R.id.tv_send_voice);
        // After the button is held for half a second of real time and a looper run, the
        // rc_audio_input_hover text shows. The looper clock then moves three seconds, and the
        // release sends a voice message of duration 3.
        ChatFixture.touch(hold, MotionEvent.ACTION_DOWN, 900);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.rc_audio_input_hover), hold.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ChatFixture.touch(hold, MotionEvent.ACTION_UP, 900);
        Screens.idle();
        VoiceMessage voice = (VoiceMessage) ad.getItem(1).getContent();
        assertEquals(3, voice.getDuration());
        assertEquals(Message.SentStatus.SENT, ad.getItem(1).getSentStatus());

        // Registers 3000 ms of media for the voice file, so the shadow player can prepare it when
        // the row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, voice.getUri()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View voiceRow = row(a, 1);
        // The first tap plays this voice's uri, and a second tap on the same row stops it.
        voiceRow.performClick();
        Screens.idle();
        assertEquals(voice.getUri(), AudioPlayManager.getInstance().getPlayingUri());
        voiceRow.performClick();
        assertFalse(AudioPlayManager.getInstance().isPlaying());
    }

    @Test
    public void receivedMessageShowsInOpenChatIsStoredForEchoAndNotifiesInBackground() throws Exception {
        ChatFixture f = new ChatFixture("13911110007", "13911110008", true);
        // Home runs under the chat, and both controllers are kept for background().
        HomeActivity home = f.start(HomeActivity.class, new Intent(APP, HomeActivity.class));
        ChatActivity a = f.open(home);
        f.fromTa(TextMessage.obtain("hi there"));
        Screens.idle();
        ChatAdapter ad = ChatFixture.adapter(a);
        assertEquals("hi there", text(row(a, ad.getItemCount() - 1), R.id.tv_content));
        // The received message is also recorded as one ConversationConnect row keyed by ta's id,
        // tandm and me's id.
        assertEquals(1, LitePal.where("taAndmeId = ?", f.ta + "tandm" + f.me).count(ConversationConnect.class));
        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE));
        // No notification appears while the chat is in the foreground.
        assertEquals(0, nm.size());

        // Once every screen is paused and stopped, a new message raises a notification titled with
        // the sender's name. Its saved content intent opens a ChatActivity marked as a push, with
        // ta as target.
        f.background();
        f.fromTa(TextMessage.obtain("are you there"));
        Screens.idle();
        Notification n = nm.getAllNotifications().get(0);
        assertEquals("Ta", Shadows.shadowOf(n).getContentTitle().toString());
        ChatActivity fromPush = f.start(ChatActivity.class, Shadows.shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(fromPush.isPushMsg());
        assertEquals(f.ta, fromPush.getTargetId());
    }

    @Test
    public void followReplyToATopicAndOpenTheVideosOfTopicAndMoment() throws Exception {
        ChatFixture f = new ChatFixture("13911110009", "13911110010");
        // ta signs in to publish a real topic so the backend knows its id, then me signs in again;
        // the id is looked up by the topic's text.
        Screens.signIn("13911110010", "Ta");
        PublishTopicEntity topic = new PublishTopicEntity();
        topic.setText("topic of 13911110010");
        dm().publishTopic(topic).blockingFirst();
        Screens.signIn("13911110009", "Me");
        int topicId = Screens.backend().topicId("topic of 13911110010");
        // Rows 0 and 1 are a topic and a moment with pictures; rows 2 and 3 are a topic with the
        // real id and a moment, both with videos.
        f.fromTa(DChatTopicMessage.obtain("{\"id\":9,\"category\":1,\"text\":\"i\",\"publisher\":{\"name\":\"Ta\"},"
                + "\"images\":[{\"link\":\"http://127.0.0.1/i.jpg\",\"w\":10,\"h\":10}]}"));
        f.fromTa(DchatMomentMessage.obtain("{\"id\":\"6\",\"type\":1,\"url\":\"http://127.0.0.1/m.jpg\"}"));
        f.fromTa(DChatTopicMessage.obtain("{\"id\":" + topicId + ",\"category\":3,\"text\":\"t\",\"publisher\":{\"name\":\"Ta\"},"
                + "\"video\":{\"video_url\":\"http://127.0.0.1/t.mp4\"}}"));
        f.fromTa(DchatMomentMessage.obtain("{\"id\":\"5\",\"type\":2,\"url\":\"http://127.0.0.1/m.mp4\"}"));
        ChatActivity a = f.open();

        // A video row's click starts RecodePlayActivity with the video's address in the url extra.
        row(a, 2).findViewById(R.id.layout_video).performClick();
        Intent play = Screens.next(a);
        assertEquals(RecodePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/t.mp4", play.getStringExtra("url"));
        row(a, 3).findViewById(R.id.layout_video).performClick();
        assertEquals("http://127.0.0.1/m.mp4", Screens.next(a).getStringExtra("url"));
        // a row that showed the picture of a topic or moment shows none once bound to a video
        ChatAdapter ad = ChatFixture.adapter(a);
        // The holder of each picture row is rebound to the video row of the same kind, as list
        // recycling would do.
        for (int i = 0; i < 2; i++) {
            BaseViewHolder h = ad.createViewHolder(a.findViewById(R.id.rv_chat_list), ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            assertEquals(View.VISIBLE, h.getView(R.id.layout_one_img).getVisibility());
            ad.bindViewHolder(h, i + 2);
            assertEquals(View.GONE, h.getView(R.id.layout_one_img).getVisibility());
        }

        // Typing in this chat is recorded by the backend as me's reply to the topic.
        ChatFixture.type(a, "nice topic");
        Screens.idle();
        assertTrue(Screens.backend().replied(topicId, f.me));

        // Tapping tv_care hides layout_care, and ta, once signed in, finds me first in the friend
        // apply list.
        View care = a.findViewById(R.id.layout_care);
        assertEquals(View.VISIBLE, care.getVisibility());
        a.findViewById(R.id.tv_care).performClick();
        Screens.idle();
        assertEquals(View.GONE, care.getVisibility());
        Screens.signIn("13911110010", "Ta");
        assertEquals(f.me, dm().getFriendApplyList().blockingFirst().getData().get(0).getId());
    }

    @Test
    public void clearConversationsFromTheInvitationMenu() throws Exception {
        ChatFixture f = new ChatFixture("13911110011", "13911110012");
        // Home runs before the message arrives.
        HomeActivity home = f.start(HomeActivity.class, new Intent(APP, HomeActivity.class));
        f.fromTa(DChatTopicMessage.obtain("{\"id\":1,\"category\":0,\"text\":\"hello\",\"publisher\":{\"name\":\"Ta\"}}"));
        Screens.idle();
        // A topic from ta arrives as one ConversationInvitation row.
        assertEquals(1, LitePal.count(ConversationInvitation.class));
        ChatInvitationActivity inv = f.start(ChatInvitationActivity.class, new Intent(home, ChatInvitationActivity.class));
        // The title bar's right icon opens the popup whose clear button is clicked next.
        inv.findViewById(R.id.iv_right_titlebar).performClick();
        popup(R.id.pop_clearmsg_clear).performClick();
        Screens.idle();
        // Clearing empties the table, shows the empty view and leaves no IM history with ta.
        assertEquals(0, LitePal.count(ConversationInvitation.class));
        assertEquals(View.VISIBLE, inv.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, f.history().size());
    }
}
