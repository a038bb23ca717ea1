// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

/**
 * A snapshot of one conversation of the signed-in user: the latest stored message, the unread
 * count and the notification setting. Changing it changes nothing on the IM server.
 */
public class Conversation {
    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private int unreadMessageCount;
    private int latestMessageId = -1;
    private MessageContent latestMessage;
    private long sentTime;
    private long receivedTime;
    private String senderUserId;
    private String senderUserName;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.conversationType = type;
        conversation.targetId = targetId;
        conversation.conversationTitle = title;
        return conversation;
    }

    /** Takes the latest-message fields from the given message; null clears them. */
    public void setLatestMessage(Message message) {
        latestMessageId = message == null ? -1 : message.getMessageId();
        latestMessage = message == null ? null : message.getContent();
        sentTime = message == null ? 0 : message.getSentTime();
        receivedTime = message == null ? 0 : message.getReceivedTime();
        senderUserId = message == null ? null : message.getSenderUserId();
        UserInfo user = latestMessage == null ? null : latestMessage.getUserInfo();
        senderUserName = user == null ? null : user.getName();
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    /**
     * Only PRIVATE is defined in this stub. RongCloud's ConversationType also has further types,
     * such as group, chat room and system conversations. Code written against this stub therefore
     * never meets those cases here.
     */
    public enum ConversationType {
        PRIVATE(1, "private");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
