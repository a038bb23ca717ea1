package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 投票/话题条目，被 DailyEntity、PrivateMessageEntity、VoteCommentEntity 引用；目前没有页面读取它的字段。
 */
public class VoteEntity implements Serializable {
}
