/*
 * Encodes as a JSON object with content and extra keys and decodes the same two keys back, so both
 * survive a send. obtain sets only content, so setExtra must be called before encode if the
 * sticker data is to be sent.
 */
package com.welmerel.bild.rongim.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * A sticker from the sticker store. The body is empty; the sticker (sticker_url, data_id, w, h,
 * is_gif) and the sender's location travel as JSON in extra.
 */
@MessageTag(value = "DChat:DongTuMsg", flag = MessageTag.ISCOUNTED)
public class DChatDongTuMessage extends MessageContent {
    private String content;
    private String extra;

    /**
     * Private, so outside code builds messages through obtain or through the byte[] constructor.
     */
    private DChatDongTuMessage() {
    }

    /**
     * Rebuilds a message from the bytes produced by encode, reading back the same content and
     * extra keys.
     */
    public DChatDongTuMessage(byte[] data) {
        JSONObject json = readJson(data);
        content = optString(json, "content");
        extra = optString(json, "extra");
    }

    public static DChatDongTuMessage obtain(String content) {
        DChatDongTuMessage message = new DChatDongTuMessage();
        message.content = content;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = newJson();
        put(json, "content", content);
        put(json, "extra", extra);
        return toBytes(json);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
