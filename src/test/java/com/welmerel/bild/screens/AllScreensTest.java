/*
 * Opens every screen of the app in one Robolectric run and checks that each comes up with its
 * views. It first prepares the data the screens need: a registration entity for a fresh number,
 * two signed-in users, and chat history between them. Screens are then started through their own
 * start methods from a host activity, fragments are checked inside their activities, and the main
 * screens are captured. Last, it builds the popup windows and lays out every list adapter over
 * sample entities parsed from JSON. The host field is only set once the About screen is open, so
 * any open(Start) call before that would run with a null host.
 */
package com.welmerel.bild.screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.MomentEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.rongim.message.DChatDongTuMessage;
import com.welmerel.bild.rongim.message.DChatFeiendMessage;
import com.welmerel.bild.rongim.message.DChatTipMessage;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.rongim.message.DchatMomentMessage;
import com.welmerel.bild.ui.about.AboutActivity;
import com.welmerel.bild.ui.account.AccountActivity;
import com.welmerel.bild.ui.adapter.ContactsAdapter;
import com.welmerel.bild.ui.adapter.EchoAdapter;
import com.welmerel.bild.ui.adapter.EchoNoBurnAdapter;
import com.welmerel.bild.ui.adapter.FriendRequestAdapter;
import com.welmerel.bild.ui.adapter.GridImageAdapter;
import com.welmerel.bild.ui.adapter.InviteAdapter;
import com.welmerel.bild.ui.adapter.LabelAdapter;
import com.welmerel.bild.ui.adapter.PublishLabelAdapter;
import com.welmerel.bild.ui.adapter.SendWayAdapter;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.chat.ChatAdapter;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationActivity;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.ui.contacts.ContactsActivity;
import com.welmerel.bild.ui.editinfo.PersonChangeInfoActivity;
import com.welmerel.bild.ui.editinfo.PersonChangeNameActivity;
import com.welmerel.bild.ui.editinfo.PersonChangeNoteActivity;
import com.welmerel.bild.ui.edituser.EditUserActivity;
import com.welmerel.bild.ui.feedback.FeedbackActivity;
import com.welmerel.bild.ui.friendrequest.FriendRequestActivity;
import com.welmerel.bild.ui.friends.FriendsActivity;
import com.welmerel.bild.ui.friends.csrelist.CareListFragment;
import com.welmerel.bild.ui.friends.friendlist.FriendsListFragment;
import com.welmerel.bild.ui.main.discover.DiscoveryFragment;
import com.welmerel.bild.ui.main.echo.EchoFragment;
import com.welmerel.bild.weight.popupwindow.ChatDialogFragment;
import com.welmerel.bild.ui.label.LabelSelectActivity;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.ui.login.register.RegisterActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.moment.MomentsActivity;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.ui.play.RecodePlayActivity;
import com.welmerel.bild.ui.publish.PublishActivity;
import com.welmerel.bild.ui.recode.RecordActivity;
import com.welmerel.bild.ui.sendway.SendWayActivity;
import com.welmerel.bild.ui.setting.SettingActivity;
import com.welmerel.bild.ui.shielding.ShieldingActivity;
import com.welmerel.bild.ui.splash.SplashActivity;
import com.welmerel.bild.ui.userlabel.UserLabelActivity;
import com.welmerel.bild.ui.web.NewWebViewActivity;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.weight.popupwindow.ClearMsgPopupWindow;
import com.welmerel.bild.weight.popupwindow.FeiendInviteWindow;
import com.welmerel.bild.weight.popupwindow.MomentMorePopupWindow;
import com.welmerel.bild.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.ImServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every activity of the manifest opens (ButterKnife throws on a missing id or a wrong view type, so
 * coming up is the check of its layout), each fragment through its activity, and every list
 * adapter binds its item layouts. The main screens are written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AllScreensTest {
    /**
     * Builds entities straight from JSON literals, so fields are filled by their serialized names
     * and no setters or constructors with arguments are needed.
     */
    private static final Gson GSON = new Gson();

    /**
     * A call that starts a screen from the given activity, usually an actionStart method; it may
     * throw so checked helpers fit in a lambda.
     */
    private interface Start {
        void run(Activity host) throws Exception;
    }

    /**
     * The activity every later start runs from; it is null until the About screen is opened, and
     * bind and the popup windows also use it as their context.
     */
    private Activity host;

    /** Runs what starts a screen from the host, then opens the started intent. */
    private Activity open(Start start) throws Exception {
        // The start method only records an intent on the host; Screens.next takes that intent, and
        // the null check fails when the method started nothing.
        start.run(host);
        Intent intent = Screens.next(host);
        assertNotNull(intent);
        return open(intent);
    }

    /**
     * Starts the screen as a device does (Screens.launch: there its creation and first layout run in
     * one go, before any network answer) and checks that it has a content view.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity a = Screens.launch(intent);
        // android.R.id.content is the framework frame that holds the set content view; the class's
        // simple name is the failure message, so a failing screen names itself.
        assertTrue(a.getClass().getSimpleName(), a.findViewById(android.R.id.content) != null);
        return a;
    }

    private static Activity open(Class<?> c) throws Exception {
        // Uses the application context and no extras, so it only suits screens that read nothing
        // from their intent.
        return open(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    private static void capture(Activity a, String name) throws Exception {
        // The capture counts only if what it returns has a non-zero length.
        assertTrue(Screens.capture(a, name).length() > 0);
    }

    @Test
    public void everyScreenOpensAndEveryListBinds() throws Exception {
        DataManager dm = Screens.dm();
        Screens.backend();
        // A code is requested for a number that is not yet a user, and the code the backend last
        // issued for it is sent back with loginRegist; blockingFirst waits for the first answer,
        // and the returned LoginEntity feeds the Register screen.
        dm.requestCode("86", "13900000009").blockingFirst();
        LoginEntity fresh = dm.loginRegist("13900000009", Screens.backend().lastCode("13900000009"), "86")
                .blockingFirst().getData();
        // Other signs in first and Me signs in last, so the session left in place belongs to Me;
        // Other's id is the target of the chat, moments and profile screens below.
        String other = Screens.signIn("13900000002", "Other").getUser().getId();
        String me = Screens.signIn("13900000001", "Me").getUser().getId();
        // Passed to the Setting and EditUser screens as the profile to show.
        PersonEntity mine = dm.getMineInfo().blockingFirst().getData();

        // Login opens by class alone, since it runs before any host exists.
        capture(open(LoginActivity.class), "Login");
        host = open(AboutActivity.class);
        capture(open(h -> RegisterActivity.actionStart(h, fresh)), "Register");
        open(SplashActivity.class);
        Activity home = open(HomeActivity.class);
        // The home pager must hold both fragments, each with a created view.
        assertViews(home, EchoFragment.class, DiscoveryFragment.class);
        capture(home, "HomeEcho");
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(1, false);
        Screens.idle();
        capture(home, "HomeDiscovery");

        // Puts history into the IM server so the chat screen shows rows: a text from Other, a
        // reply from Me, and a 5-second voice message whose file is on the backend.
        ImServer.deliver(other, me, TextMessage.obtain("你好，在吗？"));
        ImServer.deliver(me, other, TextMessage.obtain("在的"));
        ImServer.deliver(other, me, VoiceMessage.obtain(Uri.parse(Screens.backend().baseUrl() + "a.amr"), 5));
        Screens.idle();
        capture(open(h -> ChatActivity.actionStart(h, other, "Other", "", -1, false)), "Chat");
        open(h -> ChatInvitationActivity.actionStart(h));
        capture(open(h -> ContactsActivity.actionStart(h, 0)), "Contacts");
        Activity friends = open(h -> FriendsActivity.actionStart(h));
        assertViews(friends, FriendsListFragment.class, CareListFragment.class);
        open(h -> FriendRequestActivity.actionStart(h));
        open(h -> SendWayActivity.actionStart(h, new PublishTopicEntity()));
        open(h -> ShieldingActivity.actionStart(h));
        // The moment handed to the moments screen; the same entity is serialized again below for
        // DchatMomentMessage.
        MomentEntity moment = GSON.fromJson("{\"id\":\"1\",\"type\":1,\"url\":\"x.jpg\",\"text\":\"hi\"}", MomentEntity.class);
        Activity moments = open(h -> MomentsActivity.actionStart(h, other, "Other", "", new ArrayList<>(Arrays.asList(moment))));
        // Clicking this layout must show ChatDialogFragment, which assertViews checks once the
        // main looper has run.
        moments.findViewById(R.id.layout_release).performClick();
        Screens.idle();
        assertViews(moments, ChatDialogFragment.class);
        capture(open(h -> OtherPageActivity.actionStart(h, other, false)), "OtherPage");
        open(h -> ComplaintsActivity.actionStart(h, other, null, 1));
        capture(open(h -> SettingActivity.actionStart(h, mine)), "Setting");
        open(h -> AccountActivity.actionStart(h));
        open(h -> IntentUtil.getInstance().gotoChangeActivity(h, true));
        open(h -> IntentUtil.getInstance().gotoTestOldActivity(h));
        open(h -> IntentUtil.getInstance().gotoCountryCodeActivity(h));
        capture(open(h -> EditUserActivity.actionStart(h, mine)), "EditUser");
        // These screens have no start method, so they get explicit intents carrying the extra keys
        // they read, named as they stand.
        open(new Intent(host, PersonChangeNameActivity.class).putExtra("oldName", "Me"));
        open(new Intent(host, PersonChangeNoteActivity.class).putExtra("oldName", "Me"));
        open(new Intent(host, PersonChangeInfoActivity.class).putExtra("drsc", "motto"));
        open(h -> FeedbackActivity.actionStart(h));
        open(h -> LabelSelectActivity.actionStart(h, new ArrayList<>()));
        open(h -> UserLabelActivity.actionStart(h, true));
        capture(open(h -> PublishActivity.actionStart(h, false, false, null)), "Publish");
        open(h -> RecordActivity.actionStartForResult(h, 1));
        open(h -> RecodePlayActivity.actionStart(h, Screens.backend().baseUrl() + "v.mp4"));
        open(h -> NewWebViewActivity.actionStart(h, Screens.backend().baseUrl() + "agreement"));
        open(new Intent(host, WXEntryActivity.class));

        // Only constructed, never shown: building them inflates their layouts, with null
        // listeners.
        new ClearMsgPopupWindow(host, 0, null);
        new MomentMorePopupWindow(host, true, null);
        new FeiendInviteWindow(host, null);

        // each adapter over one item of each kind, in a laid-out list
        SpersonEntity person = GSON.fromJson("{\"id\":\"" + other + "\",\"name\":\"Other\",\"avatar\":\"\"}", SpersonEntity.class);
        LabelEntity label = GSON.fromJson("{\"id\":1,\"name\":\"音乐\"}", LabelEntity.class);
        // One JSON object serves ConversationConnect and ConversationInvitation alike, with the
        // field names those entities read; sentTime is the current time in milliseconds.
        String conv = "{\"targetId\":\"" + other + "\",\"coversationTitle\":\"Other\",\"conversationContent\":\"hi\","
                + "\"sentTime\":" + System.currentTimeMillis() + ",\"unreadMessageCount\":1}";
        // Both callbacks do nothing; a single file URI gives the grid one image row.
        GridImageAdapter grid = new GridImageAdapter(host, () -> { }, p -> { });
        grid.setList(list("file:///a.jpg"));
        bind(new ContactsAdapter(list(person)), new FriendRequestAdapter(list(person)), new SendWayAdapter(list(person)),
                new LabelAdapter(list(label)), new PublishLabelAdapter(list(label)), grid,
                new EchoAdapter(list(GSON.fromJson(conv, ConversationConnect.class))),
                new EchoNoBurnAdapter(list(GSON.fromJson(conv, ConversationConnect.class))),
                new InviteAdapter(list(GSON.fromJson(conv, ConversationInvitation.class))));
        // Topic payload with two images, used by DChatTopicMessage so the topic row binds a
        // publisher and several images.
        String topic = "{\"id\":1,\"category\":1,\"text\":\"t\",\"createdAt\":1700000000,\"publisher\":{\"name\":\"Other\"},"
                + "\"images\":[{\"link\":\"a.jpg\",\"w\":10,\"h\":10},{\"link\":\"b.jpg\",\"w\":10,\"h\":10}]}";
        List<Message> messages = new ArrayList<>();
        // Builds one message for each direction and each of the eight content kinds, so
        // ChatAdapter binds both the sent and the received layout of every kind.
        for (Message.MessageDirection d : Message.MessageDirection.values()) {
            for (MessageContent c : new MessageContent[]{TextMessage.obtain("hi"),
                    ImageMessage.obtain(Uri.parse("file:///a.jpg"), Uri.parse("file:///a.jpg"), false),
                    VoiceMessage.obtain(Uri.parse("file:///a.amr"), 3), DChatDongTuMessage.obtain("s"),
                    DChatTopicMessage.obtain(topic), DchatMomentMessage.obtain(GSON.toJson(moment)),
                    DChatTipMessage.obtain("tip"), DChatFeiendMessage.obtain("friend")}) {
                // Attaches Other as the sender with an empty avatar Uri, so rows that show sender
                // details have them.
                c.setUserInfo(new UserInfo(other, "Other", Uri.parse("")));
                Message m = Message.obtain(other, Conversation.ConversationType.PRIVATE, c);
                m.setMessageDirection(d);
                m.setSentTime(System.currentTimeMillis());
                messages.add(m);
            }
        }
        // All messages go into a single adapter, so one laid-out list must hold every row.
        bind(new ChatAdapter(messages));
    }

    /** Each of the fragment classes is in the activity, with its view. */
    private static void assertViews(Activity a, Class<?>... fragments) {
        // For each class, keeps the last matching fragment in the support fragment manager; the
        // activity must be a FragmentActivity or the cast throws.
        for (Class<?> c : fragments) {
            Fragment found = null;
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                // Any fragment that is an instance of the class counts, including subclasses.
                if (c.isInstance(f)) found = f;
            }
            assertNotNull(c.getSimpleName(), found);
            // A fragment that was added but never created its view fails here.
            assertNotNull(c.getSimpleName(), found.getView());
        }
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // Copies into an ArrayList, so adapters get a list they can add to or remove from, which
        // Arrays.asList alone does not allow.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Lays each adapter out in a list tall enough for all its rows, which creates and binds every row. */
    private void bind(RecyclerView.Adapter<?>... adapters) {
        for (RecyclerView.Adapter<?> adapter : adapters) {
            // Each adapter gets its own RecyclerView on the host, so rows inflate with the host's
            // theme.
            RecyclerView rv = new RecyclerView(host);
            rv.setLayoutManager(new LinearLayoutManager(host));
            rv.setAdapter(adapter);
            // 1080 px wide is the configured 360dp at xxhdpi (360 × 3). The 40000 px height lets
            // LinearLayoutManager, which only creates rows that fit, lay out every item.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 40000);
            // Equal counts mean every item was created and bound; a row that failed to inflate or
            // bind would have thrown first.
            assertEquals(adapter.getClass().getSimpleName(), adapter.getItemCount(), rv.getChildCount());
        }
    }
}
