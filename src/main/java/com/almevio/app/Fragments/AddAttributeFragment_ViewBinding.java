/*
 * Binds the five views that AddAttributeFragment uses, looking each up by id in the root view and
 * assigning it to the fragment's field, and unbind sets them back to null. Lookups happen in the
 * constructor, so the fragment's fields are filled as soon as the binding object exists, and the
 * fragment can use them right after it is created.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddAttributeFragment_ViewBinding implements Unbinder {
  private AddAttributeFragment target;

  @UiThread
  public AddAttributeFragment_ViewBinding(AddAttributeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // provide all five views.
    target.rViewAttribute = Utils.findRequiredViewAsType(source, R.id.rViewAttribute, "field 'rViewAttribute'", RecyclerView.class);
    target.image_item = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image_item'", ImageView.class);
    target.cbNein = Utils.findRequiredViewAsType(source, R.id.cbNein, "field 'cbNein'", CheckBox.class);
    target.text_item_title = Utils.findRequiredViewAsType(source, R.id.text_item_title, "field 'text_item_title'", TextView.class);
    target.txtAddToCart = Utils.findRequiredViewAsType(source, R.id.txtAddToCart, "field 'txtAddToCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAttributeFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rViewAttribute = null;
    target.image_item = null;
    target.cbNein = null;
    target.text_item_title = null;
    target.txtAddToCart = null;
  }
}
