/*
 * Marker type with no state; only its class carries meaning to receivers.
 */
package com.calvolor.mart.event;

public class ConfirmOrderForAllEvent {
    public ConfirmOrderForAllEvent() {
    }
}
