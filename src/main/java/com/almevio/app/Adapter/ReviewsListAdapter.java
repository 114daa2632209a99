/*
 * Supplies one list row per review taken from a ReviewsVO, filling the reviewer and date line,
 * rating, subject and optional comment. The constructor captures the review list and an inflater
 * from the activity. getView inflates row_reviews only when no recycled view is given and keeps a
 * ViewHolder in the view's tag, so later binds skip the id lookups.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.ReviewsVO;

public class ReviewsListAdapter extends BaseAdapter {


    Context context;
    /**
     * The inflater of this adapter's own activity.
     */
    private LayoutInflater inflater = null;
    ArrayList<ReviewsVO.Reviews> reviews;
    ReviewsVO reviewsVOs;


    public ReviewsListAdapter(Activity mContext, ReviewsVO reviewsVOs) {


        context = mContext;

        this.reviewsVOs = reviewsVOs;

        // The list is read once here; getCount and getView index it directly, so it must not be
        // null.
        reviews = reviewsVOs.getReviews();


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return reviews.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than the review, so callers needing the data must
        // index the review list.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        ViewHolder holder;
        try {
            if (convertView != null) {

                // Recycled rows always carry the holder set below when they were first inflated.
                holder = (ViewHolder) vi.getTag();
            } else {
                vi = inflater.inflate(R.layout.row_reviews, parent,
                        false);

                holder = new ViewHolder(vi);
                vi.setTag(holder);
            }
            // The header reads "Von <name> am <created>", with the created value shown as
            // delivered.
            holder.textReviewby.setText("Von " + Utility.upperStringConverter(reviews.get(position).getFirstname())
                    + " am " + reviews.get(position).getCreated());
            holder.textRatingReview.setText(Utility.upperStringConverter(reviews.get(position).getRating()));
            holder.textSubReview.setText(Utility.upperStringConverter(reviews.get(position).getReviewSubject()));

            // Empty review text hides the comment view; the else branch must restore VISIBLE
            // because a recycled row may still be hidden from an earlier review.
            if (Utility.upperStringConverter(reviews.get(position).getReviewText()).isEmpty()) {
                holder.textCommentsReview.setVisibility(View.GONE);
            } else {
                holder.textCommentsReview.setVisibility(View.VISIBLE);
                holder.textCommentsReview.setText(Utility.upperStringConverter(reviews.get(position).getReviewText()));
            }


        } catch (Exception e) {
            // Any failure is only printed, and the view is still returned, possibly with stale or
            // unfilled text.
            e.printStackTrace();
        }
        return vi;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class; they stay null
     * until then.
     */
    public class ViewHolder {
        @BindView(R.id.text_reviewby)
        TextView textReviewby;
        @BindView(R.id.text_rating_review)
        TextView textRatingReview;
        @BindView(R.id.text_sub_review)
        TextView textSubReview;
        @BindView(R.id.text_comments_review)
        TextView textCommentsReview;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
