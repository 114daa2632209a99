/*
 * Looks up the views of an order history row by id and assigns them to a
 * ShowHistoryListAdapter.ViewHolder: nine text views plus three linear layouts, among them the
 * total section, the clickable row container and the payment status block. The constructor
 * performs every lookup once, so a row layout missing any of these ids or holding a different view
 * type there fails at binding time rather than later. unbind drops the holder and nulls every
 * assigned field, and can succeed only once.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowHistoryListAdapter.ViewHolder target;

  @UiThread
  public ShowHistoryListAdapter$ViewHolder_ViewBinding(ShowHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textOrderIdHistory = Utils.findRequiredViewAsType(source, R.id.text_order_id_history, "field 'textOrderIdHistory'", TextView.class);
    target.textOrderDateHistory = Utils.findRequiredViewAsType(source, R.id.text_order_date_history, "field 'textOrderDateHistory'", TextView.class);
    target.textTotalHistory = Utils.findRequiredViewAsType(source, R.id.text_total_history, "field 'textTotalHistory'", TextView.class);
    target.textStatusHistory = Utils.findRequiredViewAsType(source, R.id.text_status_history, "field 'textStatusHistory'", TextView.class);
    target.textDeliveryType = Utils.findRequiredViewAsType(source, R.id.text_delivery_type, "field 'textDeliveryType'", TextView.class);
    target.layout_total_history = Utils.findRequiredViewAsType(source, R.id.layout_total_history, "field 'layout_total_history'", LinearLayout.class);
    // The field is named linearHistory but is bound to the id linear_row_history; the description
    // string names the field for error messages.
    target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_row_history, "field 'linearHistory'", LinearLayout.class);
    target.textReadyDateHistory = Utils.findRequiredViewAsType(source, R.id.text_ready_date_history, "field 'textReadyDateHistory'", TextView.class);
    target.text_adhol = Utils.findRequiredViewAsType(source, R.id.text_adhol, "field 'text_adhol'", TextView.class);
    target.tvDateStatus = Utils.findRequiredViewAsType(source, R.id.tvDateStatus, "field 'tvDateStatus'", TextView.class);
    target.ll_payment_status = Utils.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'll_payment_status'", LinearLayout.class);
    target.text_status_payment = Utils.findRequiredViewAsType(source, R.id.text_status_payment, "field 'text_status_payment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowHistoryListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.textOrderIdHistory = null;
    target.textOrderDateHistory = null;
    target.textTotalHistory = null;
    target.textStatusHistory = null;
    target.textDeliveryType = null;
    target.layout_total_history = null;
    target.linearHistory = null;
    target.textReadyDateHistory = null;
    target.text_adhol = null;
    target.tvDateStatus = null;
    target.ll_payment_status = null;
    target.text_status_payment = null;
  }
}
