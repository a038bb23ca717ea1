package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 投票选项，Vote 的 options 列表元素；Vote 可序列化，所以它也是。
 */
public class Options implements Serializable {
}
