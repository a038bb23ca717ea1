/*
 * Gathers the fields of one request: text, image strings, Images objects, topic label IDs, uids,
 * voice and video fields in local and remote forms, an int second and two int flags. It is
 * Serializable, so it can be passed whole between components, and nothing validates it: any list
 * or string may be null or empty.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <b>功能描述：</b> 发布话题请求的  参数实体<br>
 */
public class PublishTopicEntity implements Serializable {
    /**
     * Defaults to 1, so a request built without calling setCategory still carries category 1
     * rather than 0.
     */
    private int category = 1;
    private List<String> images;
    /**
     * is_random and is_sync are ints that default to 0; nothing here limits them to 0 or 1.
     */
    private int is_random;
    private int is_sync;
    /**
     * Java serialization writes this list along with the object, so every element of a non-empty
     * list must itself be Serializable, or writeObject throws NotSerializableException.
     */
    private List<Images> localImgs;
    /**
     * local_video_url and local_voice_url are separate fields from video_url and voice_url;
     * setting one field of a pair does not change the other.
     */
    private String local_video_url;
    private String local_voice_url;
    private int second;
    private String text;
    private List<Integer> topic_label_ids;
    private List<Integer> uids;
    private String video_url;
    private String voice_url;


    public String getLocal_video_url() {
        return local_video_url;
    }

    public void setLocal_video_url(String local_video_url) {
        this.local_video_url = local_video_url;
    }

    public int getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(int is_sync) {
        this.is_sync = is_sync;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getIs_random() {
        return is_random;
    }

    public void setIs_random(int is_random) {
        this.is_random = is_random;
    }

    public String getLocal_voice_url() {
        return local_voice_url;
    }

    public void setLocal_voice_url(String local_voice_url) {
        this.local_voice_url = local_voice_url;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<Integer> getTopic_label_ids() {
        return topic_label_ids;
    }

    public void setTopic_label_ids(List<Integer> topic_label_ids) {
        this.topic_label_ids = topic_label_ids;
    }

    public List<Images> getLocalImgs() {
        return localImgs;
    }

    public void setLocalImgs(List<Images> localImgs) {
        this.localImgs = localImgs;
    }

    public List<Integer> getUids() {
        return uids;
    }

    public void setUids(List<Integer> uids) {
        this.uids = uids;
    }
}
