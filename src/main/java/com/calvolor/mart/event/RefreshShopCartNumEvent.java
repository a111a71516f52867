/*
 * Carries one flag; the no-argument constructor leaves isHiddenChange at Java's default of false.
 */
package com.calvolor.mart.event;

public class RefreshShopCartNumEvent {
    public boolean isHiddenChange;

    public RefreshShopCartNumEvent(boolean isHiddenChange){
        this.isHiddenChange = isHiddenChange;
    }
    public RefreshShopCartNumEvent(){
    }

}
