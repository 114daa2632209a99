/*
 * Connects the five view fields of MenuCategoryItemsListAdapter.ViewHolder to views found by id
 * inside a row, and undoes that on unbind. Each lookup throws with the quoted field name when the
 * id is missing or the view has another type. unbind works once: it nulls the target before
 * clearing the fields, so a second call throws.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class MenuCategoryItemsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuCategoryItemsListAdapter.ViewHolder target;

  @UiThread
  public MenuCategoryItemsListAdapter$ViewHolder_ViewBinding(
      MenuCategoryItemsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textMenuCatList = Utils.findRequiredViewAsType(source, R.id.text_menuCatList, "field 'textMenuCatList'", TextView.class);
    target.textMenuPriceCatList = Utils.findRequiredViewAsType(source, R.id.text_menuPriceCatList, "field 'textMenuPriceCatList'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.imgInformation, "field 'imgInformation'", ImageView.class);
    target.imageMenuAddCatList = Utils.findRequiredViewAsType(source, R.id.image_menuAddCatList, "field 'imageMenuAddCatList'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuCategoryItemsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMenuCatList = null;
    target.textMenuPriceCatList = null;
    target.imgInformation = null;
    target.imageMenuAddCatList = null;
    target.parentLayout = null;
  }
}
