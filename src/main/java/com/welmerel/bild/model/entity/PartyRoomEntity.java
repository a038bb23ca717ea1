package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * FeedEntity 的 chatroom 字段；目前没有页面读取它的字段。
 */
public class PartyRoomEntity implements Serializable {
}
