/*
 * Marker type with no fields; only its class carries meaning to receivers.
 */
package com.calvolor.mart.event;

public class InitShopPointEvent {
    public InitShopPointEvent(){
    }
}
