/*
 * Declares lookup of a view by integer id, mirroring Android's findViewById.
 */
package com.calvolor.mart.ui.fragment.interfaces;

import android.view.View;

public interface HasViews {

    View findViewById(int id);
}
