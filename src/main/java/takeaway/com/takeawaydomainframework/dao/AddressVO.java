/*
 * Holds one delivery address that Gson fills from the service JSON and that screens read back
 * through the getters. Only googleAddress is renamed, from google_address. The other fields take
 * the JSON key that matches their field name, which is why user_id keeps its snake-case spelling.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

/**
 * One delivery address of the user. isSelected marks the address chosen in the list; the service
 * does not send it.
 */
public class AddressVO {

    String id;
    String user_id;
    String name;
    String address1;
    String address2;
    String postcode;
    String mobile;
    @SerializedName("google_address")
    String googleAddress;
    /**
     * A boolean that the JSON leaves out keeps its default of false, so every address arrives
     * unselected until a screen calls setSelected.
     */
    boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGoogleAddress() {
        return googleAddress;
    }

    public void setGoogleAddress(String googleAddress) {
        this.googleAddress = googleAddress;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is named after the property selected, while the field keeps its is prefix. Gson
     * reads and writes the field itself, not these accessors.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
