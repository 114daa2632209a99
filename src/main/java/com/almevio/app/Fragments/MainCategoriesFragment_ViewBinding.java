/*
 * Finds the four views that MainCategoriesFragment marks with @BindView inside a given root view
 * and assigns them to its fields; unbind sets them back to null. Each lookup fails with the
 * field's name in the message when the id is missing or the view has another type.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class MainCategoriesFragment_ViewBinding implements Unbinder {
  private MainCategoriesFragment target;

  @UiThread
  public MainCategoriesFragment_ViewBinding(MainCategoriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCategoriesFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_refresh = null;
    target.ll_search = null;
    target.text_search = null;
  }
}
