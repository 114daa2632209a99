package takeaway.com.serviceframework.models;

/**
 * Callback interfaces for review requests; each gets the raw service response as a String.
 */
public class Reviews {
    public interface IReviewsModel{
        void onReviewsListner(String Response);
    }
    public interface IReviewsCreateModel{
        void onReviewsCreateListner(String Response);
    }
}
