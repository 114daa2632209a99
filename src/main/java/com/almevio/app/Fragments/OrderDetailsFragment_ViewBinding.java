/*
 * Finds seventeen views in the order details layout and assigns each one to a matching
 * OrderDetailsFragment field; unbind sets the same seventeen fields back to null. The fields are
 * assigned directly from this class in the same package, so none of them can be private. Adding a
 * bound view needs a lookup in the constructor and a matching reset in unbind.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    // The target is kept so that unbind clears the same fragment instance.
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the stated
    // class, and the field's name appears in the message.
    target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleView_history, "field 'recycleViewHistory'", RecyclerView.class);
    target.linearRequest = Utils.findRequiredViewAsType(source, R.id.linear_request, "field 'linearRequest'", LinearLayout.class);
    target.textMode = Utils.findRequiredViewAsType(source, R.id.text_mode, "field 'textMode'", TextView.class);
    target.textSpecialRequest = Utils.findRequiredViewAsType(source, R.id.text_specialRequest, "field 'textSpecialRequest'", TextView.class);
    target.textDateDetails = Utils.findRequiredViewAsType(source, R.id.text_date_details, "field 'textDateDetails'", TextView.class);
    target.textRefDetails = Utils.findRequiredViewAsType(source, R.id.text_ref_details, "field 'textRefDetails'", TextView.class);
    target.textPaymentDetails = Utils.findRequiredViewAsType(source, R.id.text_payment_details, "field 'textPaymentDetails'", TextView.class);
    target.textTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_totalPrice, "field 'textTotalPrice'", TextView.class);
    target.txtAdressView = Utils.findRequiredViewAsType(source, R.id.txtAdressView, "field 'txtAdressView'", TextView.class);
    target.text_totalPrice_discount = Utils.findRequiredViewAsType(source, R.id.text_totalPrice_discount, "field 'text_totalPrice_discount'", TextView.class);
    // The two card fields are looked up as CardView, so the layout must use that class for these
    // ids.
    target.card_discount = Utils.findRequiredViewAsType(source, R.id.card_discount, "field 'card_discount'", CardView.class);
    target.card_history = Utils.findRequiredViewAsType(source, R.id.card_history, "field 'card_history'", CardView.class);
    target.ll_payment_status = Utils.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'll_payment_status'", LinearLayout.class);
    target.text_mode_title = Utils.findRequiredViewAsType(source, R.id.text_mode_title, "field 'text_mode_title'", TextView.class);
    target.tvDeliveryTypeText = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTypeText, "field 'tvDeliveryTypeText'", TextView.class);
    target.text_token_pin = Utils.findRequiredViewAsType(source, R.id.text_token_pin, "field 'text_token_pin'", TextView.class);
    target.llLocker = Utils.findRequiredViewAsType(source, R.id.llLocker, "field 'llLocker'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the resets, so a repeated
    // call hits the check and throws instead of clearing twice.
    OrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy after
    // unbinding.
    target.recycleViewHistory = null;
    target.linearRequest = null;
    target.textMode = null;
    target.textSpecialRequest = null;
    target.textDateDetails = null;
    target.textRefDetails = null;
    target.textPaymentDetails = null;
    target.textTotalPrice = null;
    target.txtAdressView = null;
    target.text_totalPrice_discount = null;
    target.card_discount = null;
    target.card_history = null;
    target.ll_payment_status = null;
    target.text_mode_title = null;
    target.tvDeliveryTypeText = null;
    target.text_token_pin = null;
    target.llLocker = null;
  }
}
