/*
 * Builds the two-user scene of the chat tests and the steps they drive on it. The constructor
 * signs both users in, optionally makes them friends, connects me to IM and grants audio and
 * storage permissions. Helpers deliver messages from ta through ImServer, read the IM store, start
 * activities and keep their controllers for background(), and feed views text, touches and row
 * bindings. DataManager calls act as whoever signed in last, so each switch of user is a new
 * signIn.
 */
package com.welmerel.bild.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.chat.ChatAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import static com.welmerel.bild.Screens.dm;

/** Two signed-up users: "me" (signed in last, the app's account) and "ta", the other side of the chat. */
final class ChatFixture {
    /**
     * User ids returned by the backend, not phone numbers.
     */
    final String me, ta;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Signs both in (me last) and connects me to IM with the backend's token, as the home screen does. */
    ChatFixture(String mePhone, String taPhone) throws Exception {
        this(mePhone, taPhone, false);
    }

    /** friends: the two apply to each other first, which makes them friends. */
    ChatFixture(String mePhone, String taPhone, boolean friends) throws Exception {
        // ta signs in first, so me is the signed-in account afterwards.
        ta = Screens.signIn(taPhone, "Ta").getUser().getId();
        me = Screens.signIn(mePhone, "Me").getUser().getId();
        // Each applyFriend is sent as the user signed in at that moment: me applies to ta, then ta
        // applies to me, and me is signed in again at the end.
        if (friends) {
            dm().applyFriend(ta).blockingFirst();
            Screens.signIn(taPhone, "Ta");
            dm().applyFriend(me).blockingFirst();
            Screens.signIn(mePhone, "Me");
        }
        // Needs me signed in, since the IM token comes from me's account.
        Screens.connectIm();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.idle();
    }

    /** ta sends content to me through the IM server (waiting out its per-second send limit). */
    void fromTa(MessageContent content) throws InterruptedException {
        // Sender info goes on the content. ImServer.deliver returns null when it refuses, and the
        // send is retried every 200 ms.
        content.setUserInfo(new UserInfo(ta, "Ta", Uri.parse("avatar-ta")));
        while (ImServer.deliver(ta, me, content) == null) Thread.sleep(200);
    }

    /** My messages with ta in the IM client's store, newest first. */
    List<Message> history() {
        List<Message> out = new ArrayList<>();
        // Fetches up to 20 messages from the newest. The callback fills the list during idle(),
        // and an error leaves it empty.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, ta, -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override public void onSuccess(List<Message> m) { out.addAll(m); }
                    @Override public void onError(RongIMClient.ErrorCode e) { }
                });
        Screens.idle();
        return out;
    }

    /** Starts an activity (kept, so background() can stop it) and lets it settle. */
    <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        Screens.idle();
        return c.get();
    }

    /** The chat with ta as ChatActivity.actionStart opens it from the given screen. */
    ChatActivity open(Activity from) {
        // actionStart only starts an intent from the given screen; next() picks that intent up and
        // it is built as a real ChatActivity.
        ChatActivity.actionStart(from, ta, "Ta", "", -1, false);
        return start(ChatActivity.class, Screens.next(from));
    }

    ChatActivity open() {
        // A bare Activity with no intent serves as the opener.
        return open(start(Activity.class, null));
    }

    /** Every started screen is paused and stopped: the app is in the background. */
    void background() {
        // Pause then stop, as the lifecycle requires; nothing is destroyed.
        for (ActivityController<?> c : started) c.pause().stop();
        Screens.idle();
    }

    /** Types text into the message box and presses the keyboard's send key. */
    static void type(ChatActivity a, String text) {
        EditText et = a.findViewById(R.id.msg_et);
        et.setText(text);
        // Calls the editor action listener as the keyboard's send key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    static void touch(View v, int action, float y) {
        // The event is at x 10 with down and event time 0, sent through dispatchTouchEvent so
        // touch listeners see it.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    static ChatAdapter adapter(ChatActivity a) {
        return (ChatAdapter) ((RecyclerView) a.findViewById(R.id.rv_chat_list)).getAdapter();
    }

    /** Row position of a list, created and bound as the list does. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        BaseQuickAdapter<?, BaseViewHolder> ad = (BaseQuickAdapter<?, BaseViewHolder>) list.getAdapter();
        // A fresh holder is created and bound outside the list's layout, so any position can be
        // read whether or not it is on screen.
        BaseViewHolder h = ad.createViewHolder(list, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h.itemView;
    }

    static View row(ChatActivity a, int position) {
        return row((RecyclerView) a.findViewById(R.id.rv_chat_list), position);
    }
}
