/*
 * Holds the branch record that Gson reads from the service, with snake-case keys mapped onto
 * camel-case fields through SerializedName. The service flags and the payment type stay Strings,
 * so callers compare text rather than test booleans. The payment type and the two card keys have
 * getters but no setters, so among the shown code only deserialization fills those three fields.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

/**
 * Details of the branch being viewed. The delivery, pickup and cool locker flags are the strings
 * the service sends ("1" or "0").
 */
public class BranchesViewVO {

    String id;
    @SerializedName("company_id")
    String companyId;
    String name;
    String address;
    String phone;
    String email;
    /**
     * Nothing here parses these flags. The caller must handle any value it does not expect, and
     * also the null left when a key is missing.
     */
    @SerializedName("is_delivery")
    String isDelivery;
    @SerializedName("is_pickup")
    String isPickup;
    @SerializedName("is_cool_locker")
    String isCoolLocker;
    /**
     * 1 takes cash only, 2 cash and card, 3 card only. The card keys come base64-encoded.
     */
    @SerializedName("payment_accept_type")
    String paymentAcceptType;
    /**
     * Both card keys are stored exactly as received, still encoded; this class does not decode
     * them.
     */
    @SerializedName("stripe_publishable_key")
    String stripePublishableKey;
    @SerializedName("stripe_secret")
    String stripeSecret;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public String getIsCoolLocker() {
        return isCoolLocker;
    }

    public void setIsCoolLocker(String isCoolLocker) {
        this.isCoolLocker = isCoolLocker;
    }

    /**
     * Like the two key getters below, this has no matching setter.
     */
    public String getPaymentAcceptType() {
        return paymentAcceptType;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public String getStripeSecret() {
        return stripeSecret;
    }
}
