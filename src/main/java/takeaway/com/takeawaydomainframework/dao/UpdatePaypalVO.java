/*
 * Holds payment result strings and a JsonDataVO behind getters and setters, and does no work
 * itself. The data object is stored by reference, so later edits to it show up here.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * Request body of an order update: how the order is paid and the order data it belongs to.
 */
public class UpdatePaypalVO {

    String paymentType;
    /**
     * Kept as the text received; nothing here checks it against paymentStatus.
     */
    String transactionId;
    String paymentStatus;
    String stripeAccountId;
    JsonDataVO data;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getStripeAccountId() {
        return stripeAccountId;
    }

    public void setStripeAccountId(String stripeAccountId) {
        this.stripeAccountId = stripeAccountId;
    }

    public JsonDataVO getData() {
        return data;
    }

    public void setData(JsonDataVO data) {
        this.data = data;
    }
}
