/*
 * Empty marker type; receivers can tell it apart only by its class.
 */
package com.calvolor.mart.event;

public class ConfirmOrderForWaitEvent {
    public ConfirmOrderForWaitEvent(){
    }
}
