/*
 * Holds a PartyRoomEntity, a SquareEntity and an int type tag; either reference may be null.
 */
package com.welmerel.bild.model.entity;

public class FeedEntity extends BaseEntity {

    private PartyRoomEntity chatroom;
    private SquareEntity feed;
    /**
     * Starts at 1, so an instance whose type is never set still reports 1 rather than 0.
     */
    private int type = 1 ;   // 扩展类型

    public PartyRoomEntity getChatroom() {
        return chatroom;
    }

    public void setChatroom(PartyRoomEntity chatroom) {
        this.chatroom = chatroom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SquareEntity getFeed() {
        return feed;
    }

    public void setFeed(SquareEntity feed) {
        this.feed = feed;
    }
}
