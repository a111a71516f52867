/*
 * Carries no data; its class alone tells receivers what happened.
 */
package com.calvolor.mart.event;

public class ConfirmOrderForFinishEvent {

    public ConfirmOrderForFinishEvent(){
    }
}
