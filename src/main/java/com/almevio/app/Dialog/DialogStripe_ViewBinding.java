/*
 * Connects DialogStripe's fields to the views in its layout and routes taps on the save and close
 * buttons to DialogStripe.onClick through debouncing listeners, which drop rapid repeat taps. Each
 * view is looked up by id and cast to its field's type, so a missing or mismatched view fails at
 * bind time with the quoted field name. unbind clears the fields and listeners and may run only
 * once.
 */
package com.almevio.app.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class DialogStripe_ViewBinding implements Unbinder {
  private DialogStripe target;

  /**
   * Both button views are kept so that unbind can detach the click listeners attached here.
   */
  private View saveView;
  private View closeView;

  @UiThread
  public DialogStripe_ViewBinding(DialogStripe target) {
    // Binds against the dialog window's decor view, so the content view must be set before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogStripe_ViewBinding(final DialogStripe target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.edittext_number, "field 'cardNumber'", EditText.class);
    target.cvc = Utils.findRequiredViewAsType(source, R.id.edittext_cvc, "field 'cvc'", EditText.class);
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.edittext_exp_month, "field 'monthSpinner'", EditText.class);
    target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.edittext_exp_year, "field 'yearSpinner'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_close_address, "field 'buttonClose' and method 'onClick'");
    target.buttonClose = Utils.castView(view, R.id.button_close_address, "field 'buttonClose'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogStripe target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveButton = null;
    target.cardNumber = null;
    target.cvc = null;
    target.monthSpinner = null;
    target.yearSpinner = null;
    target.buttonClose = null;

    // Removing the listeners drops the references they hold to the dialog through target.
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
