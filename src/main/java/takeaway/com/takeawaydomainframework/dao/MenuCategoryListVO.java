/*
 * Holds one menu category together with a nested list of the same type, so a category tree of any
 * depth fits in one object. Gson fills it from JSON, with three fields mapped from snake_case
 * keys. Parcelable lets the whole tree be written to a Parcel and rebuilt from it, with each level
 * going through the same CREATOR. The Parcel constructor and writeToParcel must stay in step field
 * by field.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One menu category with its sub-categories. It is Parcelable so a list of sub-categories can
 * travel in fragment arguments; textColor is the colour of the title text.
 */
public class MenuCategoryListVO implements Parcelable {

    /**
     * Written and read as a Parcel int, and left at 0 when nothing sets it.
     */
    int id;
    @SerializedName("parent_id")
    String parentId;
    String name;
    String imageUrl;
    @SerializedName("text_color")
    String textColor;
    /**
     * May stay null. writeTypedList records a null list as a length of -1, and
     * createTypedArrayList turns that back into null, so a null list survives the round trip.
     */
    @SerializedName("sub_category")
    ArrayList<MenuCategoryListVO> subCategory;

    public MenuCategoryListVO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected MenuCategoryListVO(Parcel in) {
        id = in.readInt();
        parentId = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        textColor = in.readString();
        // Each nested category is rebuilt through CREATOR, which in turn recurses into that
        // category's own sub-categories.
        subCategory = in.createTypedArrayList(MenuCategoryListVO.CREATOR);
    }

    public static final Creator<MenuCategoryListVO> CREATOR = new Creator<MenuCategoryListVO>() {
        @Override
        public MenuCategoryListVO createFromParcel(Parcel in) {
            return new MenuCategoryListVO(in);
        }

        @Override
        public MenuCategoryListVO[] newArray(int size) {
            return new MenuCategoryListVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: one int, four strings, then the typed list.
        // A new field has to go in at the same position in both places.
        dest.writeInt(id);
        dest.writeString(parentId);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(textColor);
        dest.writeTypedList(subCategory);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public ArrayList<MenuCategoryListVO> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(ArrayList<MenuCategoryListVO> subCategory) {
        this.subCategory = subCategory;
    }
}
