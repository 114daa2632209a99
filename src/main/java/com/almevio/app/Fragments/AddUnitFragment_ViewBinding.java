/*
 * Binds the views of an AddUnitFragment layout to that fragment's fields and clears them again.
 * The constructor looks up each view by id under the given root view and casts it to the expected
 * widget type. unbind then nulls every field and drops the held fragment. The constructor must run
 * before unbind, and unbind works only once per instance.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddUnitFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private AddUnitFragment target;

  @UiThread
  public AddUnitFragment_ViewBinding(AddUnitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted name labels that error, so all seventeen views must exist in the
    // inflated layout.
    target.txtAddToCart = Utils.findRequiredViewAsType(source, R.id.txtAddToCart, "field 'txtAddToCart'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txtOne, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txtTwo, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txtThree, "field 'txtThree'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txtFour, "field 'txtFour'", TextView.class);
    target.txtFive = Utils.findRequiredViewAsType(source, R.id.txtFive, "field 'txtFive'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.imgFour, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.imgFive, "field 'imgFive'", ImageView.class);
    target.lnrOne = Utils.findRequiredViewAsType(source, R.id.lnrOne, "field 'lnrOne'", LinearLayout.class);
    target.lnrTwo = Utils.findRequiredViewAsType(source, R.id.lnrTwo, "field 'lnrTwo'", LinearLayout.class);
    target.lnrThree = Utils.findRequiredViewAsType(source, R.id.lnrThree, "field 'lnrThree'", LinearLayout.class);
    target.lnrFour = Utils.findRequiredViewAsType(source, R.id.lnrFour, "field 'lnrFour'", LinearLayout.class);
    target.lnrFive = Utils.findRequiredViewAsType(source, R.id.lnrFive, "field 'lnrFive'", LinearLayout.class);
    target.etAddcard = Utils.findRequiredViewAsType(source, R.id.etAddcard, "field 'etAddcard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnitFragment target = this.target;
    // A second call finds target already null and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder stops holding the fragment before its fields are cleared.
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the layout it was bound
    // to.
    target.txtAddToCart = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.txtFour = null;
    target.txtFive = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.imgFive = null;
    target.lnrOne = null;
    target.lnrTwo = null;
    target.lnrThree = null;
    target.lnrFour = null;
    target.lnrFive = null;
    target.etAddcard = null;
  }
}
