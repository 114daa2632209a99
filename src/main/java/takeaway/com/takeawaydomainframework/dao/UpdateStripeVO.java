/*
 * Holds the card payment fields as strings plus a JsonDataVO, each behind a getter and setter,
 * with no validation or conversion. amount is text, so its format, such as "12.50" versus minor
 * units, is fixed by whatever sets it. currencyCode is likewise unchecked.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * Request body of a card payment: the amount and currency, the card token, the payer's email and
 * the order data it belongs to.
 */
public class UpdateStripeVO {

    String amount;
    String currencyCode;
    String stripeToken;
    String email;
    String secretKey;
    String paymentType;
    /**
     * Stored by reference like every field here. Nothing copies or checks it, and it stays null
     * until setData is called.
     */
    JsonDataVO data;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getStripeToken() {
        return stripeToken;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public JsonDataVO getData() {
        return data;
    }

    public void setData(JsonDataVO data) {
        this.data = data;
    }
}
