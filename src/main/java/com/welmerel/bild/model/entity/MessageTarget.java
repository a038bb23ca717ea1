package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * Message 的 target 字段；目前没有页面读取它的字段。
 */
public class MessageTarget implements Serializable {
}
