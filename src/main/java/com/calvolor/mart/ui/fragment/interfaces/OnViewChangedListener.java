/*
 * A single-method callback that receives a HasViews object for finding views.
 */
package com.calvolor.mart.ui.fragment.interfaces;

public interface OnViewChangedListener {
    void onViewChanged(HasViews hasViews);
}
