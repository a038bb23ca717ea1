/*
 * Keeps invitation conversations in a LitePal table of their own, separate from
 * ConversationConnect though with matching column names. There is no conversationReadStatus here,
 * and targetGender is extra. The two classes share no parent, so a field added to one isn't in the
 * other, and any copy between them goes field by field.
 */
package com.welmerel.bild.model.entity;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal 表：陌生人发来的邀请会话（尚未建立联系）。字段含义同 ConversationConnect，
 * targetGender 为对方性别（0 未知，1 男，2 女）。id 由 LitePal 在保存后填入。
 */
public class ConversationInvitation extends LitePalSupport {

    /**
     * Set by LitePal when the row is saved; a new object holds 0.
     */
    private int id;
    /**
     * Uses the same key format as ConversationConnect.taAndmeId, so one pair can have a row in
     * each table under the same value.
     */
    private String taAndmeId;
    private String myUserId;
    private String targetId;
    private String senderUserId;
    private int latestMessageId;
    /**
     * Milliseconds, like ConversationConnect.sentTime.
     */
    private long sentTime;
    private int unreadMessageCount;
    private String conversationContent;
    private String coversationTitle;
    /**
     * The field and its accessors keep the "coversation" spelling, which is also the column name.
     */
    private String coversationIcon;
    private double lat;
    private double lon;
    /**
     * A row saved without setting it reads back as 0, unknown.
     */
    private int targetGender;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaAndmeId() {
        return taAndmeId;
    }

    public void setTaAndmeId(String taAndmeId) {
        this.taAndmeId = taAndmeId;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(String conversationContent) {
        this.conversationContent = conversationContent;
    }

    public String getCoversationTitle() {
        return coversationTitle;
    }

    public void setCoversationTitle(String coversationTitle) {
        this.coversationTitle = coversationTitle;
    }

    public String getCoversationIcon() {
        return coversationIcon;
    }

    public void setCoversationIcon(String coversationIcon) {
        this.coversationIcon = coversationIcon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getTargetGender() {
        return targetGender;
    }

    public void setTargetGender(int targetGender) {
        this.targetGender = targetGender;
    }
}
