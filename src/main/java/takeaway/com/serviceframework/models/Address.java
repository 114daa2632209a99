package takeaway.com.serviceframework.models;

/**
 * Callback interfaces for delivery address requests; each gets the raw service response as a String.
 */
public class Address {
    public interface IDeliveryAddressListModel{
        void onDeliveryAddressListListener(String Response);
    }
    public interface IDeliveryAddressCreateModel{
        void onDeliveryAddressCreateListener(String Response);
    }
    public interface IDeliveryAddressUpdateModel{
        void onDeliveryAddressUpdateListener(String Response);
    }
    public interface IDeliveryAddressDeleteModel{
        void onDeliveryAddressDeleteListener(String Response);
    }
    public interface IDeliveryAddressChargesModel{
        void onDeliveryAddressChargesListener(String Response);
    }
}
