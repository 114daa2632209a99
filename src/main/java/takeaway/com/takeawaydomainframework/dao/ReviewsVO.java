/*
 * Holds a branch's review summary and its list of individual reviews as Gson reads them, with
 * @SerializedName mapping snake_case JSON keys onto camelCase fields. The counts and ratings are
 * strings, so a reader must parse them before any arithmetic. Only isreview is typed, as a boolean
 * that is false when nothing sets it.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reviews of a branch with their count and average rating. isreview tells whether the user has
 * already reviewed the branch.
 */
public class ReviewsVO {

    boolean isreview;
    @SerializedName("total_ratings")
    String totalRatings;
    @SerializedName("avg_rating")
    String avgRating;
    /**
     * Null rather than empty when absent.
     */
    ArrayList<Reviews> reviews;

    public boolean getIsreview() {
        return isreview;
    }

    public void setIsreview(boolean isreview) {
        this.isreview = isreview;
    }

    public String getTotalRatings() {
        return totalRatings;
    }

    public void setTotalRatings(String totalRatings) {
        this.totalRatings = totalRatings;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public ArrayList<Reviews> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<Reviews> reviews) {
        this.reviews = reviews;
    }

    /**
     * One review: who wrote it and when, the rating, the subject and the text.
     */
    public static class Reviews implements Serializable {

        String id;
        String firstname;
        /**
         * Kept as the raw text received; nothing here parses or formats it.
         */
        String created;
        /**
         * This review's own rating as text, separate from avgRating; the average is not recomputed
         * from these values.
         */
        String rating;
        @SerializedName("review_subject")
        String reviewSubject;
        @SerializedName("review_text")
        String reviewText;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getReviewSubject() {
            return reviewSubject;
        }

        public void setReviewSubject(String reviewSubject) {
            this.reviewSubject = reviewSubject;
        }

        public String getReviewText() {
            return reviewText;
        }

        public void setReviewText(String reviewText) {
            this.reviewText = reviewText;
        }
    }
}
