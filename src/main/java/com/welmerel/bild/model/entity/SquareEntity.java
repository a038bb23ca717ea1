package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 广场条目（FeedEntity.feed、GroupSearchEntity.voice）；目前没有页面读取它的字段。
 */
public class SquareEntity implements Serializable {
}
