/*
 * Describes a topic as it is parsed from chat message JSON, holding its text, its publisher and
 * the media picked by category. Nothing here checks which of images, voice or video is filled. A
 * reader picks the field from category, and nothing stops the other fields from also being set.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分享到聊天里的话题详情。category 1 图片（images），2 语音（voice），3 视频（video），其他只有文字；
 * createdAt 为秒级时间戳。
 */
public class TopicDetailEntity implements Serializable {

    private int id;
    private int category;
    private String text;
    /**
     * The value is in seconds, not milliseconds, so multiply by 1000 before building a
     * java.util.Date; for example, 90 becomes 90000.
     */
    private long createdAt;
    private PersonEntity publisher;
    private List<Images> images;
    private AudioEntity voice;
    private Video video;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public PersonEntity getPublisher() {
        return publisher;
    }

    public void setPublisher(PersonEntity publisher) {
        this.publisher = publisher;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public AudioEntity getVoice() {
        return voice;
    }

    public void setVoice(AudioEntity voice) {
        this.voice = voice;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * 话题里的视频。
     */
    public static class Video implements Serializable {
        /**
         * Named video_url, underscore included, so that a default Gson parse, like the one in
         * DChatTopicMessage, matches the JSON key without renaming.
         */
        private String video_url;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
