/*
 * Carries only status and message. CommonResponse has the same pair plus data, so the two differ
 * just in whether a payload comes back.
 */
package com.welmerel.bild.model.entity;

/**
 * 不带数据的接口返回：status 0 为成功，message 为服务端说明。
 */
public class NoDataEntity {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Lists both fields, with message in quotes.
        return "NoDataEntity{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
