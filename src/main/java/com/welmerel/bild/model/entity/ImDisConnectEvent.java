package com.welmerel.bild.model.entity;

/**
 * EventBus 事件：融云连接已断开（退出登录后 AccountActivity 据此回到欢迎页）。
 */
public class ImDisConnectEvent {
}
