package com.welmerel.bild.model.entity;

/**
 * 领地区域接口的返回类型；目前没有页面读取它的字段。
 */
public class ZoneEntity {
}
