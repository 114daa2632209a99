/*
 * Binds the offer RadioButton of an OffersAdapter item holder by its id, throwing with a message
 * that names radioOffers if the view is missing or isn't a RadioButton; unbind clears that field
 * and the target.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OffersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OffersAdapter.ItemViewHolder target;

  @UiThread
  public OffersAdapter$ItemViewHolder_ViewBinding(OffersAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.radioOffers = Utils.findRequiredViewAsType(source, R.id.radio_offers, "field 'radioOffers'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioOffers = null;
  }
}
