package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 活动条目，ActivityListEntity 的列表元素；目前没有页面读取它的字段。
 */
public class ActivityEntity implements Serializable {
}
