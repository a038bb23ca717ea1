/*
 * Stores one tip string under the JSON key tip, which encode writes and the byte[] constructor
 * reads back; gettip returns it. Its ISPERSISTED flag keeps it in history, in contrast to the
 * counted flag on the other DChat messages.
 */
package com.welmerel.bild.rongim.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/** A local notice (e.g. "blocked by the other side") kept in the chat but never counted as unread. */
@MessageTag(value = "DChat:TipMsg", flag = MessageTag.ISPERSISTED)
public class DChatTipMessage extends MessageContent {
    private String tip;

    private DChatTipMessage() {
    }

    public DChatTipMessage(byte[] data) {
        tip = optString(readJson(data), "tip");
    }

    public static DChatTipMessage obtain(String tip) {
        DChatTipMessage message = new DChatTipMessage();
        message.tip = tip;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = newJson();
        put(json, "tip", tip);
        return toBytes(json);
    }

    public String gettip() {
        return tip;
    }
}
