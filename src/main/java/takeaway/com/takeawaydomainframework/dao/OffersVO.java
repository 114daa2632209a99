/*
 * Holds one offer or voucher record as plain fields with getters and setters, and lets Android
 * pass it between components inside a Parcel. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because a Parcel stores only values, not field names. CREATOR
 * is the entry point the platform uses to rebuild instances. The two Double quantities may be null
 * and travel behind a one-byte presence flag.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class OffersVO implements Parcelable {

    int id;
    String offer_title;
    String company_id;
    String branch_id;
    String condition;
    String offer;
    String type;
    String unit;
    String offer_image;
    String product_name;
    String voucher_code;
    String active_from;
    String active_to;
    String status;
    String imageUrl;
    /**
     * These three flags each travel through the Parcel as a single byte, and isSelected is
     * included like the others.
     */
    boolean isDefaultOffer;
    boolean isVoucher;
    boolean isSelected;

    public Double getCondition_quantity() {
        return condition_quantity;
    }

    public void setCondition_quantity(Double condition_quantity) {
        this.condition_quantity = condition_quantity;
    }

    /**
     * Boxed Double rather than double so a missing quantity can be null; the parcel code keeps
     * null distinct from 0.0 with a flag byte.
     */
    Double condition_quantity;
    Double offer_quantity;

    public OffersVO(){
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. For example, if
     * condition_quantity was null the writer put byte 0 and no double, so this sets null and moves
     * straight to the next flag; reading a double there regardless would shift every later value.
     */
    protected OffersVO(Parcel in) {
        id = in.readInt();
        if (in.readByte() == 0) {
            condition_quantity = null;
        } else {
            condition_quantity = in.readDouble();
        }
        if (in.readByte() == 0) {
            offer_quantity = null;
        } else {
            offer_quantity = in.readDouble();
        }
        // readString gives back null wherever the writer wrote a null string, so null text fields
        // survive the round trip.
        offer_title = in.readString();
        company_id = in.readString();
        branch_id = in.readString();
        condition = in.readString();
        offer = in.readString();
        type = in.readString();
        unit = in.readString();
        offer_image = in.readString();
        product_name = in.readString();
        voucher_code = in.readString();
        active_from = in.readString();
        active_to = in.readString();
        status = in.readString();
        imageUrl = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 the writer emits.
        isDefaultOffer = in.readByte() != 0;
        isVoucher = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    /**
     * This annotation attaches to getId, the next declaration.
     */
    @SuppressWarnings("SimplifiableIfStatement")


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranchId(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public String getActive_from() {
        return active_from;
    }

    public void setActive_from(String active_from) {
        this.active_from = active_from;
    }

    public String getActive_to() {
        return active_to;
    }

    public void setActive_to(String active_to) {
        this.active_to = active_to;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isDefaultOffer() {
        return isDefaultOffer;
    }

    public void setDefaultOffer(boolean defaultOffer) {
        isDefaultOffer = defaultOffer;
    }

    public boolean isVoucher() {
        return isVoucher;
    }

    public void setVoucher(boolean voucher) {
        isVoucher = voucher;
    }

    public Double getOffer_quantity() {
        return offer_quantity;
    }

    public void setOffer_quantity(Double offer_quantity) {
        this.offer_quantity = offer_quantity;
    }

    /**
     * Same effect as setBranchId; both assign branch_id.
     */
    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written contents are file descriptors, which holds for ints,
        // doubles, strings and bytes.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format; adding, removing or reordering a field requires
        // the same change in the Parcel constructor.
        dest.writeInt(id);
        // condition_quantity of 2.5 writes byte 1 then 2.5; null writes only byte 0, so the reader
        // knows whether a double follows.
        if (condition_quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(condition_quantity);
        }
        if (offer_quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offer_quantity);
        }
        dest.writeString(offer_title);
        dest.writeString(company_id);
        dest.writeString(branch_id);
        dest.writeString(condition);
        dest.writeString(offer);
        dest.writeString(type);
        dest.writeString(unit);
        dest.writeString(offer_image);
        dest.writeString(product_name);
        dest.writeString(voucher_code);
        dest.writeString(active_from);
        dest.writeString(active_to);
        dest.writeString(status);
        dest.writeString(imageUrl);
        // Booleans are written as 1 for true and 0 for false, since this code writes them with
        // writeByte.
        dest.writeByte((byte) (isDefaultOffer ? 1 : 0));
        dest.writeByte((byte) (isVoucher ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Android locates this by its exact name, public static final CREATOR, when unparceling
     * OffersVO objects or arrays of them.
     */
    public static final Creator<OffersVO> CREATOR = new Creator<OffersVO>() {
        @Override
        public OffersVO createFromParcel(Parcel in) {
            return new OffersVO(in);
        }

        @Override
        public OffersVO[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when a typed array
            // of offers is read from a Parcel.
            return new OffersVO[size];
        }
    };
}
