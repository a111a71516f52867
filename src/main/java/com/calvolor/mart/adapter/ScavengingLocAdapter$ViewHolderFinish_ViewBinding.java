/*
 * Connects the four views of a store location row to its view holder fields by id, and sets them
 * back to null when unbound. After the first call, a second unbind throws.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ScavengingLocAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  private ScavengingLocAdapter.ViewHolderFinish target;

  @UiThread
  public ScavengingLocAdapter$ViewHolderFinish_ViewBinding(ScavengingLocAdapter.ViewHolderFinish target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source. The string argument only names the field
    // in that error message.
    target.tv_loc_name = Utils.findRequiredViewAsType(source, R.id.tv_loc_name, "field 'tv_loc_name'", TextView.class);
    target.tv_loc_length = Utils.findRequiredViewAsType(source, R.id.tv_loc_length, "field 'tv_loc_length'", TextView.class);
    target.tv_loc_address = Utils.findRequiredViewAsType(source, R.id.tv_loc_address, "field 'tv_loc_address'", TextView.class);
    target.tv_loc_layout = Utils.findRequiredViewAsType(source, R.id.tv_loc_layout, "field 'tv_loc_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScavengingLocAdapter.ViewHolderFinish target = this.target;
    // A null target means unbind already ran, so this second call fails rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_loc_name = null;
    target.tv_loc_length = null;
    target.tv_loc_address = null;
    target.tv_loc_layout = null;
  }
}
