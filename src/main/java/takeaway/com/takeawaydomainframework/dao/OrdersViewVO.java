/*
 * Holds one order as read back for display, with a list of its lines; each line carries its chosen
 * attributes, options and toppings as small objects. Unlike the request types, every scalar here
 * is a String, including quantity and is_unit, so a reader must parse them before comparing or
 * adding. Attributes serves both the attribute and topping lists, since both need id, name and
 * price, while Options has no price. Getters return the stored lists themselves, and any list that
 * is never set stays null.
 */
package takeaway.com.takeawaydomainframework.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order with its lines, as the order details screen shows it.
 */
public class OrdersViewVO {

    /**
     * id and order_id are two separate strings; nothing here links one to the other.
     */
    String id;
    String order_id;
    String order_date;
    String order_status;
    String delivery_type;
    String delivery_time;
    /**
     * A single address string, whereas the order request carries an address id. The two are not
     * converted into each other here.
     */
    String address;
    String payment_type;
    String payment_status;
    String special_request;
    /**
     * Kept as an opaque string, never derived or checked here.
     */
    String token_pin;
    String discount;
    /**
     * discount and total_amount are set independently; nothing here recalculates total_amount from
     * the order lines.
     */
    String total_amount;
    /**
     * Null rather than empty when nothing set it, so callers that iterate the lines must check for
     * null first.
     */
    ArrayList<OrderItem> order_items;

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

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getSpecial_request() {
        return special_request;
    }

    public void setSpecial_request(String special_request) {
        this.special_request = special_request;
    }

    public String getToken_pin() {
        return token_pin;
    }

    public void setToken_pin(String token_pin) {
        this.token_pin = token_pin;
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

    public ArrayList<OrderItem> getOrder_items() {
        return order_items;
    }

    public void setOrder_items(ArrayList<OrderItem> order_items) {
        this.order_items = order_items;
    }

    /**
     * One line of the order: the item, its quantity with the unit, its total price and the
     * attributes, options and toppings chosen for it.
     */
    public static class OrderItem implements Serializable {

        String id;
        String name;
        /**
         * A String here, though the request line uses an int. A value such as "2" must go through
         * Integer.parseInt before arithmetic, and that call throws on null or non-numeric text.
         */
        String quantity;
        /**
         * Also a String, unlike the int flag in the request line, so compare it as text or parse
         * it first.
         */
        String is_unit;
        String unit_quantity;
        /**
         * The line total is held as text, and this type has no separate unit price field to check
         * it against.
         */
        String totalprice;
        String imageUrl;
        ArrayList<Attributes> attributes;
        ArrayList<Options> options;
        /**
         * Typed as Attributes, the same class as the attributes list, so each topping carries an
         * id, a name and a price.
         */
        ArrayList<Attributes> toppings;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getIs_unit() {
            return is_unit;
        }

        public void setIs_unit(String is_unit) {
            this.is_unit = is_unit;
        }

        public String getUnit_quantity() {
            return unit_quantity;
        }

        public void setUnit_quantity(String unit_quantity) {
            this.unit_quantity = unit_quantity;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public ArrayList<Attributes> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<Attributes> attributes) {
            this.attributes = attributes;
        }

        public ArrayList<Options> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Options> options) {
            this.options = options;
        }

        public ArrayList<Attributes> getToppings() {
            return toppings;
        }

        public void setToppings(ArrayList<Attributes> toppings) {
            this.toppings = toppings;
        }
    }

    /**
     * An attribute value or topping chosen for an order line.
     */
    public static class Attributes implements Serializable {

        /**
         * price is text and may be null. The type holds no quantity, so any per-line total must
         * come from the enclosing line.
         */
        String id;
        String name;
        String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * An option value chosen for an order line.
     */
    public static class Options implements Serializable {

        /**
         * Has no price field, unlike Attributes, so no price can be read from an option.
         */
        String id;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
