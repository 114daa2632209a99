/*
 * Wires the three text fields and the update button of UpdatePasswordFragment to views in the
 * given root, and routes button clicks to setClickEvent through a listener that drops rapid repeat
 * clicks. Every lookup is required, so a missing id or wrong view type makes the constructor
 * throw. unbind nulls the fields, detaches the click listener from the saved button view and may
 * run only once.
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

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  /**
   * Kept separately so unbind can still reach the button and remove its listener after the
   * fragment's own field is nulled.
   */
  private View buttonUpdatePasswordView;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.edittextOldPassword = Utils.findRequiredViewAsType(source, R.id.edittext_old_password, "field 'edittextOldPassword'", EditText.class);
    target.edittextNewPassword = Utils.findRequiredViewAsType(source, R.id.edittext_new_password, "field 'edittextNewPassword'", EditText.class);
    target.edittextConfirmPasswoord = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_passwoord, "field 'edittextConfirmPasswoord'", EditText.class);
    // The button view is looked up once and serves both the field and the click listener; the
    // description names both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.button_update_password, "field 'buttonUpdatePassword' and method 'setClickEvent'");
    target.buttonUpdatePassword = Utils.castView(view, R.id.button_update_password, "field 'buttonUpdatePassword'", Button.class);
    buttonUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    // Clearing target first makes a second unbind detectable, and that call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextOldPassword = null;
    target.edittextNewPassword = null;
    target.edittextConfirmPasswoord = null;
    target.buttonUpdatePassword = null;

    // Removing the listener stops later clicks from reaching a fragment whose views have been
    // cleared.
    buttonUpdatePasswordView.setOnClickListener(null);
    buttonUpdatePasswordView = null;
  }
}
