/*
 * Fills and clears the view fields of one cart row holder. The constructor looks up each field's
 * view by id in the inflated row and stores it on the target holder. unbind later nulls those same
 * fields and drops the target, so it works only once per binding. ButterKnife.bind in the holder's
 * constructor finds this class by its name and creates it.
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

public class CartAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only while bound; null is the marker that unbind has already run.
   */
  private CartAdapter.ItemViewHolder target;

  @UiThread
  public CartAdapter$ItemViewHolder_ViewBinding(CartAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, and the quoted field label goes into that error message. Field names need not match
    // ids: textPriceTotal is read from text_subtotal.
    target.textHeaderName = Utils.findRequiredViewAsType(source, R.id.text_header_name, "field 'textHeaderName'", TextView.class);
    target.textPriceTotal = Utils.findRequiredViewAsType(source, R.id.text_subtotal, "field 'textPriceTotal'", TextView.class);
    target.textQuantity = Utils.findRequiredViewAsType(source, R.id.text_quantity, "field 'textQuantity'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView_cart, "field 'rootView'", LinearLayout.class);
    target.imageCartItem = Utils.findRequiredViewAsType(source, R.id.image_cartItem, "field 'imageCartItem'", ImageView.class);
    target.imageMinusItem = Utils.findRequiredViewAsType(source, R.id.image_minus_item, "field 'imageMinusItem'", ImageView.class);
    target.imagePlusItem = Utils.findRequiredViewAsType(source, R.id.image_plus_item, "field 'imagePlusItem'", ImageView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.layoutAttribute = Utils.findRequiredViewAsType(source, R.id.layout_attribute_cart, "field 'layoutAttribute'", LinearLayout.class);
    target.layoutToppings = Utils.findRequiredViewAsType(source, R.id.layout_toppings_cart, "field 'layoutToppings'", LinearLayout.class);
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_option_cart, "field 'layoutOptions'", LinearLayout.class);
    target.layoutAttributeDetails = Utils.findRequiredViewAsType(source, R.id.layout_attribute_details_cart, "field 'layoutAttributeDetails'", LinearLayout.class);
    target.layoutOptionsDetails = Utils.findRequiredViewAsType(source, R.id.layout_option_details_cart, "field 'layoutOptionsDetails'", LinearLayout.class);
    target.layoutToppingsDetails = Utils.findRequiredViewAsType(source, R.id.layout_toppings_details_cart, "field 'layoutToppingsDetails'", LinearLayout.class);
    target.textHeadingTopp = Utils.findRequiredViewAsType(source, R.id.text_heading_topp_cart, "field 'textHeadingTopp'", TextView.class);
    target.textHeadingOption = Utils.findRequiredViewAsType(source, R.id.text_heading_option, "field 'textHeadingOption'", TextView.class);
    target.textHeadingAttr = Utils.findRequiredViewAsType(source, R.id.text_heading_attr_cart, "field 'textHeadingAttr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here rather than silently nulling fields of a holder it no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an exception further down still leaves this
    // binding marked as cleared.
    this.target = null;

    // Nulling every field releases the holder's references to the row's views, so the views can be
    // collected once the row is gone.
    target.textHeaderName = null;
    target.textPriceTotal = null;
    target.textQuantity = null;
    target.rootView = null;
    target.imageCartItem = null;
    target.imageMinusItem = null;
    target.imagePlusItem = null;
    target.layoutDelete = null;
    target.imageDelete = null;
    target.layoutAttribute = null;
    target.layoutToppings = null;
    target.layoutOptions = null;
    target.layoutAttributeDetails = null;
    target.layoutOptionsDetails = null;
    target.layoutToppingsDetails = null;
    target.textHeadingTopp = null;
    target.textHeadingOption = null;
    target.textHeadingAttr = null;
  }
}
