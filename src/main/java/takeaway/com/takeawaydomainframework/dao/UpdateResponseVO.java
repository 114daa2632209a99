package takeaway.com.takeawaydomainframework.dao;

/**
 * Reply to a recorded payment: the order and the thank-you text to show.
 */
public class UpdateResponseVO {

    String order_id;
    String thankYouMsg;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getThankYouMsg() {
        return thankYouMsg;
    }

    public void setThankYouMsg(String thankYouMsg) {
        this.thankYouMsg = thankYouMsg;
    }
}
