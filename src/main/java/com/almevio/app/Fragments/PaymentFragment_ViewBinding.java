/*
 * Fills PaymentFragment's pay button, two payment-method labels, two radio buttons and the
 * noStripe and noCod text views from the inflated layout. Each lookup throws if the id is absent
 * or the view has another type, so a layout missing any of these seven views fails when it is
 * bound. No listeners are attached. unbind sets all seven fields back to null.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class PaymentFragment_ViewBinding implements Unbinder {
    private PaymentFragment target;

    @UiThread
    public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
        this.target = target;

        target.btn_pay_now = Utils.findRequiredViewAsType(source,
                R.id.btn_pay_now, "field 'btn_pay_now'", Button.class);
        target.tvCOD = Utils.findRequiredViewAsType(source,
                R.id.tvCOD, "field 'tvCOD'", TextView.class);
        target.tvStripe = Utils.findRequiredViewAsType(source,
                R.id.tvStripe, "field 'tvStripe'", TextView.class);

        target.rBCOD = Utils.findRequiredViewAsType(source,
                R.id.rBCOD, "field 'rBCOD'", RadioButton.class);
        target.rBStripe = Utils.findRequiredViewAsType(source,
                R.id.rBStripe, "field 'rBStripe'", RadioButton.class);


        target.noStripe = Utils.findRequiredViewAsType(source,
                R.id.noStripe, "field 'noStripe'", TextView.class);
        target.noCod = Utils.findRequiredViewAsType(source,
                R.id.noCod, "field 'noCod'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentFragment target = this.target;
        // Clearing target on the first call makes any later unbind throw instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_pay_now = null;
        target.tvCOD = null;
        target.tvStripe = null;


        target.rBCOD = null;
        target.rBStripe = null;

        target.noStripe = null;
        target.noCod = null;


    }
}
