/*
 * Stores one row per established conversation in the LitePal table for this class. The fields are
 * the columns, so renaming a field renames its column. Every number field is a primitive, so a row
 * saved without setting one holds 0 there. The read-status field carries the
 * sent-and-awaiting-receipt state that a read receipt clears.
 */
package com.welmerel.bild.model.entity;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal 表：已建立联系的会话（一对用户一行）。
 * taAndmeId = 对方 id + "tandm" + 我的 id，是查询与 saveOrUpdate 用的唯一键；myUserId 区分登录账号。
 * sentTime 为最后一条消息的毫秒时间。conversationReadStatus：3 为我发出后等待对方已读回执，收到回执后为 0；
 * 1、2 由会话同步写入，离开聊天页时复位为 0。
 * lat/lon 为对方位置，0 表示未知。id 由 LitePal 在保存后填入。
 */
public class ConversationConnect extends LitePalSupport {

    /**
     * Assigned by LitePal on save and 0 before the first save.
     */
    private int id;
    /**
     * The key depends on which side is logged in. Target "42" and me "7" give "42tandm7", while
     * the same pair seen from account 42 gives "7tandm42", a different row.
     */
    private String taAndmeId;
    private String myUserId;
    private String targetId;
    private String senderUserId;
    private int latestMessageId;
    /**
     * Milliseconds, so compare it with System.currentTimeMillis(), not with second-based values
     * such as MomentEntity.createdAt.
     */
    private long sentTime;
    private int unreadMessageCount;
    private int conversationReadStatus;
    private String conversationContent;
    /**
     * Spelled "coversation" in the field, getter and setter alike. The column name follows the
     * field, so correcting the spelling moves the data to a new column.
     */
    private String coversationTitle;
    private String coversationIcon;
    /**
     * Doubles here, while PersonEntity.Location holds lat/lon as strings, so copying from it needs
     * Double.parseDouble.
     */
    private double lat;
    private double lon;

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

    public int getConversationReadStatus() {
        return conversationReadStatus;
    }

    public void setConversationReadStatus(int conversationReadStatus) {
        this.conversationReadStatus = conversationReadStatus;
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
}
