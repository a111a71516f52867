/*
 * Holds no fields; receivers distinguish it only by its class.
 */
package com.calvolor.mart.event;

public class CommentOrderForFinishEvent {

    public CommentOrderForFinishEvent(){

    }
}
