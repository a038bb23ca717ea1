/*
 * Holds a message's sender PersonEntity, its text, a long time value and a MessageTarget.
 */
package com.welmerel.bild.model.entity;

public class Message extends BaseEntity {
    private PersonEntity user;
    private String text;
    /**
     * A long whose unit is not fixed in this code; it stays 0 until set.
     */
    private long time;
    private MessageTarget target;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public PersonEntity getUser() {
        return user;
    }

    public void setUser(PersonEntity user) {
        this.user = user;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MessageTarget getTarget() {
        return target;
    }

    public void setTarget(MessageTarget target) {
        this.target = target;
    }

    @Override
    public String toString() {
        // time is wrapped in single quotes in the printed form even though it is a long, so it
        // reads like the string fields.
        return "Message{" +
                "user=" + user +
                ", text='" + text + '\'' +
                ", time='" + time + '\'' +
                ", target=" + target +
                '}';
    }
}
