/*
 * Wires the settings fragment's views to its fields and sends clicks from five of them to one
 * handler. The constructor looks up each required view in the given root and casts it into the
 * matching field on the fragment. For each clickable view it also keeps its own reference, so the
 * listener can be removed later. Every click goes to the fragment's setClickEvent with the clicked
 * view, so the fragment must tell the views apart by id. unbind may run only once; it clears the
 * fragment's fields, then detaches and drops the listeners.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private SettingsFragment target;

  /**
   * Clickable views are kept apart from the fragment's fields so unbind can still detach their
   * click listeners after those fields are nulled.
   */
  private View imageEditSettingsView;

  private View buttonLogoutView;

  private View buttonHistoryView;

  private View buttonUpdatePasswordView;

  private View buttonAddAddressView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error. castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_editSettings, "field 'imageEditSettings' and method 'setClickEvent'");
    target.imageEditSettings = Utils.castView(view, R.id.image_editSettings, "field 'imageEditSettings'", ImageView.class);
    imageEditSettingsView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so the handler runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    // The text fields get only a reference and no listener, so no view is saved for them and
    // unbind only nulls the field.
    target.edittextFirstNameSetting = Utils.findRequiredViewAsType(source, R.id.edittext_f_name_setting, "field 'edittextFirstNameSetting'", EditText.class);
    target.edittextLastNameSetting = Utils.findRequiredViewAsType(source, R.id.edittext_Lname_setting, "field 'edittextLastNameSetting'", EditText.class);
    target.edittextEmailSettingss = Utils.findRequiredViewAsType(source, R.id.edittext_email_setting, "field 'edittextEmailSettingss'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_logout, "field 'buttonLogout' and method 'setClickEvent'");
    target.buttonLogout = Utils.castView(view, R.id.button_logout, "field 'buttonLogout'", Button.class);
    buttonLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_history, "field 'buttonHistory' and method 'setClickEvent'");
    target.buttonHistory = Utils.castView(view, R.id.button_history, "field 'buttonHistory'", Button.class);
    buttonHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_update_passwordSettings, "field 'buttonUpdatePassword' and method 'setClickEvent'");
    target.buttonUpdatePassword = Utils.castView(view, R.id.button_update_passwordSettings, "field 'buttonUpdatePassword'", Button.class);
    buttonUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'setClickEvent'");
    target.buttonAddAddress = Utils.castView(view, R.id.button_add_address, "field 'buttonAddAddress'", Button.class);
    buttonAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickEvent(clickedView);
      }
    });
    target.ediitextphone = Utils.findRequiredViewAsType(source, R.id.edittext_phone_setting, "field 'ediitextphone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of reaching the
    // nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target keeps the fragment reachable even though this.target is already
    // null.
    target.imageEditSettings = null;
    target.edittextFirstNameSetting = null;
    target.edittextLastNameSetting = null;
    target.edittextEmailSettingss = null;
    target.buttonLogout = null;
    target.buttonHistory = null;
    target.buttonUpdatePassword = null;
    target.buttonAddAddress = null;
    target.ediitextphone = null;

    // Removing the listeners means views that outlive the fragment no longer hold the anonymous
    // listeners, which reference the fragment.
    imageEditSettingsView.setOnClickListener(null);
    imageEditSettingsView = null;
    buttonLogoutView.setOnClickListener(null);
    buttonLogoutView = null;
    buttonHistoryView.setOnClickListener(null);
    buttonHistoryView = null;
    buttonUpdatePasswordView.setOnClickListener(null);
    buttonUpdatePasswordView = null;
    buttonAddAddressView.setOnClickListener(null);
    buttonAddAddressView = null;
  }
}
