/*
 * Holds one branch's listing data as strings, plus a list of name-and-link entries, through plain
 * getters and setters. Nothing is parsed or validated on the way in. The only logic is in the
 * three buffer-minute getters, which turn null, empty or "0" values into an empty string, so
 * callers can test one sentinel instead of three.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.text.TextUtils;

import java.util.ArrayList;

public class BranchesListVO {

    /**
     * Package-private and uninitialised, so each field reads null until its setter runs; flag-like
     * values such as is_delivery stay strings and are never converted to booleans here.
     */
    String id;
    String name;
    String status;
    String price_visible;
    String is_delivery;
    String is_cool_locker;
    String is_pickup;
    /**
     * Stored and returned by reference with no copy, so changes made through the list returned by
     * the getter show up in this object.
     */
    ArrayList<PdfFiles> pdfFiles;


    /**
     * Raw buffer values exactly as set; read them through the getters below, which normalise them.
     */
    String cool_locker_buffer_minutes;
    String pickup_buffer_minutes;
    String delivery_buffer_minutes;


    public String getIs_pickup() {
        return is_pickup;
    }

    public void setIs_pickup(String is_pickup) {
        this.is_pickup = is_pickup;
    }

    public ArrayList<PdfFiles> getPdfFiles() {
        return pdfFiles;
    }

    public void setPdfFiles(ArrayList<PdfFiles> pdfFiles) {
        this.pdfFiles = pdfFiles;
    }
    public String getCool_locker_buffer_minutes() {
        // Example: "15" is returned as is, while null, "" or "0" all yield "". Only the exact
        // string "0" is filtered, so "00" or " 0" pass through unchanged.
        if (cool_locker_buffer_minutes!=null && !TextUtils.isEmpty(cool_locker_buffer_minutes)
                && !cool_locker_buffer_minutes.equalsIgnoreCase("0")) {
            return cool_locker_buffer_minutes;
        } else {
            return "";
        }
    }

    public void setCool_locker_buffer_minutes(String cool_locker_buffer_minutes) {
        this.cool_locker_buffer_minutes = cool_locker_buffer_minutes;
    }

    /**
     * Same rule as the cool-locker getter: null, empty or "0" becomes "", anything else is
     * returned unchanged.
     */
    public String getPickup_buffer_minutes() {
        if (pickup_buffer_minutes!=null && !TextUtils.isEmpty(pickup_buffer_minutes)
                && !pickup_buffer_minutes.equalsIgnoreCase("0")) {
            return pickup_buffer_minutes;
        } else {
            return "";
        }
    }

    public void setPickup_buffer_minutes(String pickup_buffer_minutes) {
        this.pickup_buffer_minutes = pickup_buffer_minutes;
    }

    public String getDelivery_buffer_minutes() {
        if (delivery_buffer_minutes!=null && !TextUtils.isEmpty(delivery_buffer_minutes)
                && !delivery_buffer_minutes.equalsIgnoreCase("0")) {
            return delivery_buffer_minutes;
        } else {
            return "";
        }
    }

    public void setDelivery_buffer_minutes(String delivery_buffer_minutes) {
        this.delivery_buffer_minutes = delivery_buffer_minutes;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice_visible() {
        return price_visible;
    }

    public void setPrice_visible(String price_visible) {
        this.price_visible = price_visible;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getIs_cool_locker() {
        return is_cool_locker;
    }

    public void setIs_cool_locker(String is_cool_locker) {
        this.is_cool_locker = is_cool_locker;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing BranchesListVO; both fields
     * start null and are plain stored strings.
     */
    public class PdfFiles{

        String name;
        String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
