/*
 * Round-trips a single content string through a JSON object: encode writes it under content, and
 * the byte[] constructor reads it back from that key. Its tag flag counts it as unread, unlike
 * DChatTipMessage.
 */
package com.welmerel.bild.rongim.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/** A friend notice shown as a centred line of text in the chat. */
@MessageTag(value = "DChat:FriendMsg", flag = MessageTag.ISCOUNTED)
public class DChatFeiendMessage extends MessageContent {
    private String content;

    private DChatFeiendMessage() {
    }

    public DChatFeiendMessage(byte[] data) {
        content = optString(readJson(data), "content");
    }

    public static DChatFeiendMessage obtain(String content) {
        DChatFeiendMessage message = new DChatFeiendMessage();
        message.content = content;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = newJson();
        put(json, "content", content);
        return toBytes(json);
    }

    public String getContent() {
        return content;
    }
}
