/*
 * Groups ten callback interfaces for order and payment results. Nine of them declare one method
 * receiving a single string, and any interpretation of that text is left to the implementer.
 */
package takeaway.com.serviceframework.models;

public class Orders {
    public interface IOrdersCreateModel{
        void onOrderCreateListner(String Response);
    }
    /**
     * Unlike the others it declares two methods, the string callback plus a no-argument failure
     * callback, so any implementer must supply both.
     */
    public interface IOrdersUpdateModel{
        void onOrderUpdateListner(String Response);
        void onOrderFailedListner();
    }
    public interface IOrdersViewModel{
        void onOrderViewListner(String Response);
    }
    public interface IOrdersListModel{
        void onOrderListListner(String Response);
    }
    public interface IReOrderModel{
        void onReOrderListener(String Response);
    }
    public interface ICheckAvailability{
        void onCheckAvailabilityListner(String Response);
    }
    public interface IGetCurrentBranchData{
        void onGetCurrentBrnachDataListner(String Response);
    }
    public interface ICreatePaymentIntent{
        void onCreatePaymentIntentListner(String Response);
    }
    public interface IConfirmPaymentIntent{
        void onConfirmPaymentIntentListner(String Response);
    }
    public interface IGetStripeEmphemeralKey{
        void getStripeEmphemeralKey(String Response);
    }
}
