/*
 * Marker type with an empty constructor; its class alone is the signal.
 */
package com.calvolor.mart.event;

public class RefreshShopCartEvent {

    public RefreshShopCartEvent(){

    }
}
