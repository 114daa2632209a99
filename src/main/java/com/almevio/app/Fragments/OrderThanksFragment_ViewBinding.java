/*
 * Connects OrderThanksFragment's annotated fields to views found by id in the inflated layout, and
 * sends txtOk clicks to setClickEvent. Each lookup fails with an exception if the id is absent or
 * the view has another type. unbind reverses this: it clears the fields, removes the click
 * listener, and rejects a second call.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OrderThanksFragment_ViewBinding implements Unbinder {
  private OrderThanksFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View txtOkView;

  @UiThread
  public OrderThanksFragment_ViewBinding(final OrderThanksFragment target, View source) {
    this.target = target;

    View view;
    target.image_thanks = Utils.findRequiredViewAsType(source, R.id.image_thanks, "field 'image_thanks'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtOk, "field 'txtOk' and method 'setClickEvent'");
    target.txtOk = Utils.castView(view, R.id.txtOk, "field 'txtOk'", TextView.class);
    txtOkView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of clicks runs the cart
    // deletion and navigation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    target.image_top = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'image_top'", ImageView.class);
    target.text_thanks = Utils.findRequiredViewAsType(source, R.id.text_thanks, "field 'text_thanks'", TextView.class);
    target.const_mid = Utils.findRequiredViewAsType(source, R.id.const_mid, "field 'const_mid'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderThanksFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_thanks = null;
    target.txtOk = null;
    target.image_top = null;
    target.text_thanks = null;
    target.const_mid = null;

    txtOkView.setOnClickListener(null);
    txtOkView = null;
  }
}
