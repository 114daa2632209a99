/*
 * Binds the offers fragment's single list view by id when constructed and clears it on unbind,
 * which throws if called a second time.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowOffersFragment_ViewBinding implements Unbinder {
  private ShowOffersFragment target;

  @UiThread
  public ShowOffersFragment_ViewBinding(ShowOffersFragment target, View source) {
    this.target = target;

    target.listOffers = Utils.findRequiredViewAsType(source, R.id.list_offer, "field 'listOffers'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOffersFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOffers = null;
  }
}
