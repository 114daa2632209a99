package takeaway.com.takeawaydomainframework.dao;

/**
 * Result of applying an offer or voucher to the cart: the offer, the discount it gives and the
 * total after it.
 */
public class ApplyVO {

    String offer_id;
    String offer_title;
    String discount;
    String total_amount;

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
