/*
 * Connects a CategoryDetailsFragment's four view fields to views of its layout by id, failing at
 * bind time if one is missing or has another type. No click listeners are bound, so unbind only
 * nulls those fields. A second unbind throws IllegalStateException.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class CategoryDetailsFragment_ViewBinding implements Unbinder {
  private CategoryDetailsFragment target;

  @UiThread
  public CategoryDetailsFragment_ViewBinding(CategoryDetailsFragment target, View source) {
    this.target = target;

    target.listMenuCategoryItems = Utils.findRequiredViewAsType(source, R.id.list_menu_category_items, "field 'listMenuCategoryItems'", ListView.class);
    target.textMenuCategoryBranchTitle = Utils.findRequiredViewAsType(source, R.id.text_menuCategoryListItemBranchTitle, "field 'textMenuCategoryBranchTitle'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops referencing the fragment before its fields are reset.
    this.target = null;

    target.listMenuCategoryItems = null;
    target.textMenuCategoryBranchTitle = null;
    target.ll_search = null;
    target.text_search = null;
  }
}
