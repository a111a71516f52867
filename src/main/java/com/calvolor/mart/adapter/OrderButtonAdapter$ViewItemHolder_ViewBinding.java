/*
 * Connects OrderButtonAdapter.ViewItemHolder to its layout for ButterKnife. The constructor finds
 * the required button btn_handleOrder in the item view and stores it in the holder. unbind clears
 * the field again and may run only once; a second call throws IllegalStateException.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class OrderButtonAdapter$ViewItemHolder_ViewBinding implements Unbinder {
    private OrderButtonAdapter.ViewItemHolder target;

    @UiThread
    public OrderButtonAdapter$ViewItemHolder_ViewBinding(OrderButtonAdapter.ViewItemHolder target, View source) {
        this.target = target;

        target.btn_handleOrder = Utils.findRequiredViewAsType(source, R.id.btn_handleOrder, "field 'btn_handleOrder'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderButtonAdapter.ViewItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_handleOrder = null;
    }
}
