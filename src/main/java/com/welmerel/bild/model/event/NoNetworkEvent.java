/*
 * Carries no data, so subscribers react to the event type alone.
 */
package com.welmerel.bild.model.event;

/**
 * Posted when a request cannot reach the network; refresh views stop their loading state.
 */
public class NoNetworkEvent {

    public NoNetworkEvent() {
    }
}
