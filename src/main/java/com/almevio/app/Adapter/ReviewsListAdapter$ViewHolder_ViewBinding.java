/*
 * Looks up the four text views of a review row by id and stores them in the fields of a
 * ReviewsListAdapter.ViewHolder, then clears them again on unbind. All lookups happen once in the
 * constructor, and unbind can succeed only once per binding.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ReviewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewsListAdapter.ViewHolder target;

  @UiThread
  public ReviewsListAdapter$ViewHolder_ViewBinding(ReviewsListAdapter.ViewHolder target,
      View source) {
    // The target is kept so unbind can later null the same holder's fields; the lookups below fail
    // with an exception if the row layout lacks an id or holds another view type there.
    this.target = target;

    target.textReviewby = Utils.findRequiredViewAsType(source, R.id.text_reviewby, "field 'textReviewby'", TextView.class);
    target.textRatingReview = Utils.findRequiredViewAsType(source, R.id.text_rating_review, "field 'textRatingReview'", TextView.class);
    target.textSubReview = Utils.findRequiredViewAsType(source, R.id.text_sub_review, "field 'textSubReview'", TextView.class);
    target.textCommentsReview = Utils.findRequiredViewAsType(source, R.id.text_comments_review, "field 'textCommentsReview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textReviewby = null;
    target.textRatingReview = null;
    target.textSubReview = null;
    target.textCommentsReview = null;
  }
}
