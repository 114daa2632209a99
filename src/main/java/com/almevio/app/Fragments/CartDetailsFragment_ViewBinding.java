/*
 * Connects a CartDetailsFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id in the source view, casts it to the field's
 * declared type and assigns it to the target. A missing id or a wrong widget type therefore fails
 * in ButterKnife's Utils at bind time rather than later. Four views also get debounced click
 * listeners that forward to methods on the target, and those views are kept in fields so unbind
 * can detach the listeners. unbind may run only once; afterwards every bound field on the fragment
 * is null.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class CartDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared.
   */
  private CartDetailsFragment target;

  /**
   * Click-bound views are kept here, apart from the fragment's fields, so unbind can remove their
   * listeners. text_weiter has no fragment field at all, so textWeiterView is its only reference.
   */
  private View buttonContinueShoppingView;

  private View textAddressView;

  private View textPromoCodeView;

  private View textWeiterView;

  @UiThread
  public CartDetailsFragment_ViewBinding(final CartDetailsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView_cart, "field 'recycleView'", RecyclerView.class);
    target.textTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_totalPrice, "field 'textTotalPrice'", TextView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    // Finding and casting are split into two steps so the same View instance can also receive the
    // listener. The description names both the field and the method, so the error message covers
    // both if the id is absent.
    view = Utils.findRequiredView(source, R.id.button_continueShopping, "field 'buttonContinueShopping' and method 'setClickEvent'");
    target.buttonContinueShopping = Utils.castView(view, R.id.button_continueShopping, "field 'buttonContinueShopping'", Button.class);
    buttonContinueShoppingView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid taps
    // reach setClickEvent once. This is the only listener here that passes the clicked view on to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    target.edittextSpecialRequest = Utils.findRequiredViewAsType(source, R.id.edittext_specialRequest, "field 'edittextSpecialRequest'", EditText.class);
    target.linearDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.card_deliveryAddress, "field 'linearDeliveryAddress'", CardView.class);
    target.linearSpecialRequest = Utils.findRequiredViewAsType(source, R.id.card_specialRequest, "field 'linearSpecialRequest'", CardView.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'textAddress' and method 'onClickDeliveryLocation'");
    target.textAddress = Utils.castView(view, R.id.text_address, "field 'textAddress'", TextView.class);
    textAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeliveryLocation();
      }
    });
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_promo_code, "field 'text_promo_code' and method 'onPromoCodeClicked'");
    target.text_promo_code = Utils.castView(view, R.id.text_promo_code, "field 'text_promo_code'", TextView.class);
    textPromoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoCodeClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txtBranchTitle = Utils.findRequiredViewAsType(source, R.id.txtBranchTitle, "field 'txtBranchTitle'", TextView.class);
    target.rcTotal = Utils.findRequiredViewAsType(source, R.id.card_cart, "field 'rcTotal'", CardView.class);
    target.llPickUpDelivery = Utils.findRequiredViewAsType(source, R.id.llPickUpDelivery, "field 'llPickUpDelivery'", LinearLayout.class);
    target.rbAbholung = Utils.findRequiredViewAsType(source, R.id.rbAbholung, "field 'rbAbholung'", RadioButton.class);
    target.rBLieferung = Utils.findRequiredViewAsType(source, R.id.rBLieferung, "field 'rBLieferung'", RadioButton.class);
    target.deliveryAddressText = Utils.findRequiredViewAsType(source, R.id.deliveryAddressText, "field 'deliveryAddressText'", TextView.class);
    target.txtdeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txtdeliveryAddress, "field 'txtdeliveryAddress'", TextView.class);
    target.pickDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.pickDeliveryTitle, "field 'pickDeliveryTitle'", TextView.class);
    target.txtBufferTime = Utils.findRequiredViewAsType(source, R.id.txtBufferTime, "field 'txtBufferTime'", TextView.class);
    target.tvLockerText = Utils.findRequiredViewAsType(source, R.id.tvLockerText, "field 'tvLockerText'", TextView.class);
    target.flLocker = Utils.findRequiredViewAsType(source, R.id.flLocker, "field 'flLocker'", FrameLayout.class);
    target.rBLocker = Utils.findRequiredViewAsType(source, R.id.rBLocker, "field 'rBLocker'", RadioButton.class);
    target.tvDeliveryText = Utils.findRequiredViewAsType(source, R.id.tvDeliveryText, "field 'tvDeliveryText'", TextView.class);
    target.flLieferung = Utils.findRequiredViewAsType(source, R.id.flLieferung, "field 'flLieferung'", FrameLayout.class);
    target.tvPickUpText = Utils.findRequiredViewAsType(source, R.id.tvPickUpText, "field 'tvPickUpText'", TextView.class);
    target.flAbholung = Utils.findRequiredViewAsType(source, R.id.flAbholung, "field 'flAbholung'", FrameLayout.class);
    target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.rlRootLayout, "field 'rlRootLayout'", RelativeLayout.class);
    // text_weiter is looked up only for its click; no fragment field is assigned, so the view is
    // held solely in textWeiterView.
    view = Utils.findRequiredView(source, R.id.text_weiter, "method 'proceedToCheckout'");
    textWeiterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedToCheckout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartDetailsFragment target = this.target;
    // A second unbind throws instead of silently nulling again, which exposes a lifecycle error in
    // the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.recycleView = null;
    target.textTotalPrice = null;
    target.txtdate = null;
    target.txtAddress = null;
    target.buttonContinueShopping = null;
    target.edittextSpecialRequest = null;
    target.linearDeliveryAddress = null;
    target.linearSpecialRequest = null;
    target.textAddress = null;
    target.textPhone = null;
    target.text_promo_code = null;
    target.scrollView = null;
    target.txtBranchTitle = null;
    target.rcTotal = null;
    target.llPickUpDelivery = null;
    target.rbAbholung = null;
    target.rBLieferung = null;
    target.deliveryAddressText = null;
    target.txtdeliveryAddress = null;
    target.pickDeliveryTitle = null;
    target.txtBufferTime = null;
    target.tvLockerText = null;
    target.flLocker = null;
    target.rBLocker = null;
    target.tvDeliveryText = null;
    target.flLieferung = null;
    target.tvPickUpText = null;
    target.flAbholung = null;
    target.rlRootLayout = null;

    // The listeners are anonymous classes that capture target, so they are removed here. Otherwise
    // the fragment would stay reachable through its old view hierarchy.
    buttonContinueShoppingView.setOnClickListener(null);
    buttonContinueShoppingView = null;
    textAddressView.setOnClickListener(null);
    textAddressView = null;
    textPromoCodeView.setOnClickListener(null);
    textPromoCodeView = null;
    textWeiterView.setOnClickListener(null);
    textWeiterView = null;
  }
}
