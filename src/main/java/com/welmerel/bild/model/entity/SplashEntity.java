package com.welmerel.bild.model.entity;

/**
 * 开屏条目，CollocationEntity 的 splash 列表元素；目前没有页面读取它的字段。
 */
public class SplashEntity {
}
