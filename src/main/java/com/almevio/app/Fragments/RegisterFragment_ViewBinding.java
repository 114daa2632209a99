/*
 * Connects the registration fragment's view fields to the views in its inflated layout, and routes
 * clicks on the create-account button to setClickEvent. The constructor fills each field and fails
 * if a required id is missing or has the wrong view type. unbind clears the fields and the click
 * listener, and may run only once per binding.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RegisterFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View viewButtonCreateAccount;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.check_box_terms = Utils.findRequiredViewAsType(source, R.id.check_box_terms, "field 'check_box_terms'", CheckBox.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    target.edittextFirstName = Utils.findRequiredViewAsType(source, R.id.edittext_firstname, "field 'edittextFirstName'", EditText.class);
    target.edittextLastName = Utils.findRequiredViewAsType(source, R.id.edittext_lastname, "field 'edittextLastName'", EditText.class);
    target.edittextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'edittextEmail'", EditText.class);
    target.edittextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'edittextPassword'", EditText.class);
    target.edittextConfirmPass = Utils.findRequiredViewAsType(source, R.id.edittext_confirmPass, "field 'edittextConfirmPass'", EditText.class);
    target.edittextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'edittextMobile'", EditText.class);
    // The button is looked up untyped and then cast, because the same view serves both as the
    // field and as the host of the click listener.
    View view = Utils.findRequiredView(source, R.id.button_create_account, "field 'buttonCreateAccount' and method 'setClickEvent'");
    target.buttonCreateAccount = Utils.castView(view, R.id.button_create_account, "field 'buttonCreateAccount'", Button.class);
    viewButtonCreateAccount = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so a fast double
    // tap normally calls setClickEvent only once.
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
    RegisterFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_box_terms = null;
    target.tv_privacy_policy = null;
    target.edittextFirstName = null;
    target.edittextLastName = null;
    target.edittextEmail = null;
    target.edittextPassword = null;
    target.edittextConfirmPass = null;
    target.edittextMobile = null;
    target.buttonCreateAccount = null;

    // Removing the listener also drops the reference to target held by the anonymous listener
    // above.
    viewButtonCreateAccount.setOnClickListener(null);
    viewButtonCreateAccount = null;
  }
}
