/*
 * Connects AddressListFragment's four view fields to views found by id under a given root, as
 * ButterKnife.bind does for that fragment, and clears them on unbind. Each lookup fails when the
 * view is missing or has another type.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  @UiThread
  public AddressListFragment_ViewBinding(AddressListFragment target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.rViewAddress = Utils.findRequiredViewAsType(source, R.id.rViewAddress, "field 'rViewAddress'", RecyclerView.class);
    target.buttonSelectAddress = Utils.findRequiredViewAsType(source, R.id.buttonSelectAddress, "field 'buttonSelectAddress'", Button.class);
    target.cardSelectAddress = Utils.findRequiredViewAsType(source, R.id.cardSelectAddress, "field 'cardSelectAddress'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.rViewAddress = null;
    target.buttonSelectAddress = null;
    target.cardSelectAddress = null;
  }
}
