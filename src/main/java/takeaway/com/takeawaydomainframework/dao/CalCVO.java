/*
 * Holds the price parts of one item, its quantity and the branch and cart ids it belongs to, as
 * mutable public fields with matching getters and setters. No arithmetic happens here: the total
 * is stored exactly as given and is not derived from the item, attribute or topping prices, so
 * whoever fills the object must keep them consistent.
 */
package takeaway.com.takeawaydomainframework.dao;

public class CalCVO {

    /**
     * The only data field without public access; outside the package it is reachable only through
     * its getter and setter.
     */
    String parentId;
    public double  ItemPrice;
    /**
     * Starts at 1 rather than 0, so a fresh object counts as a single unit until setQuanitity
     * changes it; every other number starts at 0 and every string at null.
     */
    public int  quanitity = 1;
    public double  attributePrice;
    public double  extraToppingPrice;
    public double  TotalPrice;
    public String branchId;

    public String branch_name;
    public String branch_address;

    public int totalItemValue;
    public int cartId;
    public int isUnit;

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_address() {
        return branch_address;
    }

    public void setBranch_address(String branch_address) {
        this.branch_address = branch_address;
    }

    public int getTotalItemValue() {
        return totalItemValue;
    }

    public void setTotalItemValue(int totalItemValue) {
        this.totalItemValue = totalItemValue;
    }

    public int getIsUnit() {
        return isUnit;
    }

    public void setIsUnit(int isUnit) {
        this.isUnit = isUnit;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getQuanitity() {
        return quanitity;
    }

    public void setQuanitity(int quanitity) {
        this.quanitity = quanitity;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public double getItemPrice() {
        return ItemPrice;
    }

    public void setItemPrice(double itemPrice) {
        ItemPrice = itemPrice;
    }

    public double getAttributePrice() {
        return attributePrice;
    }

    public void setAttributePrice(double attributePrice) {
        this.attributePrice = attributePrice;
    }

    public double getExtraToppingPrice() {
        return extraToppingPrice;
    }

    public void setExtraToppingPrice(double extraToppingPrice) {
        this.extraToppingPrice = extraToppingPrice;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}
