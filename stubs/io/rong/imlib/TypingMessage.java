// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib;

public class TypingMessage {

    /** One user typing in a conversation; the app only counts them. */
    public static class TypingStatus {
    }
}
