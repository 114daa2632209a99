/*
 * Binds the login form's five fields and six click targets and undoes all of it on unbind. Each
 * click goes through a debouncing listener to the fragment's handlers. The three card views get no
 * field; their listeners call setClickEvent first and then the card's own handler, in that order.
 * Each clicked view is kept in a field so that unbind can detach its listener.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewButtonLogin;

  private View viewForgotPassword;

  private View viewNewRegister;

  private View viewCardLogin;

  private View viewCardPassword;

  private View viewCardUsername;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.edittextUser = Utils.findRequiredViewAsType(source, R.id.edittext_username_login, "field 'edittextUser'", EditText.class);
    target.edittextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password_login, "field 'edittextPassword'", EditText.class);
    // For a view that is both a field and a click target, the untyped lookup comes first so the
    // same view can take the listener, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.text_forgotPassword, "field 'textviewForgotPassword' and method 'setClickEvent'");
    target.textviewForgotPassword = Utils.castView(view, R.id.text_forgotPassword, "field 'textviewForgotPassword'", TextView.class);
    viewForgotPassword = view;
    // DebouncingOnClickListener ignores further clicks until the main thread enables them again,
    // so a rapid double tap runs setClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_new_register, "field 'textviewNewRegister' and method 'setClickEvent'");
    target.textviewNewRegister = Utils.castView(view, R.id.text_new_register, "field 'textviewNewRegister'", TextView.class);
    viewNewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'setClickEvent'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    // The message names both methods because two OnClick bindings need this view; they share a
    // single listener.
    view = Utils.findRequiredView(source, R.id.card_login, "method 'setClickEvent' and method 'loginCardClicked'");
    viewCardLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // setClickEvent runs first and does nothing for a card, since the card matches none of its
        // fields; loginCardClicked then forwards the tap to the login button.
        target.setClickEvent(clickedView);
        target.loginCardClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_password, "method 'setClickEvent' and method 'passwordCardClicked'");
    viewCardPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
        target.passwordCardClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_username, "method 'setClickEvent' and method 'usernameCardClicked'");
    viewCardUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
        target.usernameCardClicked(clickedView);
      }
    });
  }

  /**
   * Fields are nulled and every listener is detached so the views no longer hold the fragment; the
   * null check makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextUser = null;
    target.edittextPassword = null;
    target.textviewForgotPassword = null;
    target.textviewNewRegister = null;
    target.buttonLogin = null;

    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewNewRegister.setOnClickListener(null);
    viewNewRegister = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewCardLogin.setOnClickListener(null);
    viewCardLogin = null;
    viewCardPassword.setOnClickListener(null);
    viewCardPassword = null;
    viewCardUsername.setOnClickListener(null);
    viewCardUsername = null;
  }
}
