/*
 * Carries a server error code alongside the message as an unchecked exception, so it can be thrown
 * through code that declares no exceptions.
 */
package com.welmerel.bild.http.exception;

/**
 * A reply whose status is not success. getMessage() is the server's message, getErrCode() its
 * status (401: not logged in or banned).
 */
public class ApiException extends RuntimeException {

    private final int errCode;

    public ApiException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
