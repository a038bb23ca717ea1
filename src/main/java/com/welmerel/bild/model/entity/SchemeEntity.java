/*
 * Pairs a string modelId with an int modelType taken from the ROUTE_ constants, whose values range
 * from 100 to 112.
 */
package com.welmerel.bild.model.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SchemeEntity {

    /**
     * With SOURCE retention the annotation is discarded at compile time, so it leaves nothing in
     * class files and nothing checks modelType at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteType {

    }

    /**
     * The route values are plain int constants, so the compiler accepts any int as modelType.
     */
    public static final int ROUTE_ERROR = 100 ; // 未知类型
    public static final int ROUTE_USER = 101 ;  // 用户个人主页
    public static final int ROUTE_MESSAGE_VOTE = 102 ; // 私信
    public static final int ROUTE_MESSAGE_COMMENT = 103 ; // 评论我的私信
    public static final int ROUTE_MESSAGE_SYSTEM = 104 ; // 系统通知私信
    public static final int ROUTE_MESSAGE_LIKE = 105 ; // 点击到点评列表

    public static final int ROUTE_WEB = 106 ; // html 跳转

    public static final int ROUTE_VOICE = 107 ;
    public static final int ROUTE_COMMENT = 108 ; // 评论

    public static final int ROUTE_TOPIC = 109 ;

    public static final int ROUTE_DYNAMICS = 112 ; // 动态

    public static final int ROUTE_TRIBES = 111 ; // 领地Id



    private String modelId ;
    private int  modelType;

    /**
     * There is no no-argument constructor, so the caller must supply both modelId and modelType
     * for every instance.
     */
    public SchemeEntity(String modelId, @RouteType int  modelType) {
        this.modelId = modelId;
        this.modelType = modelType;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(@RouteType int modelType) {
        this.modelType = modelType;
    }
}
