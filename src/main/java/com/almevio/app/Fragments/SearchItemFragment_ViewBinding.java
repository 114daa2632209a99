/*
 * Binds the four view fields of SearchItemFragment from a root view and sets them back to null on
 * unbind, matching the ids in the fragment's @BindView annotations.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class SearchItemFragment_ViewBinding implements Unbinder {
   private SearchItemFragment target;

   @UiThread
   public SearchItemFragment_ViewBinding(SearchItemFragment target, View source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has a different type; the
      // quoted field name is used in that error message.
      target.listMenuCategoryItems = Utils.findRequiredViewAsType(source, R.id.list_menu_category_items_search, "field 'listMenuCategoryItems'", ListView.class);
      target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
      target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", EditText.class);
      target.iv_search_delete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'iv_search_delete'", ImageView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      SearchItemFragment target = this.target;
      // A second unbind throws; target is set to null before the fields are cleared, so this
      // binding cannot be used again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.listMenuCategoryItems = null;
      target.ll_search = null;
      target.text_search = null;
      target.iv_search_delete = null;
   }
}
