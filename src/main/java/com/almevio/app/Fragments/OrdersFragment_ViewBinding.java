/*
 * Looks up OrdersFragment's history list and swipe-refresh layout by id and casts each to its
 * type, throwing if either is missing. No listeners are attached here. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  @UiThread
  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", ListView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHistory = null;
    target.swipe_refresh = null;
  }
}
