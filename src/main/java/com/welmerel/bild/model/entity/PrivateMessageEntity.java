/*
 * Holds one private message: an int type, a sender, a long createdAt, the text content and two
 * VoteEntity references, vote and parent. No constants for type are defined here, so its meaning
 * depends on the code that reads it.
 */
package com.welmerel.bild.model.entity;

/**
 * <b>功能描述：</b>  私信 实体类<br>
 */
public class PrivateMessageEntity  extends BaseEntity {

    private int type;
    private PersonEntity sender;
    private long createdAt;
    private String content ;
    /**
     * vote and parent are separate references that can both be set, both be null, or be set one at
     * a time; nothing here ties them together.
     */
    private VoteEntity vote;
    private VoteEntity parent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PersonEntity getSender() {
        return sender;
    }

    public void setSender(PersonEntity sender) {
        this.sender = sender;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public VoteEntity getVote() {
        return vote;
    }

    public void setVote(VoteEntity vote) {
        this.vote = vote;
    }

    public VoteEntity getParent() {
        return parent;
    }

    public void setParent(VoteEntity parent) {
        this.parent = parent;
    }
}
