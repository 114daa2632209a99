/*
 * Connects an offer row's view holder to its layout. The constructor finds the title, message and
 * date text views by id in the row view and stores them in the holder, and unbind nulls those
 * fields. unbind works once; a second call throws because the holder reference is already cleared.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowOffersAdapter.ViewHolder target;

  @UiThread
  public ShowOffersAdapter$ViewHolder_ViewBinding(ShowOffersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitleOffer, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tvMessageOffer, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDateOffer, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOffersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.date = null;
  }
}
