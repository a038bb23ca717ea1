package com.welmerel.bild.model.entity;

/**
 * 投票列表接口的返回类型；目前没有页面读取它的字段。
 */
public class VoteListEntity {
}
