/*
 * Carries one string between the chat wire format and app code: encode writes it under the JSON
 * key "content", and the byte[] constructor reads the same key back. Both sides must keep that key
 * in step.
 */
package com.welmerel.bild.rongim.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/** A moment from the photo album a chat was started from; content is the moment as JSON. */
@MessageTag(value = "DChat:MomentMsg", flag = MessageTag.ISCOUNTED)
public class DchatMomentMessage extends MessageContent {
    private String content;

    /**
     * Private so that instances come only from obtain or from decoding received bytes.
     */
    private DchatMomentMessage() {
    }

    public DchatMomentMessage(byte[] data) {
        content = optString(readJson(data), "content");
    }

    public static DchatMomentMessage obtain(String content) {
        DchatMomentMessage message = new DchatMomentMessage();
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
