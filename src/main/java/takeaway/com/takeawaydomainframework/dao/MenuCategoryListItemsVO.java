/*
 * Carries a menu item between Gson, the cart code and screens, and lets it travel in an Intent or
 * Bundle as a Parcelable. writeToParcel and the Parcel constructor form a pair that must list the
 * fields in the same order, with matching read and write calls, and CREATOR is the entry Android
 * uses to rebuild the item. The nested types are Serializable rather than Parcelable, so the lists
 * and the branch go through Java serialization inside the parcel. Each nested type is a plain
 * holder, and its selection flag is set on the client after loading.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One menu item as the item list, search and cart screens use it. Prices and flags stay the text
 * the service sends; is_unit, max_limit and min_limit are ints. The nested lists (attributes with
 * their groups, toppings, options with their values, preset quantities) come with the item from
 * the service, or from the cart tables through DBCartAdapter. id, description, max_limit and
 * min_limit are public because screens read them directly.
 */
public class MenuCategoryListItemsVO implements Parcelable {

    public String id;
    @SerializedName("parent_id")
    String parentId;
    @SerializedName("category_id")
    String categoryId;
    @SerializedName("company_id")
    String companyId;
    @SerializedName("branch_id")
    String branchId;
    String name;
    public String description;
    @SerializedName("allergy_info")
    String allergyInfo;
    String price;
    String image;
    String imageUrl;
    @SerializedName("apply_image")
    String applyImage;
    @SerializedName("is_attribute")
    String isAttribute;
    String status;
    /**
     * These ints read 0 when the reply leaves them out, which is the same as a real zero, so a
     * missing limit cannot be told apart from a limit of zero.
     */
    int is_unit;
    public int max_limit;
    public int min_limit;
    String calculation_type;
    @SerializedName("unit_quantity")
    String unitQuantity;
    /**
     * cartId has no annotation, so Gson fills it only from a key named cartId. Otherwise it stays
     * 0 until a caller sets it.
     */
    int cartId;
    /**
     * The element types matter twice over. Gson builds each element as the declared class, and
     * parceling needs that class to be Serializable.
     */
    ArrayList<MenuAttributes> attributes;
    ArrayList<MenuToppings> toppings;
    ArrayList<Options> options;
    /**
     * The JSON key is quantities, while the field and its accessors use quantitiesList.
     */
    @SerializedName("quantities")
    ArrayList<Quantities> quantitiesList;
    /**
     * The branch is written whole through writeSerializable, so Branch and anything added to it
     * must stay Serializable.
     */
    Branch branch;

    /**
     * Gson and callers use this no-argument constructor. Declaring the Parcel constructor removes
     * Java's implicit default one, so without this there would be no way to build an empty item.
     */
    public MenuCategoryListItemsVO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The nested lists travel as
     * lists of Serializable entries.
     */
    @SuppressWarnings("unchecked")
    protected MenuCategoryListItemsVO(Parcel in) {
        // A Parcel holds no field names, only a sequence, so reading one field out of turn shifts
        // every later value into the wrong field.
        id = in.readString();
        parentId = in.readString();
        categoryId = in.readString();
        companyId = in.readString();
        branchId = in.readString();
        name = in.readString();
        description = in.readString();
        allergyInfo = in.readString();
        price = in.readString();
        image = in.readString();
        imageUrl = in.readString();
        applyImage = in.readString();
        isAttribute = in.readString();
        status = in.readString();
        // The three ints and cartId use readInt to match writeInt; a readString here would
        // misalign everything read after it.
        is_unit = in.readInt();
        max_limit = in.readInt();
        min_limit = in.readInt();
        calculation_type = in.readString();
        unitQuantity = in.readString();
        cartId = in.readInt();
        // readArrayList returns a raw ArrayList, which is why the unchecked warning is suppressed,
        // and nothing checks that the entries match the declared element type. The class loader of
        // this class is passed so the nested classes can be resolved while they are deserialized.
        attributes = in.readArrayList(getClass().getClassLoader());
        toppings = in.readArrayList(getClass().getClassLoader());
        options = in.readArrayList(getClass().getClassLoader());
        // A list written as null comes back null rather than empty, so callers still need null
        // checks after a round trip.
        quantitiesList = in.readArrayList(getClass().getClassLoader());
        // readSerializable returns null for a null branch, and otherwise a new object built by
        // deserialization rather than the original instance.
        branch = (Branch) in.readSerializable();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a parcel,
     * so it must stay public, static and named this way.
     */
    public static final Creator<MenuCategoryListItemsVO> CREATOR = new Creator<MenuCategoryListItemsVO>() {
        @Override
        public MenuCategoryListItemsVO createFromParcel(Parcel in) {
            return new MenuCategoryListItemsVO(in);
        }

        // newArray only allocates an empty array of the requested size; the framework fills it.
        @Override
        public MenuCategoryListItemsVO[] newArray(int size) {
            return new MenuCategoryListItemsVO[size];
        }
    };

    /**
     * Zero because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order below is the contract with the Parcel constructor. Any field that is added,
     * removed or moved must change in both places at once.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is never read; every field is written the same way, whatever the context.
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(categoryId);
        dest.writeString(companyId);
        dest.writeString(branchId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(allergyInfo);
        dest.writeString(price);
        dest.writeString(image);
        dest.writeString(imageUrl);
        dest.writeString(applyImage);
        dest.writeString(isAttribute);
        dest.writeString(status);
        dest.writeInt(is_unit);
        dest.writeInt(max_limit);
        dest.writeInt(min_limit);
        dest.writeString(calculation_type);
        dest.writeString(unitQuantity);
        dest.writeInt(cartId);
        // writeList writes each Serializable entry through Java serialization, so a nested type
        // that held a field that is not serializable would throw here at runtime.
        dest.writeList(attributes);
        dest.writeList(toppings);
        dest.writeList(options);
        dest.writeList(quantitiesList);
        dest.writeSerializable(branch);
    }

    /**
     * getId and the public id field share the same storage, so either route reads or changes the
     * same value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAllergyInfo() {
        return allergyInfo;
    }

    public void setAllergyInfo(String allergyInfo) {
        this.allergyInfo = allergyInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getApplyImage() {
        return applyImage;
    }

    public void setApplyImage(String applyImage) {
        this.applyImage = applyImage;
    }

    public String getIsAttribute() {
        return isAttribute;
    }

    public void setIsAttribute(String isAttribute) {
        this.isAttribute = isAttribute;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_unit() {
        return is_unit;
    }

    public void setIs_unit(int is_unit) {
        this.is_unit = is_unit;
    }

    /**
     * Nothing checks that max_limit is at least min_limit; a caller gets back whatever the service
     * or a setter stored.
     */
    public int getMax_limit() {
        return max_limit;
    }

    public void setMax_limit(int max_limit) {
        this.max_limit = max_limit;
    }

    public int getMin_limit() {
        return min_limit;
    }

    public void setMin_limit(int min_limit) {
        this.min_limit = min_limit;
    }

    public String getCalculation_type() {
        return calculation_type;
    }

    public void setCalculation_type(String calculation_type) {
        this.calculation_type = calculation_type;
    }

    public String getUnitQuantity() {
        return unitQuantity;
    }

    public void setUnitQuantity(String unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    /**
     * The getters return the live lists, so changes a caller makes to them also change this item.
     */
    public ArrayList<MenuAttributes> getAttributes() {
        return attributes;
    }

    /**
     * The list is stored as given, not copied, so the caller and this item share it afterwards.
     */
    public void setAttributes(ArrayList<MenuAttributes> attributes) {
        this.attributes = attributes;
    }

    public ArrayList<MenuToppings> getToppings() {
        return toppings;
    }

    public void setToppings(ArrayList<MenuToppings> toppings) {
        this.toppings = toppings;
    }

    public ArrayList<Options> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Options> options) {
        this.options = options;
    }

    public ArrayList<Quantities> getQuantitiesList() {
        return quantitiesList;
    }

    public void setQuantitiesList(ArrayList<Quantities> quantitiesList) {
        this.quantitiesList = quantitiesList;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    /**
     * One attribute of an item (for example a size) with its group of choices. The choices have
     * the topping shape, with their label in value.
     */
    public static class MenuAttributes implements Serializable {

        /**
         * Gson fills this class along with the item, and it travels in the parcel, together with
         * its group list, through serialization.
         */
        String id;
        @SerializedName("parent_id")
        String parentId;
        String name;
        /**
         * Each group entry is a MenuToppings, so it has the same fields as a topping, including
         * price, calculation_type and isSelected.
         */
        @SerializedName("attributes_group")
        ArrayList<MenuToppings> attributesGroup;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<MenuToppings> getAttributesGroup() {
            return attributesGroup;
        }

        public void setAttributesGroup(ArrayList<MenuToppings> attributesGroup) {
            this.attributesGroup = attributesGroup;
        }
    }

    /**
     * An extra topping, or one choice inside an attribute group. calculation_type "2" means the
     * price counts once per unit. isSelected is the user's choice.
     */
    public static class MenuToppings implements Serializable {

        String id;
        @SerializedName("parent_id")
        String parentId;
        String name;
        String value;
        /**
         * The price stays text. Nothing here checks its format or turns it into a number.
         */
        String price;
        String status;
        String calculation_type;
        /**
         * isSelected defaults to false and is not transient, so a choice made on the client is
         * serialized along with the rest when the item is parceled.
         */
        boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCalculation_type() {
            return calculation_type;
        }

        public void setCalculation_type(String calculation_type) {
            this.calculation_type = calculation_type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }

    /**
     * An option of an item with its values.
     */
    public static class Options implements Serializable {

        String id;
        @SerializedName("parent_id")
        String parentId;
        String title;
        String choice;
        /**
         * option_values is mapped to optionValues. An option whose reply lacks that key holds
         * null, not an empty list.
         */
        @SerializedName("option_values")
        ArrayList<OptionValues> optionValues;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public ArrayList<OptionValues> getOptionValues() {
            return optionValues;
        }

        public void setOptionValues(ArrayList<OptionValues> optionValues) {
            this.optionValues = optionValues;
        }

        /**
         * One value of an option. isSelected is the user's choice.
         */
        public static class OptionValues implements Serializable {

            String id;
            /**
             * Here the field is spelled parentID, unlike parentId in the other nested types, and
             * its accessors follow that spelling.
             */
            @SerializedName("parent_id")
            String parentID;
            String title;
            /**
             * This flag is part of the serialized option list, so a selection made before the item
             * is passed along is kept.
             */
            boolean isSelected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParentID() {
                return parentID;
            }

            public void setParentID(String parentID) {
                this.parentID = parentID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                this.isSelected = selected;
            }
        }
    }

    /**
     * One preset quantity of an item sold by unit, for example 250 with the abbreviation g. select
     * marks the preset shown as chosen.
     */
    public static class Quantities implements Serializable {

        /**
         * Both values stay text; nothing here parses the quantity as a number.
         */
        String quantity_value;
        String quantity_abbreviations;
        /**
         * This field has no annotation, so Gson fills it only from a key named select. Otherwise
         * it starts false until the screen sets it.
         */
        boolean select;

        public String getQuantity_value() {
            return quantity_value;
        }

        public void setQuantity_value(String quantity_value) {
            this.quantity_value = quantity_value;
        }

        public String getQuantity_abbreviations() {
            return quantity_abbreviations;
        }

        public void setQuantity_abbreviations(String quantity_abbreviations) {
            this.quantity_abbreviations = quantity_abbreviations;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * The branch an item belongs to, as the service sends it with the item.
     */
    public static class Branch implements Serializable {

        /**
         * Only name and address are kept; by default Gson skips any other branch keys in the
         * reply.
         */
        String name;
        String address;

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
    }
}
