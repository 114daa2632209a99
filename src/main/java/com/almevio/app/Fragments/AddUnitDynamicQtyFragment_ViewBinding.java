/*
 * Fills the fragment's three view fields from its inflated layout and clears them again on unbind.
 * Views are found by id, and each lookup requires the view to exist with the expected type.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddUnitDynamicQtyFragment_ViewBinding implements Unbinder {
  private AddUnitDynamicQtyFragment target;

  @UiThread
  public AddUnitDynamicQtyFragment_ViewBinding(AddUnitDynamicQtyFragment target, View source) {
    this.target = target;

    // If an id is missing or the view has another type, findRequiredViewAsType throws, using the
    // quoted field name in the message.
    target.txtAddToCart = Utils.findRequiredViewAsType(source, R.id.txtAddToCart, "field 'txtAddToCart'", TextView.class);
    target.etAddcard = Utils.findRequiredViewAsType(source, R.id.etAddcard, "field 'etAddcard'", EditText.class);
    target.rViewDynamicQty = Utils.findRequiredViewAsType(source, R.id.rViewDynamicQty, "field 'rViewDynamicQty'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnitDynamicQtyFragment target = this.target;
    // A second call to unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddToCart = null;
    target.etAddcard = null;
    target.rViewDynamicQty = null;
  }
}
