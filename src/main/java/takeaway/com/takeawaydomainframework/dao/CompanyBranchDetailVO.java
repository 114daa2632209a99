/*
 * Builds a branch's details from a JSON object in a single constructor and then exposes them
 * through getters and setters. Every value is kept as a string, including coordinates, charges,
 * distances and the per-day time fields, and no numeric conversion happens here. Each field is
 * filled only when its key exists, so absent keys leave it null. Most keys match the field names,
 * but latitude and longitude come from "lat" and "long", and date1 can only be set during
 * construction because its setter is private.
 */
package takeaway.com.takeawaydomainframework.dao;

import org.json.JSONObject;

/**
 * There is no no-argument constructor, so every instance must be built from a JSONObject; the
 * public setters can overwrite fields afterwards.
 */
public class CompanyBranchDetailVO {

    /**
     * Capitalised field names such as Id, Name and Address mirror the capitalised JSON keys read
     * in the constructor.
     */
    private String Id;
    private String fax_email_status;
    private String fax_number;
    private String company_id;
    private String companybranche_id;
    private String Name;
    private String Address;
    private String PhoneNumber;
    private String MobileNumber;
    private String Email;
    private String Website;
    private String Postcode;
    private String MinimumOrderRate;
    private String delivery_type;
    /**
     * Hour and minute parts are held in separate strings for delivery and collection, and nothing
     * here combines them into one duration.
     */
    private String deliveryhour;
    private String deliveryminut;
    private String collectionhour;
    private String collectionminut;
    private String collectiondiscount;
    private String DeliveryArea;
    private String MaximumDistance;
    private String vat;
    /**
     * One string per weekday, stored exactly as the JSON holds it; no format is checked, so their
     * layout depends entirely on the data received.
     */
    private String monTime;
    private String tuesTime;
    private String wedTime;
    private String thurTime;
    private String friTime;
    private String satTime;
    private String sunTime;
    private String paypal;
    private String paypalappid;
    private String paypal_status;
    /**
     * Kept as text like the other amounts (vat, MinimumOrderRate, collectiondiscount), so a JSON
     * number such as 2.5 arrives here as "2.5".
     */
    private String delivery_charge;
    /**
     * Set from the "lat" key; like longitude it stays a string, so converting it to a number is
     * left to whoever reads the getter.
     */
    private String latitude;
    private String longitude;
    private String StoreStatus;




    /**
     * Has a public getter but only a private setter, so after construction it can only hold what
     * the constructor read from "date1", or stay null.
     */
    private String date1;

    /**
     * time1 and time2 are declared further down; unlike date1 they have public setters, so they
     * can be changed after construction.
     */
    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }


    private String time1;
    private String time2;

    /**
     * Returns null when the JSON had no "date1" key.
     */
    public String getDate1() {
        return date1;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getFax_email_status() {
        return fax_email_status;
    }

    public void setFax_email_status(String fax_email_status) {
        this.fax_email_status = fax_email_status;
    }

    public String getFax_number() {
        return fax_number;
    }

    public void setFax_number(String fax_number) {
        this.fax_number = fax_number;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompanybranche_id() {
        return companybranche_id;
    }

    public void setCompanybranche_id(String companybranche_id) {
        this.companybranche_id = companybranche_id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.MobileNumber = mobileNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        this.Website = website;
    }

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public String getMinimumOrderRate() {
        return MinimumOrderRate;
    }

    public void setMinimumOrderRate(String minimumOrderRate) {
        this.MinimumOrderRate = minimumOrderRate;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDeliveryhour() {
        return deliveryhour;
    }

    public void setDeliveryhour(String deliveryhour) {
        this.deliveryhour = deliveryhour;
    }

    public String getDeliveryminut() {
        return deliveryminut;
    }

    public void setDeliveryminut(String deliveryminut) {
        this.deliveryminut = deliveryminut;
    }

    public String getCollectionhour() {
        return collectionhour;
    }

    public void setCollectionhour(String collectionhour) {
        this.collectionhour = collectionhour;
    }

    public String getCollectionminut() {
        return collectionminut;
    }

    public void setCollectionminut(String collectionminut) {
        this.collectionminut = collectionminut;
    }

    public String getCollectiondiscount() {
        return collectiondiscount;
    }

    public void setCollectiondiscount(String collectiondiscount) {
        this.collectiondiscount = collectiondiscount;
    }

    public String getDeliveryArea() {
        return DeliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.DeliveryArea = deliveryArea;
    }

    public String getMaximumDistance() {
        return MaximumDistance;
    }

    public void setMaximumDistance(String maximumDistance) {
        MaximumDistance = maximumDistance;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getMonTime() {
        return monTime;
    }

    public void setMonTime(String monTime) {
        this.monTime = monTime;
    }

    public String getTuesTime() {
        return tuesTime;
    }

    public void setTuesTime(String tuesTime) {
        this.tuesTime = tuesTime;
    }

    public String getWedTime() {
        return wedTime;
    }

    public void setWedTime(String wedTime) {
        this.wedTime = wedTime;
    }

    public String getThurTime() {
        return thurTime;
    }

    public void setThurTime(String thurTime) {
        this.thurTime = thurTime;
    }

    public String getFriTime() {
        return friTime;
    }

    public void setFriTime(String friTime) {
        this.friTime = friTime;
    }

    public String getSatTime() {
        return satTime;
    }

    public void setSatTime(String satTime) {
        this.satTime = satTime;
    }

    public String getSunTime() {
        return sunTime;
    }

    public void setSunTime(String sunTime) {
        this.sunTime = sunTime;
    }

    public String getPaypal() {
        return paypal;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public String getPaypalappid() {
        return paypalappid;
    }

    public void setPaypalappid(String paypalappid) {
        this.paypalappid = paypalappid;
    }

    public String getPaypal_status() {
        return paypal_status;
    }

    public void setPaypal_status(String paypal_status) {
        this.paypal_status = paypal_status;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoreStatus() {
        return StoreStatus;
    }

    public void setStoreStatus(String storeStatus) {
        StoreStatus = storeStatus;
    }

    /**
     * Being private, only code inside this class, in practice the constructor, can call it.
     */
    private void setDate1(String date1) {
        this.date1 = date1;
    }

    /**
     * Copies each known key into its field through the matching setter. Keys not listed here are
     * ignored, and a null argument throws NullPointerException at the first has() call. Because
     * each has() check is separate, a partial object just leaves the missing fields null rather
     * than failing.
     */
    public CompanyBranchDetailVO(JSONObject jsonObject) {
        // has() guards each read so a missing key leaves the field null; optString alone would
        // store an empty string. When the key is present, optString converts numbers and booleans
        // to their text form, so a JSON 5 becomes "5".
        if (jsonObject.has("Id"))
            this.setId(jsonObject.optString("Id"));

        if (jsonObject.has("fax_email_status"))
            this.setFax_email_status(jsonObject.optString("fax_email_status"));

        if (jsonObject.has("fax_number"))
            this.setFax_number(jsonObject.optString("fax_number"));

        if (jsonObject.has("company_id"))
            this.setCompany_id(jsonObject.optString("company_id"));

        if (jsonObject.has("companybranche_id"))
            this.setCompanybranche_id(jsonObject.optString("companybranche_id"));

        // Name and Address use capitalised keys while fields like fax_number use snake_case keys;
        // each must match the payload's spelling exactly, since has() is case-sensitive.
        if (jsonObject.has("Name"))
            this.setName(jsonObject.optString("Name"));

        if (jsonObject.has("Address"))
            this.setAddress(jsonObject.optString("Address"));

        if (jsonObject.has("PhoneNumber"))
            this.setPhoneNumber(jsonObject.optString("PhoneNumber"));

        if (jsonObject.has("MobileNumber"))
            this.setMobileNumber(jsonObject.optString("MobileNumber"));

        if (jsonObject.has("Email"))
            this.setEmail(jsonObject.optString("Email"));

        if (jsonObject.has("Website"))
            this.setWebsite(jsonObject.optString("Website"));

        if (jsonObject.has("Postcode"))
            this.setPostcode(jsonObject.optString("Postcode"));

        if (jsonObject.has("MinimumOrderRate"))
            this.setMinimumOrderRate(jsonObject.optString("MinimumOrderRate"));

        if (jsonObject.has("delivery_type"))
            this.setDelivery_type(jsonObject.optString("delivery_type"));

        // Delivery and collection hours and minutes are read as four separate keys; a payload with
        // only the hour leaves the minute null.
        if (jsonObject.has("deliveryhour"))
            this.setDeliveryhour(jsonObject.optString("deliveryhour"));

        if (jsonObject.has("deliveryminut"))
            this.setDeliveryminut(jsonObject.optString("deliveryminut"));

        if (jsonObject.has("collectionhour"))
            this.setCollectionhour(jsonObject.optString("collectionhour"));

        if (jsonObject.has("collectionminut"))
            this.setCollectionminut(jsonObject.optString("collectionminut"));

        if (jsonObject.has("collectiondiscount"))
            this.setCollectiondiscount(jsonObject.optString("collectiondiscount"));

        if (jsonObject.has("DeliveryArea"))
            this.setDeliveryArea(jsonObject.optString("DeliveryArea"));

        if (jsonObject.has("MaximumDistance"))
            this.setMaximumDistance(jsonObject.optString("MaximumDistance"));

        if (jsonObject.has("vat"))
            this.setVat(jsonObject.optString("vat"));

        if (jsonObject.has("monTime"))
            this.setMonTime(jsonObject.optString("monTime"));

        if (jsonObject.has("tuesTime"))
            this.setTuesTime(jsonObject.optString("tuesTime"));

        if (jsonObject.has("wedTime"))
            this.setWedTime(jsonObject.optString("wedTime"));

        if (jsonObject.has("thurTime"))
            this.setThurTime(jsonObject.optString("thurTime"));

        if (jsonObject.has("friTime"))
            this.setFriTime(jsonObject.optString("friTime"));

        if (jsonObject.has("satTime"))
            this.setSatTime(jsonObject.optString("satTime"));

        if (jsonObject.has("sunTime"))
            this.setSunTime(jsonObject.optString("sunTime"));

        // The three PayPal-related keys are copied independently, so any combination of them may
        // be present or null.
        if (jsonObject.has("paypal"))
            this.setPaypal(jsonObject.optString("paypal"));

        if (jsonObject.has("paypalappid"))
            this.setPaypalappid(jsonObject.optString("paypalappid"));

        if (jsonObject.has("paypal_status"))
            this.setPaypal_status(jsonObject.optString("paypal_status"));

        if (jsonObject.has("delivery_charge"))
            this.setDelivery_charge(jsonObject.optString("delivery_charge"));

        // Short key names here: "lat" and "long" feed setLatitude and setLongitude, so a payload
        // using "latitude" or "longitude" would leave both null.
        if (jsonObject.has("lat"))
            this.setLatitude(jsonObject.optString("lat"));

        if (jsonObject.has("long"))
            this.setLongitude(jsonObject.optString("long"));

        // StoreStatus is stored as received; no interpretation of its value happens here.
        if (jsonObject.has("StoreStatus"))
            this.setStoreStatus(jsonObject.optString("StoreStatus"));

        // Goes through the private setDate1, the only way date1 is ever written.
        if (jsonObject.has("date1"))
            this.setDate1(jsonObject.optString("date1"));

        // time1 and time2 are read last; since every check here is independent, their order has no
        // effect on the result.
        if (jsonObject.has("time1"))
            this.setTime1(jsonObject.optString("time1"));

        if (jsonObject.has("time2"))
            this.setTime2(jsonObject.optString("time2"));
    }
}
