/*
 * Holds two result lists, one of TopicsEntity items and one of SquareEntity items.
 */
package com.welmerel.bild.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b> 广场搜索实体类<br>
 */
public class GroupSearchEntity extends BaseEntity {

    /**
     * Both lists start empty rather than null, so callers can iterate them without a null check
     * unless a setter has stored null.
     */
    private List<TopicsEntity> topic = new ArrayList<>();

    private List<SquareEntity> voice = new ArrayList<>();


    public List<TopicsEntity> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicsEntity> topic) {
        this.topic = topic;
    }

    public List<SquareEntity> getVoice() {
        return voice;
    }

    public void setVoice(List<SquareEntity> voice) {
        this.voice = voice;
    }
}
