// Stand-in for the RongCloud IM server (not served by any registry; its server can't be had):
// an in-memory server in this process that RongIMClient talks to.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, for every user, the messages of each conversation (ids and times assigned here), the
 * unread count and the notification setting. A message sent by one user is copied (encode() and
 * the content's byte[] constructor) into the receiver's store. If the receiver is the user the
 * client is connected as, the OnReceiveMessageListener gets it on the main thread at once,
 * otherwise when that user connects. Everything is lost when the process ends; reset() clears it.
 * <p>
 * Tests and manual runs act as the other side through deliver(), sendReadReceipt() and
 * sendTypingStatus(), and set up server state through setBlacklisted().
 */
public final class ImServer {
    public static final String TOKEN_PREFIX = "imtoken-";
    /** Largest encoded content accepted, in bytes. */
    static final int MAX_CONTENT_SIZE = 128 * 1024;
    /** At most this many messages per user per second. */
    static final int MAX_SENDS_PER_SECOND = 5;
    /** A typing status lapses after this long without a new one. */
    static final long TYPING_TIMEOUT_MS = 6000;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static int nextMessageId = 1;
    private static final Map<String, Map<String, Conv>> STORES = new HashMap<>();
    private static final Map<String, List<Message>> PENDING = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();
    private static final Map<String, Deque<Long>> SEND_TIMES = new HashMap<>();
    private static final Map<String, Runnable> TYPING_TIMEOUTS = new HashMap<>();

    private ImServer() {
    }

    private static final class Conv {
        final List<Message> messages = new ArrayList<>();
        int unread;
        boolean listed;
        Conversation.ConversationNotificationStatus notificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
    }

    // ---- for tests and manual runs: the other side and the server's own settings ----

    /** A token for userId in the form the backend issues. */
    public static String tokenFor(String userId) {
        return TOKEN_PREFIX + userId + "-" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    /**
     * fromUserId sends content to toUserId in a private conversation. Returns the receiver's copy
     * (null if the server rejected it, e.g. toUserId blacklisted fromUserId).
     */
    public static Message deliver(String fromUserId, String toUserId, MessageContent content) {
        Message sent = storeOutgoing(fromUserId, Conversation.ConversationType.PRIVATE, toUserId, content);
        Routed routed = route(fromUserId, sent.getMessageId());
        if (routed.online) dispatch(copy(routed.received), 0); // the listener gets its own copy
        return routed.received;
    }

    /**
     * readerId has read what senderId sent up to timestamp: those messages become READ in
     * senderId's store, and if senderId is connected its ReadReceiptListener hears of it.
     */
    public static void sendReadReceipt(String readerId, String senderId, long timestamp) {
        synchronized (ImServer.class) {
            Conv conv = conv(senderId, Conversation.ConversationType.PRIVATE, readerId, false);
            if (conv != null) {
                for (Message m : conv.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentTime() <= timestamp
                            && m.getSentStatus() == Message.SentStatus.SENT) {
                        m.setSentStatus(Message.SentStatus.READ);
                    }
                }
            }
        }
        if (senderId.equals(RongIMClient.connectedUserId())) {
            final Message receipt = new Message();
            receipt.setConversationType(Conversation.ConversationType.PRIVATE);
            receipt.setTargetId(readerId);
            receipt.setSenderUserId(readerId);
            receipt.setMessageDirection(Message.MessageDirection.RECEIVE);
            receipt.setSentTime(timestamp);
            receipt.setReceivedTime(System.currentTimeMillis());
            RongIMClient.post(() -> {
                if (RongIMClient.readReceiptListener != null) RongIMClient.readReceiptListener.onReadReceiptReceived(receipt);
            });
        }
    }

    /**
     * fromUserId is typing to toUserId. If toUserId is connected its TypingStatusListener gets the
     * status now and an empty set TYPING_TIMEOUT_MS later unless fromUserId types again.
     */
    public static void sendTypingStatus(final String fromUserId, String toUserId) {
        if (!toUserId.equals(RongIMClient.connectedUserId())) {
            return;
        }
        final List<TypingMessage.TypingStatus> typing = Collections.singletonList(new TypingMessage.TypingStatus());
        RongIMClient.post(() -> {
            if (RongIMClient.typingStatusListener != null)
                RongIMClient.typingStatusListener.onTypingStatusChanged(Conversation.ConversationType.PRIVATE, fromUserId, typing);
        });
        Runnable lapse = new Runnable() {
            @Override
            public void run() {
                synchronized (ImServer.class) {
                    if (TYPING_TIMEOUTS.get(fromUserId) != this) return;
                    TYPING_TIMEOUTS.remove(fromUserId);
                }
                if (RongIMClient.typingStatusListener != null)
                    RongIMClient.typingStatusListener.onTypingStatusChanged(Conversation.ConversationType.PRIVATE, fromUserId,
                            Collections.emptyList());
            }
        };
        synchronized (ImServer.class) {
            TYPING_TIMEOUTS.put(fromUserId, lapse); // a lapse it replaces finds itself stale and does nothing
        }
        RongIMClient.postDelayed(lapse, TYPING_TIMEOUT_MS);
    }

    /** While set, messages from blockedUserId to ownerUserId fail with REJECTED_BY_BLACKLIST. */
    public static synchronized void setBlacklisted(String ownerUserId, String blockedUserId, boolean blacklisted) {
        Set<String> list = BLACKLISTS.get(ownerUserId);
        if (list == null) BLACKLISTS.put(ownerUserId, list = new HashSet<>());
        if (blacklisted) list.add(blockedUserId);
        else list.remove(blockedUserId);
    }

    public static synchronized void reset() {
        STORES.clear();
        PENDING.clear();
        BLACKLISTS.clear();
        SEND_TIMES.clear();
        TYPING_TIMEOUTS.clear();
        nextMessageId = 1;
    }

    // ---- used by RongIMClient ----

    /** "imtoken-&lt;userId&gt;-&lt;random&gt;" gives userId; anything else null. */
    static String userIdOf(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) return null;
        String rest = token.substring(TOKEN_PREFIX.length());
        int dash = rest.lastIndexOf('-');
        // Real RongCloud tokens are opaque and checked by its server; here the user id is read out
        // of the token text, and only the last dash splits off the random part, so
        // "imtoken-a-b-3f" leaves rest "a-b-3f", dash 3, user id "a-b".
        return dash <= 0 || dash == rest.length() - 1 ? null : rest.substring(0, dash);
    }

    /** Stores an outgoing message in the sender's store as SENDING; returns a copy. */
    static synchronized Message storeOutgoing(String owner, Conversation.ConversationType type, String targetId, MessageContent content) {
        Message m = newMessage(type, targetId, owner, Message.MessageDirection.SEND, content);
        m.setSentStatus(Message.SentStatus.SENDING);
        add(conv(owner, type, targetId, true), m);
        return copy(m);
    }

    /**
     * Sends the stored message on to its receiver. Returns null when it went through (the message
     * is then SENT), else the error (the message is then FAILED).
     */
    static RongIMClient.ErrorCode transmit(String owner, int messageId) {
        Routed routed = route(owner, messageId);
        if (routed.online) dispatch(routed.received, 0);
        return routed.error;
    }

    /** What route() did: the error, else the receiver's copy and whether the receiver is connected. */
    private static final class Routed {
        RongIMClient.ErrorCode error;
        Message received;
        boolean online;
    }

    /** Sends the stored message on; the caller hands routed.received to the receive listener when online. */
    private static Routed route(String owner, int messageId) {
        Routed routed = new Routed();
        synchronized (ImServer.class) {
            Message m = find(owner, messageId);
            if (m == null) {
                routed.error = RongIMClient.ErrorCode.PARAMETER_ERROR;
                return routed;
            }
            Conv from = conv(owner, m.getConversationType(), m.getTargetId(), true);
            if (!isPersisted(m.getContent())) from.messages.remove(m);
            routed.error = check(owner, m);
            m.setSentStatus(routed.error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            if (routed.error != null) return routed;
            // The target id is taken as a single user for every conversation type, so a GROUP
            // message reaches only a user whose id equals the group id, unlike RongCloud, which
            // delivers it to every group member.
            String receiver = m.getTargetId();
            Message copy = newMessage(m.getConversationType(), owner, owner, Message.MessageDirection.RECEIVE, copyOf(m.getContent()));
            copy.setSentTime(m.getSentTime());
            copy.setSentStatus(Message.SentStatus.RECEIVED);
            routed.online = receiver.equals(RongIMClient.connectedUserId());
            if (isPersisted(copy.getContent())) {
                Conv to = conv(receiver, m.getConversationType(), owner, true);
                add(to, copy);
                if (isCounted(copy.getContent())) to.unread++;
                if (!routed.online) {
                    List<Message> pending = PENDING.get(receiver);
                    if (pending == null) PENDING.put(receiver, pending = new ArrayList<>());
                    pending.add(copy);
                }
            }
            routed.received = copy(copy);
        }
        return routed;
    }

    /** Hands what reached userId while offline to the receive listener. */
    static void flushPending(String userId) {
        List<Message> pending;
        synchronized (ImServer.class) {
            pending = PENDING.remove(userId);
        }
        if (pending == null) return;
        for (int i = 0; i < pending.size(); i++) {
            dispatch(copy(pending.get(i)), pending.size() - 1 - i);
        }
    }

    static synchronized void setSentStatus(String owner, int messageId, Message.SentStatus sentStatus) {
        Message m = find(owner, messageId);
        if (m != null) m.setSentStatus(sentStatus);
    }

    static synchronized Message findMessage(String owner, int messageId) {
        Message m = find(owner, messageId);
        return m == null ? null : copy(m);
    }

    static synchronized Message insert(String owner, Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        boolean mine = owner.equals(senderUserId);
        Message m = newMessage(type, targetId, senderUserId, mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE, content);
        m.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        add(conv(owner, type, targetId, true), m);
        return copy(m);
    }

    static synchronized List<Message> history(String owner, Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> result = new ArrayList<>();
        Conv conv = conv(owner, type, targetId, false);
        if (conv == null) return result;
        for (int i = conv.messages.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = conv.messages.get(i);
            if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) result.add(copy(m));
        }
        return result;
    }

    static synchronized Conversation conversation(String owner, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(owner, type, targetId, false);
        if (conv == null || !conv.listed) return null;
        String title = null;
        for (int i = conv.messages.size() - 1; i >= 0 && title == null; i--) {
            Message m = conv.messages.get(i);
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getContent() != null && m.getContent().getUserInfo() != null)
                title = m.getContent().getUserInfo().getName();
        }
        Conversation c = Conversation.obtain(type, targetId, title);
        c.setLatestMessage(conv.messages.isEmpty() ? null : copy(conv.messages.get(conv.messages.size() - 1)));
        c.setUnreadMessageCount(conv.unread);
        c.setNotificationStatus(conv.notificationStatus);
        return c;
    }

    static synchronized boolean removeConversation(String owner, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(owner, type, targetId, false);
        if (conv == null || !conv.listed) return false;
        conv.listed = false;
        conv.unread = 0;
        return true;
    }

    static synchronized boolean clearMessages(String owner, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(owner, type, targetId, false);
        if (conv == null) return true;
        conv.messages.clear();
        conv.unread = 0;
        return true;
    }

    static synchronized boolean clearUnread(String owner, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(owner, type, targetId, false);
        if (conv == null) return true;
        conv.unread = 0;
        for (Message m : conv.messages) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) m.getReceivedStatus().setRead();
        }
        return true;
    }

    static synchronized boolean setReceivedStatus(String owner, int messageId, int flag) {
        Message m = find(owner, messageId);
        if (m == null) return false;
        m.setReceivedStatus(new Message.ReceivedStatus(flag));
        return true;
    }

    /** Sets the status when one is given; returns the status in force. */
    static synchronized Conversation.ConversationNotificationStatus notificationStatus(String owner, Conversation.ConversationType type,
                                                                                  String targetId, Conversation.ConversationNotificationStatus set) {
        Conv conv = conv(owner, type, targetId, set != null);
        if (conv == null) return Conversation.ConversationNotificationStatus.NOTIFY;
        if (set != null) conv.notificationStatus = set;
        return conv.notificationStatus;
    }

    // ---- internals ----

    private static void dispatch(final Message message, final int left) {
        RongIMClient.post(() -> {
            if (RongIMClient.receiveListener != null) RongIMClient.receiveListener.onReceived(message, left);
        });
    }

    private static RongIMClient.ErrorCode check(String owner, Message m) {
        Set<String> blacklist = BLACKLISTS.get(m.getTargetId());
        if (blacklist != null && blacklist.contains(owner)) return RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
        byte[] encoded = m.getContent().encode();
        if (encoded != null && encoded.length > MAX_CONTENT_SIZE) return RongIMClient.ErrorCode.RC_MSG_SIZE_OUT_OF_LIMIT;
        long now = System.currentTimeMillis();
        Deque<Long> times = SEND_TIMES.get(owner);
        if (times == null) SEND_TIMES.put(owner, times = new ArrayDeque<>());
        while (!times.isEmpty() && now - times.peekFirst() >= 1000) times.pollFirst();
        if (times.size() >= MAX_SENDS_PER_SECOND) return RongIMClient.ErrorCode.MSG_SEND_OVERFREQUENCY;
        times.addLast(now);
        return null;
    }

    private static Conv conv(String owner, Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Conv> store = STORES.get(owner);
        if (store == null) {
            if (!create) return null;
            STORES.put(owner, store = new HashMap<>());
        }
        String key = type.getValue() + ":" + targetId;
        Conv conv = store.get(key);
        if (conv == null && create) store.put(key, conv = new Conv());
        return conv;
    }

    private static void add(Conv conv, Message m) {
        conv.listed = true;
        conv.messages.add(m);
    }

    private static Message find(String owner, int messageId) {
        Map<String, Conv> store = STORES.get(owner);
        if (store == null) return null;
        for (Conv conv : store.values()) {
            for (Message m : conv.messages) {
                if (m.getMessageId() == messageId) return m;
            }
        }
        return null;
    }

    private static Message newMessage(Conversation.ConversationType type, String targetId, String sender,
                                      Message.MessageDirection direction, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setMessageId(nextMessageId++);
        m.setSenderUserId(sender);
        m.setMessageDirection(direction);
        long now = System.currentTimeMillis();
        m.setSentTime(now);
        m.setReceivedTime(now);
        return m;
    }

    private static Message copy(Message m) {
        Message c = Message.obtain(m.getTargetId(), m.getConversationType(), m.getContent());
        c.setMessageId(m.getMessageId());
        c.setSenderUserId(m.getSenderUserId());
        c.setMessageDirection(m.getMessageDirection());
        c.setSentStatus(m.getSentStatus());
        c.setReceivedStatus(new Message.ReceivedStatus(m.getReceivedStatus().getFlag()));
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(m.getReceivedTime());
        return c;
    }

    /** The receiver's own copy of a content: decoded from its encoded bytes. */
    private static MessageContent copyOf(MessageContent content) {
        try {
            // A content class with no public byte[] constructor falls to the catch below, and then
            // sender and receiver share one content object instead of each having a decoded copy.
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return content;
        }
    }

    private static int flag(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    private static boolean isPersisted(MessageContent content) {
        return (flag(content) & MessageTag.ISPERSISTED) != 0;
    }

    private static boolean isCounted(MessageContent content) {
        return (flag(content) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }
}
