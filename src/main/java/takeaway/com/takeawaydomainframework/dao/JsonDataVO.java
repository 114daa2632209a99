package takeaway.com.takeawaydomainframework.dao;

/**
 * The created order as the service returns it; it is sent back as data when the order's payment is
 * recorded, with the payment type set.
 */
public class JsonDataVO {

    String order_id;
    String total_amount;
    String paymentType;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
