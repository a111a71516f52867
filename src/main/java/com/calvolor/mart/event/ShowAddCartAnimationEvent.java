/*
 * Holds the Android View passed at construction and exposes it read-only through getView.
 */
package com.calvolor.mart.event;

import android.view.View;

public class ShowAddCartAnimationEvent {

    private View mView;

    public ShowAddCartAnimationEvent(View view){
        mView = view;
    }

    public View getView(){
        return mView;
    }
}
