package takeaway.com.takeawaydomainframework.dao;

/**
 * Delivery charge the service gives for a delivery address, with the smallest order value it
 * delivers.
 */
public class DeliveryPriceVO {

    String delivery_charge;
    String minimum_order;

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getMinimum_order() {
        return minimum_order;
    }

    public void setMinimum_order(String minimum_order) {
        this.minimum_order = minimum_order;
    }
}
