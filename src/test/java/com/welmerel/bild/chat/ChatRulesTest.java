/*
 * Robolectric tests of the chat screen's rules. Each test builds a ChatFixture for its own pair of
 * user ids, opens a screen and drives it with typed text, delivered messages or touch events.
 * Screens.idle then drains pending work, and the test checks the adapter items, the bound rows,
 * the LitePal tables or the latest toast. Unknown is a message content under its own tag, used to
 * deliver a type the app has no view for.
 */
package com.welmerel.bild.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.RecentContact;
import com.welmerel.bild.rongim.message.DChatTipMessage;
import com.welmerel.bild.rongim.message.DchatMomentMessage;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.chat.ChatAdapter;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationActivity;
import com.welmerel.bild.util.PixelUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.weight.popupwindow.ChatDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.ImServer;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.welmerel.bild.Screens.text;
import static com.welmerel.bild.chat.ChatFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the chat jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Test
    public void sendsKeepOneConversationRowAndErrorsShowTheirNotice() throws Exception {
        // The test needs a fresh pair of ids, because conversation and recent-contact rows are
        // looked up by the pair.
        ChatFixture f = new ChatFixture("13911120001", "13911120002");
        ChatActivity a = f.open();
        ChatAdapter ad = ChatFixture.adapter(a);
        ChatFixture.type(a, "one");
        // Draining between the two sends means the second is handled only after the first has
        // finished, which is the case the single-row check below covers.
        Screens.idle();
        ChatFixture.type(a, "two");
        Screens.idle();
        List<ConversationConnect> rows = LitePal.where("taAndmeId = ?", f.ta + "tandm" + f.me).find(ConversationConnect.class);
        assertEquals(1, rows.size());
        // The row holds only the latest content. Its read status is expected to be 3 after own
        // sends.
        assertEquals("two", rows.get(0).getConversationContent());
        assertEquals(3, rows.get(0).getConversationReadStatus());
        // There is one recent-contact entry for the pair, however many messages were sent.
        assertEquals(1, LitePal.where("myUid = ? and targetId = ?", f.me, f.ta).count(RecentContact.class));

        // After the target blacklists the sender, the third message (adapter position 2) must come
        // back FAILED. A tip item at position 3 must follow it, carrying the blocked notice both
        // in its content and in the bound row's tip view.
        ImServer.setBlacklisted(f.ta, f.me, true);
        ChatFixture.type(a, "blocked");
        Screens.idle();
        assertEquals(Message.SentStatus.FAILED, ad.getItem(2).getSentStatus());
        assertEquals("由于对方设置，无法与其进行对话", ((DChatTipMessage) ad.getItem(3).getContent()).gettip());
        assertEquals("由于对方设置，无法与其进行对话", text(row(a, 3), R.id.mychat_tip));

        // With the block lifted, six sends in a burst, with no idling between them, must raise the
        // too-frequent toast.
        ImServer.setBlacklisted(f.ta, f.me, false);
        for (int i = 0; i < 6; i++) ChatFixture.type(a, "fast " + i);
        Screens.idle();
        assertEquals("发送消息太频繁了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationChatMovesToConnectionsOnFirstSend() throws Exception {
        ChatFixture f = new ChatFixture("13911120003", "13911120004");
        // The pair starts only as an invitation row with two unread messages and one delivered
        // message from the target. The title "Ta" is what the connection row must keep later.
        ConversationInvitation row = new ConversationInvitation();
        row.setTaAndmeId(f.ta + "tandm" + f.me);
        row.setMyUserId(f.me);
        row.setTargetId(f.ta);
        row.setCoversationTitle("Ta");
        row.setUnreadMessageCount(2);
        row.save();
        f.fromTa(TextMessage.obtain("hello from ta"));
        ChatInvitationActivity inv = f.start(ChatInvitationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatInvitationActivity.class));
        // Clicking the first invitation row starts the chat. Screens.next reads that intent so the
        // chat activity can be built from it.
        row((RecyclerView) inv.findViewById(R.id.list_echo), 0).performClick();
        ChatActivity a = f.start(ChatActivity.class, Screens.next(inv));

        // Opening the chat resets the invitation's unread count to 0 and keeps the care layout
        // hidden.
        assertEquals(0, LitePal.find(ConversationInvitation.class, row.getId()).getUnreadMessageCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_care).getVisibility());
        // The first own reply moves the pair. The invitation table becomes empty, and one
        // connection row appears with the invitation's title and the reply as its content.
        ChatFixture.type(a, "hi back");
        Screens.idle();
        assertEquals(0, LitePal.count(ConversationInvitation.class));
        List<ConversationConnect> rows = LitePal.where("taAndmeId = ?", f.ta + "tandm" + f.me).find(ConversationConnect.class);
        assertEquals(1, rows.size());
        assertEquals("Ta", rows.get(0).getCoversationTitle());
        assertEquals("hi back", rows.get(0).getConversationContent());
    }

    /** A content type the app does not know. */
    @MessageTag("X:Unknown")
    public static class Unknown extends MessageContent {
        /**
         * Used when the test builds the content to deliver.
         */
        public Unknown() {
        }

        /**
         * Used for received bytes, which are handed to readJson.
         */
        public Unknown(byte[] data) {
            readJson(data);
        }

        @Override
        public byte[] encode() {
            // Encodes the object from newJson through toBytes, adding no field of its own.
            return toBytes(newJson());
        }
    }

    @Test
    public void onlyThisTargetsMessagesShowAndRowsFollowTheirType() throws Exception {
        ChatFixture f = new ChatFixture("13911120005", "13911120006");
        ChatActivity a = f.open();
        ChatAdapter ad = ChatFixture.adapter(a);
        // This message comes from an id that is not the chat's target, so it must not reach the
        // adapter. That is why only two items are counted below.
        ImServer.deliver("424242", f.me, TextMessage.obtain("someone else"));
        f.fromTa(new Unknown());
        // The gif is marked only by the JSON extra isGif true. Its row must hide the time view and
        // show tv_length_img.
        ImageMessage gif = ImageMessage.obtain(Uri.parse("file:///a.gif"), Uri.parse("file:///a.gif"), true);
        gif.setExtra("{\"isGif\":true}");
        f.fromTa(gif);
        Screens.idle();
        assertEquals(2, ad.getItemCount());
        View unknown = row(a, 0);
        // The unknown type renders as a tip row with the upgrade notice and a visible time.
        assertEquals("未知消息类型，请升级最新版本查看", text(unknown, R.id.mychat_tip));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.mychat_time).getVisibility());
        View image = row(a, 1);
        assertEquals(View.GONE, image.findViewById(R.id.mychat_time).getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(R.id.tv_length_img).getVisibility());

    }

    @Test
    public void voiceNeedsAHoldOfASecondAndIsDroppedWhenSlidUp() throws Exception {
        ChatFixture f = new ChatFixture("13911120007", "13911120008");
        ChatActivity a = f.open();
        ChatAdapter ad = ChatFixture.adapter(a);
        Button hold = a.findViewById(R.id.tv_send_voice);

        // The first press is released at once. The field msg_et must take focus back, and the
        // button must keep its idle label rc_audio_input.
        ChatFixture.touch(hold, MotionEvent.ACTION_DOWN, 900);
        ChatFixture.touch(hold, MotionEvent.ACTION_UP, 900);
        Thread.sleep(500);
        Screens.idle();
        assertTrue(a.findViewById(R.id.msg_et).hasFocus());
        assertEquals(a.getString(R.string.rc_audio_input), hold.getText().toString());

        // The second press is held across a half-second sleep and a main-looper idle before it is
        // released.
        ChatFixture.touch(hold, MotionEvent.ACTION_DOWN, 900);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        ChatFixture.touch(hold, MotionEvent.ACTION_UP, 900);
        Screens.idle();

        ChatFixture.touch(hold, MotionEvent.ACTION_DOWN, 900);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // The third press moves up by 80 dp, converted to pixels through the density; at density 2
        // that is 160 px, to y 740. It is then released after two seconds of looper time.
        ChatFixture.touch(hold, MotionEvent.ACTION_MOVE, 900 - 80 * a.getResources().getDisplayMetrics().density);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ChatFixture.touch(hold, MotionEvent.ACTION_UP, 200);
        Screens.idle();
        // None of the three presses may add a message to the adapter.
        assertEquals(0, ad.getItemCount());
    }

    @Test
    public void sizedImagesAskTheServerForTheirWidthAndHeight() {
        // The expected URL appends imageView2 mode 1, the width and height converted from dp to
        // pixels, and quality 100. At density 1, 187 by 141 dp gives w/187/h/141.
        assertEquals("http://h/i.jpg?imageView2/1/w/" + PixelUtil.dp2px(187) + "/h/" + PixelUtil.dp2px(141) + "/q/100",
                SetImageUtil.convertSpecialSizeImageUrl("http://h/i.jpg", 187, 141));
    }

    @Test
    public void momentReplyDialogSendsTheMomentCardThenTheText() throws Exception {
        ChatFixture f = new ChatFixture("13911120009", "13911120010");
        FragmentActivity host = f.start(FragmentActivity.class, null);
        ChatDialogFragment dialog = new ChatDialogFragment();
        // showEdit gets the target id, the moment id "5", a false flag and the moment's JSON. The
        // dialog's view is read only after idling.
        dialog.showEdit(host.getSupportFragmentManager(), "chat", f.ta, "5", false, "{\"id\":\"5\",\"type\":1,\"text\":\"m\"}");
        Screens.idle();
        View v = dialog.getView();
        v.findViewById(R.id.tv_send).performClick();
        // An empty send is refused with the empty-content toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_content)).setText("nice moment");
        v.findViewById(R.id.tv_send).performClick();
        Screens.idle();
        // A send with text closes the dialog and stores two messages. History lists the text at
        // index 0 and the card at index 1, which fits the card being sent first.
        assertFalse(dialog.isAdded());
        List<Message> sent = f.history();
        assertEquals(2, sent.size());
        assertEquals("nice moment", ((TextMessage) sent.get(0).getContent()).getContent());
        assertTrue(sent.get(1).getContent() instanceof DchatMomentMessage);
        // Only the text's sent status is checked.
        assertEquals(Message.SentStatus.SENT, sent.get(0).getSentStatus());
    }
}
