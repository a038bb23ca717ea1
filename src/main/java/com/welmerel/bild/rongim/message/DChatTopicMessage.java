/*
 * Carries a topic as a raw JSON string and turns it into a TopicDetailEntity on the first
 * getEntity call. encode and the byte[] constructor handle only content and extra, so the
 * receiving side rebuilds the entity from content. setEntity does not touch content, so what is
 * sent is always the content string, whatever entity is cached.
 */
package com.welmerel.bild.rongim.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welmerel.bild.model.entity.TopicDetailEntity;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * A shared topic. content is the topic as TopicDetailEntity JSON; extra may carry the sender's
 * location. The parsed entity is cached on the message and not encoded.
 */
@MessageTag(value = "DChat:TopicMsg", flag = MessageTag.ISCOUNTED)
public class DChatTopicMessage extends MessageContent {
    private String content;
    private String extra;
    /**
     * A cache only: encode does not read it, and it is null after decoding.
     */
    private TopicDetailEntity entity;

    private DChatTopicMessage() {
    }

    public DChatTopicMessage(byte[] data) {
        JSONObject json = readJson(data);
        content = optString(json, "content");
        extra = optString(json, "extra");
    }

    public static DChatTopicMessage obtain(String content) {
        DChatTopicMessage message = new DChatTopicMessage();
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

    /** The topic, parsed from content on first use; null if content is not a topic. */
    public TopicDetailEntity getEntity() {
        if (entity == null && content != null) {
            try {
                // For example, content {"id":5,"category":2} parses to id 5 and category 2, and
                // voice is the field to read.
                entity = new Gson().fromJson(content, TopicDetailEntity.class);
            } catch (JsonParseException e) {
                // A failed parse leaves entity null, so each later call tries the parse again.
                entity = null;
            }
        }
        return entity;
    }

    public void setEntity(TopicDetailEntity entity) {
        this.entity = entity;
    }
}
