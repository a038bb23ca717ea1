/*
 * Holds unread counts per kind as boxed Integers, so a missing count stays null rather than 0.
 * Unboxing a null field throws NullPointerException, for example when getVote() is added to an
 * int, so check each value first.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 各类未读数；服务端缺省的项为 null。
 */
public class UnReadEntity implements Serializable {

    private Integer vote;
    private Integer system;
    private Integer comment;
    private Integer follow;
    private Integer like;

    public Integer getVote() {
        return vote;
    }

    public void setVote(Integer vote) {
        this.vote = vote;
    }

    public Integer getSystem() {
        return system;
    }

    public void setSystem(Integer system) {
        this.system = system;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    /**
     * Prints each count or null. For example, vote 3 with the rest missing gives
     * UnReadEntity{vote=3, system=null, comment=null, follow=null, like=null}.
     */
    @Override
    public String toString() {
        return "UnReadEntity{" +
                "vote=" + vote +
                ", system=" + system +
                ", comment=" + comment +
                ", follow=" + follow +
                ", like=" + like +
                '}';
    }
}
