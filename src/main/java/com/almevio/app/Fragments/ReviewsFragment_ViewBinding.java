/*
 * Fills the review screen's five view fields from the inflated layout and clears them again on
 * unbind. Each lookup fails if the id is missing or the view has another type. No click listeners
 * are attached here; the add-review action comes through the options menu. unbind may be called
 * once, and a second call throws.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ReviewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then serves as the already-cleared marker.
   */
  private ReviewsFragment target;

  @UiThread
  public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
    this.target = target;

    target.listReview = Utils.findRequiredViewAsType(source, R.id.list_review, "field 'listReview'", ListView.class);
    target.textTotalReviews = Utils.findRequiredViewAsType(source, R.id.text_totalReviews, "field 'textTotalReviews'", TextView.class);
    target.textRatingReviewTotal = Utils.findRequiredViewAsType(source, R.id.text_rating_review_total, "field 'textRatingReviewTotal'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.linearTotal = Utils.findRequiredViewAsType(source, R.id.linear_total, "field 'linearTotal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listReview = null;
    target.textTotalReviews = null;
    target.textRatingReviewTotal = null;
    target.noData = null;
    target.linearTotal = null;
  }
}
