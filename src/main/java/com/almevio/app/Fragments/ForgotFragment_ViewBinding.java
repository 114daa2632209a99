/*
 * Binds the username field and forgot button of a ForgotFragment from an inflated view and sends
 * debounced button clicks to setClickEvent. unbind() may be called once: it clears both fields and
 * the click listener, so the button no longer references the fragment.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ForgotFragment_ViewBinding implements Unbinder {
  private ForgotFragment target;

  private View buttonForgotView;

  @UiThread
  public ForgotFragment_ViewBinding(final ForgotFragment target, View source) {
    this.target = target;

    View view;
    target.edittextUsernameForgot = Utils.findRequiredViewAsType(source, R.id.edittext_username_forgot, "field 'edittextUsernameForgot'", EditText.class);
    // The button is looked up once, cast for the field, and kept as the click source so unbind()
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_forgot, "field 'buttonForgot' and method 'setClickEvent'");
    target.buttonForgot = Utils.castView(view, R.id.button_forgot, "field 'buttonForgot'", Button.class);
    buttonForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextUsernameForgot = null;
    target.buttonForgot = null;

    buttonForgotView.setOnClickListener(null);
    buttonForgotView = null;
  }
}
