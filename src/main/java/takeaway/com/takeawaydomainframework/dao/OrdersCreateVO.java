/*
 * Holds the fields of a new order and its cart lines as plain values with getters and setters, and
 * computes nothing itself. The caller fills the outer object, builds one OrderItem per line and
 * passes the list through setItems. All money values are strings, so whatever sets sub_total,
 * discount, delivery_charge and total_amount decides their format. With no constructor, every
 * String and list starts null and every int starts at 0 until set.
 */
package takeaway.com.takeawaydomainframework.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of a new order: who orders at which branch, how it is fetched or delivered and
 * when, the offer applied, the amounts and the cart lines.
 */
public class OrdersCreateVO {

    String user_id;
    String branch_id;
    String delivery_type;
    String delivery_date;
    String delivery_time;
    /**
     * Stores an id string only; no address text is part of this object.
     */
    String order_delivery_address_id;
    String special_request;
    /**
     * voucher_id and offer_id are separate fields, and either one may be left null on its own.
     */
    String voucher_id;
    String offer_id;
    /**
     * The four amounts are independent strings. Nothing here derives total_amount from the other
     * three, so the code that sets them must keep them consistent.
     */
    String sub_total;
    String discount;
    String delivery_charge;
    String total_amount;
    String payment_type;
    /**
     * Stays null until setItems is called. The list is stored as given, so later changes to the
     * caller's list show up here.
     */
    ArrayList<OrderItem> items;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getOrder_delivery_address_id() {
        return order_delivery_address_id;
    }

    public void setOrder_delivery_address_id(String order_delivery_address_id) {
        this.order_delivery_address_id = order_delivery_address_id;
    }

    public String getSpecial_request() {
        return special_request;
    }

    public void setSpecial_request(String special_request) {
        this.special_request = special_request;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    /**
     * One cart line of the order: the item, its quantity, its unit and total price, and the ids of
     * the attribute values, toppings and option values chosen.
     */
    public static class OrderItem implements Serializable {

        String menu_item_id;
        String name;
        /**
         * An int, unlike price and total_price, so a new line starts at 0 until setQuantity is
         * called.
         */
        int quantity;
        String price;
        /**
         * Not computed from price and quantity here. For example, quantity 2 at price "4.50" still
         * needs total_price set by the caller.
         */
        String total_price;
        /**
         * An int that is 0 when never set; unit_quantity is a separate string kept beside it.
         */
        int is_unit;
        String unit_quantity;
        /**
         * The three choice lists hold plain id strings, not objects, and each stays null rather
         * than empty when never set.
         */
        ArrayList<String> attributes;
        ArrayList<String> toppings;
        ArrayList<String> options;

        public String getMenu_item_id() {
            return menu_item_id;
        }

        public void setMenu_item_id(String menu_item_id) {
            this.menu_item_id = menu_item_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getIs_unit() {
            return is_unit;
        }

        public void setIs_unit(int is_unit) {
            this.is_unit = is_unit;
        }

        public String getUnit_quantity() {
            return unit_quantity;
        }

        public void setUnit_quantity(String unit_quantity) {
            this.unit_quantity = unit_quantity;
        }

        public ArrayList<String> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<String> attributes) {
            this.attributes = attributes;
        }

        public ArrayList<String> getToppings() {
            return toppings;
        }

        public void setToppings(ArrayList<String> toppings) {
            this.toppings = toppings;
        }

        public ArrayList<String> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<String> options) {
            this.options = options;
        }
    }
}
