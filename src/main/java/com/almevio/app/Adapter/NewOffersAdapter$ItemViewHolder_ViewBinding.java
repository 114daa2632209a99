/*
 * Binds the title and apply TextViews of a NewOffersAdapter item holder by id from the inflated
 * row, failing with a message that names the field if a view is missing or has the wrong type;
 * unbind clears both fields and the target.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class NewOffersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewOffersAdapter.ItemViewHolder target;

  @UiThread
  public NewOffersAdapter$ItemViewHolder_ViewBinding(NewOffersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_apply = Utils.findRequiredViewAsType(source, R.id.text_apply, "field 'text_apply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOffersAdapter.ItemViewHolder target = this.target;
    // A second call to unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.text_apply = null;
  }
}
