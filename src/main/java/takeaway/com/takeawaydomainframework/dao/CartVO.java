package takeaway.com.takeawaydomainframework.dao;

/**
 * Cart summary for the badge: count is the number of cart lines and price the sum of their totals.
 */
public class CartVO {

    int count;
    double price;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
