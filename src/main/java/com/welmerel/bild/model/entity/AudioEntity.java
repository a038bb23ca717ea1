/*
 * Serializable holder for a voice_url string and an int second, which is 0 until set; both field
 * types are serializable, so the whole object can be written.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * <b>功能描述：</b> 语音实体类<br>
 */
public class AudioEntity implements Serializable {
    private String voice_url;

    private int second;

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
}
