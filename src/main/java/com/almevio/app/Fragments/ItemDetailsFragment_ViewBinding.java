/*
 * Fills the fragment's image field and three text fields from the layout on construction, and
 * nulls them on unbind. A missing id or a wrong view type makes the constructor throw with the
 * field named in the message, so layout ids and field types must match those used here.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ItemDetailsFragment_ViewBinding implements Unbinder {
  private ItemDetailsFragment target;

  @UiThread
  public ItemDetailsFragment_ViewBinding(ItemDetailsFragment target, View source) {
    this.target = target;

    target.image_item = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image_item'", ImageView.class);
    target.text_item_title = Utils.findRequiredViewAsType(source, R.id.text_item_title, "field 'text_item_title'", TextView.class);
    target.text_description = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'text_description'", TextView.class);
    target.text_allergic_info = Utils.findRequiredViewAsType(source, R.id.text_allergic_info, "field 'text_allergic_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsFragment target = this.target;
    // A binding can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_item = null;
    target.text_item_title = null;
    target.text_description = null;
    target.text_allergic_info = null;
  }
}
