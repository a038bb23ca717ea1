/*
 * Pairs a type string and a status string, both set once in the constructor with no setters;
 * neither is checked, so either may be null.
 */
package com.welmerel.bild.model.event;

/**
 * Posted when the IM connection (or a conversation's read state) changes, e.g.
 * ("inStatus", "success").
 */
public class ImConnectEvent {

    private String type;
    private String status;

    public ImConnectEvent(String type, String status) {
        this.type = type;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
