/*
 * Wraps an Intent in a public, mutable field for whoever receives it.
 */
package com.calvolor.mart.event;

import android.content.Intent;

public class OnAppLinkEvent {

    public Intent intent;

    public OnAppLinkEvent(Intent intent){
        this.intent = intent;
    }
}
