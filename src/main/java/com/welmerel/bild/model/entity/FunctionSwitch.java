/*
 * Serializable holder for one boolean, chatroom, which is false until set.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

public class FunctionSwitch implements Serializable {

    public boolean isChatroom() {
        return chatroom;
    }

    public void setChatroom(boolean chatroom) {
        this.chatroom = chatroom;
    }

    private boolean  chatroom;
}
