/*
 * Generic envelope where T is the type of data. Callers check status before relying on data.
 */
package com.welmerel.bild.http.response;

/**
 * Envelope of every wrapped server reply: {"status": 0, "message": "...", "data": {...}}.
 * status 0 means success (the same status/message pair NoDataEntity carries for replies
 * without data); any other value is an error code with message as its text.
 */
public class CommonResponse<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints data through its own toString, so the whole payload appears in the string.
        return "CommonResponse{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
