/*
 * Butter Knife binding that keeps the fragment and writes its looked-up list view straight into
 * the fragment's field.
 */
package com.almevio.app.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

/**
 * Binds only listOffers, the RecyclerView of offers. unbind() nulls it and throws if called twice.
 */
public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  @UiThread
  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    // Throws if the root view lacks rViewOffers or that view is not a RecyclerView, naming the
    // field in the message.
    target.listOffers = Utils.findRequiredViewAsType(source, R.id.rViewOffers, "field 'listOffers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOffers = null;
  }
}
