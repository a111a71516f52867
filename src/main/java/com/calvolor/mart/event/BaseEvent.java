/*
 * Empty base type with a no-argument constructor; it carries no data.
 */
package com.calvolor.mart.event;

public class BaseEvent {

    public BaseEvent() {
    }

}
