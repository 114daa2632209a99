/*
 * Holds one order's summary as seven strings, each with a plain getter and setter. Nothing is
 * parsed or checked: the total stays text, and any field that is never set stays null.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * One order in the user's order history.
 */
public class OrderListVO {

    /**
     * A separate string from order_id; nothing here relates the two.
     */
    String id;
    String order_id;
    String order_date;
    String delivery_time;
    String delivery_type;
    String order_status;
    /**
     * Kept as text, so callers must parse it before any arithmetic.
     */
    String total_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
