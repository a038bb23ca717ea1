/*
 * Has no fields, so the class type alone is what subscribers match on.
 */
package com.welmerel.bild.model.event;

/**
 * Posted when a request answers 401 (token expired or not logged in); HomeActivity then asks the
 * user to log in again.
 */
public class NeedLoginEvent {

    public NeedLoginEvent() {
    }
}
