package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 话题条目，GroupSearchEntity 的 topic 列表元素；目前没有页面读取它的字段。
 */
public class TopicsEntity implements Serializable {
}
