/*
 * Carries no data; receivers can tell it apart only by its class.
 */
package com.calvolor.mart.event;

public class CancelOrderForUnPaidEvent {

    public CancelOrderForUnPaidEvent() {
    }
}
