/*
 * Looks up the four views of a reset-password form in the inflated layout and stores them in the
 * fragment's fields, then clears those fields on unbind. Each lookup throws at construction if the
 * id is missing or the view has another type, and the quoted field name goes into that error
 * message.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ForgotResetPasswordFragment_ViewBinding implements Unbinder {
  private ForgotResetPasswordFragment target;

  @UiThread
  public ForgotResetPasswordFragment_ViewBinding(ForgotResetPasswordFragment target, View source) {
    this.target = target;

    target.edittextOtp = Utils.findRequiredViewAsType(source, R.id.edittext_otp, "field 'edittextOtp'", EditText.class);
    target.edittextNewPassword = Utils.findRequiredViewAsType(source, R.id.edittext_new_password, "field 'edittextNewPassword'", EditText.class);
    target.edittextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_passwoord, "field 'edittextConfirmPassword'", EditText.class);
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotResetPasswordFragment target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws instead of quietly
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextOtp = null;
    target.edittextNewPassword = null;
    target.edittextConfirmPassword = null;
    target.buttonSubmit = null;
  }
}
