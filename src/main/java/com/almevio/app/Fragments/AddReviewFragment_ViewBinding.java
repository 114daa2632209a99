/*
 * Connects AddReviewFragment's rating bar, two text fields and submit button to the views in its
 * layout, and undoes that on unbind. A required lookup fails with an error naming the field when a
 * view is missing. The submit click goes through a debouncing listener to onSubmitClick.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddReviewFragment_ViewBinding implements Unbinder {
  private AddReviewFragment target;

  private View buttonSubmitView;

  @UiThread
  public AddReviewFragment_ViewBinding(final AddReviewFragment target, View source) {
    this.target = target;

    View view;
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.edittext_title = Utils.findRequiredViewAsType(source, R.id.edittext_title, "field 'edittext_title'", EditText.class);
    target.edittext_comments = Utils.findRequiredViewAsType(source, R.id.edittext_comments, "field 'edittext_comments'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onSubmitClick'");
    buttonSubmitView = view;
    // The debouncing listener ignores taps that follow one another too quickly, which cuts down on
    // double review submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReviewFragment target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingbar = null;
    target.edittext_title = null;
    target.edittext_comments = null;

    // The anonymous listener captures the fragment, so removing it drops that reference from the
    // button.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
