/*
 * Wires DialogOffersList's annotated fields and its onClick method to views in the dialog's
 * layout, and undoes that in unbind. The constructor looks up each view by id, casts it to the
 * field's type, and installs a debouncing click listener on the cancel image and the Apply button
 * that forwards to target.onClick. A required view that is absent or of the wrong type makes the
 * lookup throw, so binding has to happen after the layout is set.
 */
package com.almevio.app.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class DialogOffersList_ViewBinding implements Unbinder {
  private DialogOffersList target;

  private View imageViewDialogCancelView;

  private View buttonApplyOffersView;

  @UiThread
  public DialogOffersList_ViewBinding(DialogOffersList target) {
    // The window's decor view is the search root; it holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogOffersList_ViewBinding(final DialogOffersList target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView_offers, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageView_dialogCancel, "field 'imageViewDialogCancel' and method 'onClick'");
    target.imageViewDialogCancel = Utils.castView(view, R.id.imageView_dialogCancel, "field 'imageViewDialogCancel'", ImageView.class);
    imageViewDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_apply_offers, "field 'buttonApplyOffers' and method 'onClick'");
    target.buttonApplyOffers = Utils.castView(view, R.id.button_apply_offers, "field 'buttonApplyOffers'", Button.class);
    buttonApplyOffersView = view;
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
    DialogOffersList target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageViewDialogCancel = null;
    target.editCode = null;
    target.buttonApplyOffers = null;

    // Clearing the listeners drops their references to the dialog.
    imageViewDialogCancelView.setOnClickListener(null);
    imageViewDialogCancelView = null;
    buttonApplyOffersView.setOnClickListener(null);
    buttonApplyOffersView = null;
  }
}
