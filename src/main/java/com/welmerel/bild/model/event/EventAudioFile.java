/*
 * Carries one finished recording to EventBus subscribers; its values are set once in the
 * constructor and there are no setters.
 */
package com.welmerel.bild.model.event;

/**
 * Posted when a recording is finished. toChat tells whether it goes to a chat (ChatActivity sends
 * it as a voice message) or to the publish screen (EchoFragment).
 */
public class EventAudioFile {

    private String filePath;
    /**
     * Length of the recording in seconds.
     */
    private Integer duration;
    private boolean toChat;

    /**
     * AudioRecordManager builds it with an absolute path to a file in the cache dir and a
     * whole-second duration clamped to between 1 and 60.
     */
    public EventAudioFile(String filePath, Integer duration, boolean toChat) {
        this.filePath = filePath;
        this.duration = duration;
        this.toChat = toChat;
    }

    public String getFilePath() {
        return filePath;
    }

    public Integer getDuration() {
        return duration;
    }

    public boolean isToChat() {
        return toChat;
    }
}
