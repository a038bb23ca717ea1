/*
 * Holds one comment: a long createdAt, the content text, the commenter's PersonEntity and a
 * VoteEntity.
 */
package com.welmerel.bild.model.entity;

/**
 * <b>功能描述：</b>  话题详细评论 实体类<br>
 */
public class VoteCommentEntity extends BaseEntity {
    /**
     * A long whose unit is not fixed here; it defaults to 0.
     */
    private long createdAt;
    private String content;
    private PersonEntity commenter;
    private  VoteEntity vote;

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

    public PersonEntity getCommenter() {
        return commenter;
    }

    public void setCommenter(PersonEntity commenter) {
        this.commenter = commenter;
    }

    public  VoteEntity getVote() {
        return vote;
    }

    public void setVote( VoteEntity vote) {
        this.vote = vote;
    }

    @Override
    public String toString() {
        // Prints all four fields, putting content in single quotes and printing commenter and vote
        // through their own toString methods.
        return "VoteCommentEntity{" +
                "createdAt=" + createdAt +
                ", content='" + content + '\'' +
                ", commenter=" + commenter +
                ", vote=" + vote +
                '}';
    }
}
