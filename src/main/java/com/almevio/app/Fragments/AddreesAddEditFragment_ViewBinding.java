/*
 * Binds the six views of the address add/edit form on an AddreesAddEditFragment and clears them
 * again. The constructor looks up each field by id under the root view and fails if a view is
 * missing or of the wrong widget type. unbind nulls those fields and the held fragment, and throws
 * on a second call.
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

public class AddreesAddEditFragment_ViewBinding implements Unbinder {
  private AddreesAddEditFragment target;

  @UiThread
  public AddreesAddEditFragment_ViewBinding(AddreesAddEditFragment target, View source) {
    this.target = target;

    // Each quoted name labels the error thrown when that id is absent, so a successful bind leaves
    // all six fields non-null.
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edAddress1 = Utils.findRequiredViewAsType(source, R.id.edAddress1, "field 'edAddress1'", EditText.class);
    target.edAddress2 = Utils.findRequiredViewAsType(source, R.id.edAddress2, "field 'edAddress2'", EditText.class);
    target.edPostCode = Utils.findRequiredViewAsType(source, R.id.edPostCode, "field 'edPostCode'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.edMobile, "field 'edMobile'", EditText.class);
    target.buttonSelectAddress = Utils.findRequiredViewAsType(source, R.id.buttonSelectAddress, "field 'buttonSelectAddress'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddreesAddEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes any later unbind see null and throw.
    this.target = null;

    target.edName = null;
    target.edAddress1 = null;
    target.edAddress2 = null;
    target.edPostCode = null;
    target.edMobile = null;
    target.buttonSelectAddress = null;
  }
}
