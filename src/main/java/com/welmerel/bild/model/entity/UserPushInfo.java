/*
 * Holds the comment, like and vote push settings as boxed Integers, so an absent setting stays
 * null; unboxing one without a null check throws NullPointerException.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 推送开关（评论、点赞、投票）；服务端缺省的项为 null。
 */
public class UserPushInfo implements Serializable {

    private Integer comment;
    private Integer like;
    private Integer vote;

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public Integer getVote() {
        return vote;
    }

    public void setVote(Integer vote) {
        this.vote = vote;
    }
}
