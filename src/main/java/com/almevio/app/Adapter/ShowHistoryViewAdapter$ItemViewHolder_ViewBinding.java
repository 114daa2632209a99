/*
 * Connects one history row's view holder to its layout. The constructor looks up each of the
 * fourteen widgets by id in the row view and stores it in the matching holder field, and unbind
 * clears them again. The binding keeps a reference to the holder it filled, so unbind can run only
 * once per instance, and a second call throws.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowHistoryViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets it to null, which marks this binding as cleared.
   */
  private ShowHistoryViewAdapter.ItemViewHolder target;

  /**
   * Each lookup fails with the quoted field description if the id is missing from source or the
   * view has another type, so the row layout must contain all fourteen ids with these widget
   * types.
   */
  @UiThread
  public ShowHistoryViewAdapter$ItemViewHolder_ViewBinding(ShowHistoryViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.textHeaderName = Utils.findRequiredViewAsType(source, R.id.text_header_name_history, "field 'textHeaderName'", TextView.class);
    target.textPriceTotal = Utils.findRequiredViewAsType(source, R.id.text_subtotal_history, "field 'textPriceTotal'", TextView.class);
    target.imageItemHistory = Utils.findRequiredViewAsType(source, R.id.image_Item_history, "field 'imageItemHistory'", ImageView.class);
    target.layoutAttribute = Utils.findRequiredViewAsType(source, R.id.layout_attribute, "field 'layoutAttribute'", LinearLayout.class);
    target.layoutToppings = Utils.findRequiredViewAsType(source, R.id.layout_toppings, "field 'layoutToppings'", LinearLayout.class);
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", LinearLayout.class);
    target.layoutAttributeDetails = Utils.findRequiredViewAsType(source, R.id.layout_attribute_details, "field 'layoutAttributeDetails'", LinearLayout.class);
    target.layoutToppingsDetails = Utils.findRequiredViewAsType(source, R.id.layout_toppings_details, "field 'layoutToppingsDetails'", LinearLayout.class);
    target.layoutOptionsDetails = Utils.findRequiredViewAsType(source, R.id.layout_options_details, "field 'layoutOptionsDetails'", LinearLayout.class);
    target.textHeadingTopp = Utils.findRequiredViewAsType(source, R.id.text_heading_topp, "field 'textHeadingTopp'", TextView.class);
    target.textHeadingAttr = Utils.findRequiredViewAsType(source, R.id.text_heading_attr, "field 'textHeadingAttr'", TextView.class);
    target.textHeadingOptions = Utils.findRequiredViewAsType(source, R.id.text_heading_options, "field 'textHeadingOptions'", TextView.class);
    target.textQuantity = Utils.findRequiredViewAsType(source, R.id.text_quantity, "field 'textQuantity'", TextView.class);
    target.layout_subtotal_history = Utils.findRequiredViewAsType(source, R.id.layout_subtotal_history, "field 'layout_subtotal_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowHistoryViewAdapter.ItemViewHolder target = this.target;
    // The holder reference is dropped before the fields are cleared, so any repeat call always
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row's views from the holder, so code that reads these fields
    // after unbind gets null.
    target.textHeaderName = null;
    target.textPriceTotal = null;
    target.imageItemHistory = null;
    target.layoutAttribute = null;
    target.layoutToppings = null;
    target.layoutOptions = null;
    target.layoutAttributeDetails = null;
    target.layoutToppingsDetails = null;
    target.layoutOptionsDetails = null;
    target.textHeadingTopp = null;
    target.textHeadingAttr = null;
    target.textHeadingOptions = null;
    target.textQuantity = null;
    target.layout_subtotal_history = null;
  }
}
