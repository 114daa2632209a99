package takeaway.com.serviceframework.models;

/**
 * Callback interfaces for offer requests; each gets the raw service response as a String.
 */
public class Offers {
    public interface IOffersListner{
        void onOffersCallListener(String Response);
    }
    public interface IApplyIOffersListner{
        void onApplyOffersCallListener(String Response);
    }
    public interface INextApplyOffersListner{
        void onNextOffersCallListener(String Response);
    }
    public interface IApplyNextOffersListner{
        void onApplyNextOffersCallListener(String Response);
    }
}
