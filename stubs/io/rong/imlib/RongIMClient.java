// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

/**
 * The IM client. Its server is ImServer, in this process: connect() takes a token of the form
 * "imtoken-&lt;userId&gt;-&lt;random&gt;" (issued by the backend) and signs that user in; every
 * other call works on that user's store. Callbacks and listeners run on the main thread.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static volatile String currentUserId;
    private static volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    static OnReceiveMessageListener receiveListener;
    static ConnectionStatusListener connectionStatusListener;
    static ReadReceiptListener readReceiptListener;
    static TypingStatusListener typingStatusListener;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The server runs in this process, so there is nothing to set up. */
    public static void init(Context context) {
    }

    /** Custom content types must carry a MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        // Nothing is recorded here; ImServer copies contents through their own classes, so a type
        // reaches the receiver whether or not it was registered.
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /**
     * A token that does not parse calls onTokenIncorrect. After onSuccess, messages that reached
     * the user while offline are handed to the OnReceiveMessageListener, oldest first, with the
     * number still to come.
     */
    public static RongIMClient connect(String token, final ConnectCallback callback) {
        // Any token of the right form is accepted for the user id it names; no app key or server
        // check is involved.
        final String userId = ImServer.userIdOf(token);
        if (userId == null) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            post(() -> {
                if (callback != null) callback.onTokenIncorrect();
            });
            return INSTANCE;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        currentUserId = userId;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> {
            if (callback != null) callback.onSuccess(userId);
        });
        ImServer.flushPending(userId);
        return INSTANCE;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Stays signed in as the same user (local data readable) but receives nothing. */
    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void disconnect(boolean isReceivePush) {
        // isReceivePush is ignored: there is no push, and what arrives while disconnected waits in
        // ImServer until the next connect.
        disconnect();
    }

    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        currentUserId = null;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored; no push notification is ever produced.
        send(type, targetId, content, callback, null);
    }

    /**
     * Like sendMessage; the image is "uploaded" by giving it a media URL, the local URI, since
     * the server shares the device.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent,
                                 String pushData, final SendImageMessageCallback callback) {
        if (content != null && content.getMediaUrl() == null) {
            Uri local = content.getLocalUri() != null ? content.getLocalUri() : content.getThumUri();
            content.setRemoteUri(local);
        }
        send(type, targetId, content, null, callback);
    }

    private void send(Conversation.ConversationType type, String targetId, MessageContent content,
                      final IRongCallback.ISendMessageCallback cb, final SendImageMessageCallback imageCb) {
        final String me = currentUserId;
        if (me == null || type == null || targetId == null || content == null) {
            final Message failed = Message.obtain(targetId, type, content);
            failed.setSentStatus(Message.SentStatus.FAILED);
            failed.setMessageDirection(Message.MessageDirection.SEND);
            final ErrorCode code = me == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR;
            post(() -> {
                if (cb != null) cb.onError(failed, code);
                if (imageCb != null) imageCb.onError(failed, code);
            });
            return;
        }
        final Message attached = ImServer.storeOutgoing(me, type, targetId, content);
        final boolean online = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        final ErrorCode code = online ? ImServer.transmit(me, attached.getMessageId()) : ErrorCode.RC_NET_CHANNEL_INVALID;
        if (!online) {
            ImServer.setSentStatus(me, attached.getMessageId(), Message.SentStatus.FAILED);
        }
        final Message stored = ImServer.findMessage(me, attached.getMessageId());
        final Message result = stored != null ? stored : attached; // not persisted: only the attached copy exists
        post(() -> {
            if (cb != null) cb.onAttached(attached);
            if (imageCb != null) {
                imageCb.onAttached(attached);
                // Only one progress call, at 100 and only on success, since nothing is uploaded;
                // IMLib reports progress in steps during the upload.
                if (code == null) imageCb.onProgress(result, 100);
            }
            if (code == null) {
                if (cb != null) cb.onSuccess(result);
                if (imageCb != null) imageCb.onSuccess(result);
            } else {
                if (cb != null) cb.onError(result, code);
                if (imageCb != null) imageCb.onError(result, code);
            }
        });
    }

    /** Stores a message locally only; it is not sent to anyone and not counted as unread. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content,
                              final ResultCallback<Message> callback) {
        call(callback, type != null && targetId != null && content != null,
                me -> ImServer.insert(me, type, targetId, senderUserId, content));
    }

    /**
     * Up to count messages older than oldestMessageId (-1 for the newest), newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   final ResultCallback<List<Message>> callback) {
        call(callback, true, me -> ImServer.history(me, type, targetId, oldestMessageId, count));
    }

    /** onSuccess(null) when the conversation does not exist or was removed. */
    public void getConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Conversation> callback) {
        call(callback, true, me -> ImServer.conversation(me, type, targetId));
    }

    /** Drops the conversation from the list; its messages stay until clearMessages. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call(callback, true, me -> ImServer.removeConversation(me, type, targetId));
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call(callback, true, me -> ImServer.clearMessages(me, type, targetId));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call(callback, true, me -> ImServer.clearUnread(me, type, targetId));
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        call(callback, receivedStatus != null, me -> ImServer.setReceivedStatus(me, messageId, receivedStatus.getFlag()));
    }

    /** Tells targetId that everything it sent up to timestamp has been read. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
        final String me = connectedUserId();
        if (me != null && targetId != null) {
            // type is ignored: ImServer always treats the receipt as a private conversation's.
            ImServer.sendReadReceipt(me, targetId, timestamp);
        }
    }

    /**
     * typingContentType is the object name of what is being typed, e.g. "RC:VcMsg"; the other side
     * is only told that someone types.
     */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        final String me = connectedUserId();
        if (me != null && targetId != null) {
            // type is ignored as well: ImServer always reports the status for a private
            // conversation.
            ImServer.sendTypingStatus(me, targetId);
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        call(callback, true, me -> ImServer.notificationStatus(me, type, targetId, null));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus notificationStatus,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        call(callback, notificationStatus != null, me -> ImServer.notificationStatus(me, type, targetId, notificationStatus));
    }

    /** The signed-in user when connected, else null; ImServer also routes deliveries by it. */
    static String connectedUserId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? currentUserId : null;
    }

    private static void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        post(() -> {
            if (connectionStatusListener != null) connectionStatusListener.onChanged(newStatus);
        });
    }

    /**
     * Hands callback what server gives for the signed-in user; fails with IPC_DISCONNECT when no
     * user is signed in, else with PARAMETER_ERROR when argsGiven is false.
     */
    private static <T> void call(ResultCallback<T> callback, boolean argsGiven, Function<String, T> server) {
        final String me = currentUserId;
        if (me == null || !argsGiven) {
            fail(callback, me == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        succeed(callback, server.apply(me));
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private static void fail(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback != null) {
            post(() -> callback.onError(code));
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        /**
         * Never called by this stub; connect ends only in onSuccess or onTokenIncorrect.
         */
        void onError(ErrorCode errorCode);

        void onTokenIncorrect();
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(ErrorCode e);
    }

    public interface SendImageMessageCallback {
        void onAttached(Message message);

        void onError(Message message, ErrorCode code);

        void onSuccess(Message message);

        void onProgress(Message message, int progress);
    }

    /** Called with each received message and the number of messages still to come in this batch. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            /**
             * This stub only ever sets CONNECTING, CONNECTED, DISCONNECTED and TOKEN_INCORRECT;
             * the other statuses never occur.
             */
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            CONN_USER_BLOCKED(6, "User blocked by admin");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public interface ReadReceiptListener {
        /** message: the receipt; its target id is the user who read. */
        void onReadReceiptReceived(Message message);

        /**
         * Neither this method nor onMessageReceiptResponse is ever called by this stub; only
         * onReadReceiptReceived is.
         */
        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList);
    }

    public interface TypingStatusListener {
        /** typingStatusSet is empty once the other side stopped typing. */
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingMessage.TypingStatus> typingStatusSet);
    }

    public enum ErrorCode {
        IPC_DISCONNECT(-2, "IPC is not connected"),
        UNKNOWN(-1, "unknown"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        MSG_SEND_OVERFREQUENCY(20604, "send message frequency overrun"),
        RC_OPERATION_BLOCKED(20605, "operation is blocked"),
        RC_OPERATION_NOT_SUPPORT(20606, "operation is not supported"),
        RC_MSG_BLOCKED_SENSITIVE_WORD(21502, "message contains sensitive words"),
        RC_NET_CHANNEL_INVALID(30001, "Socket does not exist"),
        RC_NET_UNAVAILABLE(30002, "network is unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "message response timeout"),
        RC_MSG_SIZE_OUT_OF_LIMIT(30016, "message size is out of limit"),
        RC_CONN_USER_BLOCKED(31009, "user is blocked"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
