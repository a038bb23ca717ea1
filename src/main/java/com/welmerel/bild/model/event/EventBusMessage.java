/*
 * Pairs two free-form strings for EventBus. Both are fixed at construction and have no setters, so
 * a subscriber sees exactly what the poster passed.
 */
package com.welmerel.bild.model.event;

/**
 * Generic EventBus notice: type says what happened (e.g. "updateInvite",
 * "eventbus_remind_newmsg"), message carries the detail (e.g. "getdata", "vote").
 */
public class EventBusMessage {

    private String type;
    private String message;

    public EventBusMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
