/*
 * Connects the four view fields of SubCategoriesFragment to views found by id in the given root,
 * and clears them again on unbind. Each lookup is required, so the constructor throws if an id is
 * missing or has the wrong view type.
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

public class SubCategoriesFragment_ViewBinding implements Unbinder {
  private SubCategoriesFragment target;

  @UiThread
  public SubCategoriesFragment_ViewBinding(SubCategoriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", EditText.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoriesFragment target = this.target;
    // Clearing target first makes a second unbind detectable, and that call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_search = null;
    target.text_search = null;
    target.swipe_refresh = null;
  }
}
