package com.welmerel.bild.model.entity;

/**
 * 我在领地中的信息接口的返回类型；目前没有页面读取它的字段。
 */
public class MyInfoInTribeEntity {
}
