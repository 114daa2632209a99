/*
 * Binds the contact form's five text fields and its submit button from an inflated view into the
 * fields of a ContactUsFragment, and routes submit clicks to the fragment's setClickEvent. The
 * constructor does all the binding at once. unbind() may be called at most once afterwards: it
 * nulls the same fields and detaches the click listener, so the button no longer refers back to
 * the fragment.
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

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View buttonSubmitView;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout lacking any of these ids makes the constructor throw
    // rather than leave a field null. The first-name field is bound to the edittext_youname id.
    target.edittextFirstName = Utils.findRequiredViewAsType(source, R.id.edittext_youname, "field 'edittextFirstName'", EditText.class);
    target.edittextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'edittextEmail'", EditText.class);
    target.edittext_message = Utils.findRequiredViewAsType(source, R.id.edittext_message, "field 'edittext_message'", EditText.class);
    target.edittextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'edittextMobile'", EditText.class);
    target.edittextSubject = Utils.findRequiredViewAsType(source, R.id.edittext_subject, "field 'edittextSubject'", EditText.class);
    // The submit button is looked up once and serves as both the bound field and the click source.
    // It is also kept in buttonSubmitView so that unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.button_submit_contact, "field 'buttonSubmit' and method 'setClickEvent'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit_contact, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one quick double tap reaches setClickEvent once.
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
    ContactUsFragment target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextFirstName = null;
    target.edittextEmail = null;
    target.edittext_message = null;
    target.edittextMobile = null;
    target.edittextSubject = null;
    target.buttonSubmit = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
