/*
 * Binds the PDF RecyclerView into a DashboardFragment and attaches a click listener to each of
 * four tile views, all forwarding the tapped view to the fragment's setFrames. Each tile is kept
 * in its own field so that unbind() can detach its listener. unbind() may run once: it nulls
 * rViewPdf and releases all four tiles.
 */
package com.almevio.app.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  private View frameMenuView;

  private View frameGalleryView;

  private View frameReviewsView;

  private View frameContactView;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // The lookups are required, so a layout missing any of these ids makes the constructor throw
    // rather than bind partially.
    target.rViewPdf = Utils.findRequiredViewAsType(source, R.id.rViewPdf, "field 'rViewPdf'", RecyclerView.class);
    // The local view variable is reused for every tile, so each tile is copied into its field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.frame_menu, "method 'setFrames'");
    frameMenuView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_gallery, "method 'setFrames'");
    frameGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_reviews, "method 'setFrames'");
    frameReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_contact, "method 'setFrames'");
    frameContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // Calling unbind() twice throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rViewPdf = null;

    frameMenuView.setOnClickListener(null);
    frameMenuView = null;
    frameGalleryView.setOnClickListener(null);
    frameGalleryView = null;
    frameReviewsView.setOnClickListener(null);
    frameReviewsView = null;
    frameContactView.setOnClickListener(null);
    frameContactView = null;
  }
}
