/*
 * Wraps a single action string, fixed at construction; nothing checks it, so it may be null.
 */
package com.welmerel.bild.model.event;

/**
 * EventBus notice carrying one action string, e.g.
 * "com.welmerel.bild.broadcast.UNSER_INFO_CHANGED".
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
