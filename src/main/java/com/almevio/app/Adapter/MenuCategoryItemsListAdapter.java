/*
 * Fills a ListView with the menu items of one category. Each row shows the name, a price with
 * currency symbols when the activity's flag allows it, and an information icon when the item has a
 * description. Tapping the row wraps the item and a CalCVO shared by the whole adapter in a
 * SelectedMenuItemVO, then opens the add-unit screen with a copy of the item; the icon opens the
 * item details. pickedMenu offers a dialog flow that fills that same CalCVO with the item's base
 * price, then either writes the item to the cart database or opens the add-to-cart screen. The
 * context must be a HomeActivity, since navigation and the price flag come from it.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class MenuCategoryItemsListAdapter extends BaseAdapter {
    Context context;
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;
    /**
     * One instance is reused by every row tap and dialog choice, and pickedMenu overwrites its
     * prices, so a SelectedMenuItemVO sees whatever the latest pickedMenu call stored.
     */
    CalCVO calCModel;
    /**
     * The inflater of this adapter's own activity.
     */
    private LayoutInflater inflater = null;
    public MenuCategoryItemsListAdapter(Activity context, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList) {
        this.context = context;
        this.menuCategoryListItemsVOArrayList = menuCategoryListItemsVOArrayList;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        calCModel=new CalCVO();
    }


    @Override
    public int getCount() {
        // Null and empty lists both count as zero rows.
        if (menuCategoryListItemsVOArrayList != null && menuCategoryListItemsVOArrayList.size() > 0)
            return menuCategoryListItemsVOArrayList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the menu item; the listeners below index
        // the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Replaces the list reference and redraws every row from the new list.
     */
    public void refreshList(ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList) {
        this.menuCategoryListItemsVOArrayList = menuCategoryListItemsVOArrayList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder in the tag, so views are looked up only once per
        // inflated row.
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            convertView = inflater.inflate(R.layout.row_menu_category_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Each bind writes the application's current branch id into the item itself, so the item
        // carries it when a tap copies it or passes it on.
        menuCategoryListItemsVOArrayList.get(position).setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));

        holder.textMenuCatList.setText(Utility.upperStringConverter(menuCategoryListItemsVOArrayList.get(position).getName()));
        // The price string must parse as a number: a null or non-numeric price makes parseDouble
        // throw during binding.
        Double valRate = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());

        // Only a flag of exactly "1" shows the price; any other value clears it, and a null flag
        // leaves whatever text the recycled row had. For example, price "7.5" is formatted with
        // Locale.US as "7.50", then written as left symbol + "7.50" + space + right symbol, both
        // symbols read from shared preferences.
        String price_visible = ((HomeActivity) context).price_visible;
        if (price_visible != null) {
            if (price_visible.equals("1")) {
                holder.textMenuPriceCatList.setText(SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(String.format(Locale.US, "%.2f", valRate)) + " " + SharedPrefrences.getString("company_currency_symbol_right"));
            }else {
                holder.textMenuPriceCatList.setText("");
            }
        }

        if (valRate == 0) {
            holder.textMenuPriceCatList.setVisibility(View.VISIBLE);
        } else {
            holder.textMenuPriceCatList.setVisibility(View.VISIBLE);

        }
        // The icon appears only when the description is non-null and non-empty.
        if (TextUtils.isEmpty(menuCategoryListItemsVOArrayList.get(position).description)) {
            holder.imgInformation.setVisibility(View.GONE);
        } else {
            holder.imgInformation.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's position and is replaced on every bind, so a recycled
        // row opens its current item.
        holder.imgInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) context).navigateToItemDetailsFragment(menuCategoryListItemsVOArrayList.get(position));
            }
        });

        // The row's position travels in the view tag, and the listener reads it back at tap time.
        holder.parentLayout.setTag(position);
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The add-unit screen receives the list's own item inside SelectedMenuItemVO plus
                // a separate object from createObjectCopy, along with quantity 1, false and the
                // row position.
                SelectedMenuItemVO selectedMenuItemModel = new SelectedMenuItemVO();
                selectedMenuItemModel.setCalCVO(calCModel);

                selectedMenuItemModel.setMenuItem(menuCategoryListItemsVOArrayList.get(pos));
                String itemRate = selectedMenuItemModel.getMenuItem().getPrice();

                Double.parseDouble(itemRate);

                String itemName = "";
                if (menuCategoryListItemsVOArrayList.get(pos).getName() != null) {
                    itemName = menuCategoryListItemsVOArrayList.get(pos).getName();
                } else {
                    itemName = context.getResources().getString(R.string.cart);
                }
                ((HomeActivity) context).navigateToAddUnitFragment(selectedMenuItemModel, context, createObjectCopy(menuCategoryListItemsVOArrayList.get(pos)), 1, false, pos);

            }
        });

        return convertView;
    }

    /**
     * Builds a new MenuCategoryListItemsVO and sets each listed property from the source's getter.
     * Assigning properties on the copy through its setters leaves the source's own fields alone,
     * and properties not listed keep the values of a fresh instance.
     */
    private MenuCategoryListItemsVO createObjectCopy(final MenuCategoryListItemsVO source) {
        MenuCategoryListItemsVO copy = new MenuCategoryListItemsVO();
        copy.setPrice(source.getPrice());
        copy.setOptions(source.getOptions());
        copy.setAllergyInfo(source.getAllergyInfo());
        copy.setApplyImage(source.getApplyImage());
        copy.setAttributes(source.getAttributes());
        copy.setBranchId(source.getBranchId());
        copy.setCartId(source.getCartId());
        copy.setCategoryId(source.getCategoryId());
        copy.setCompanyId(source.getCompanyId());
        copy.setDescription(source.getDescription());
        copy.setId(source.getId());
        copy.setImage(source.getImage());
        copy.setImageUrl(source.getImageUrl());
        copy.setIsAttribute(source.getIsAttribute());
        copy.setName(source.getName());
        copy.setParentId(source.getParentId());
        copy.setStatus(source.getStatus());
        copy.setToppings(source.getToppings());
        copy.setQuantitiesList(source.getQuantitiesList());
        copy.setUnitQuantity(source.getUnitQuantity());
        return copy;
    }

    public void pickedMenu(final int position) {
        // The try covers only building and showing the dialog; a choice runs later in onClick,
        // outside it.
        try {
            // The tapped choice is identified by comparing its label with these same string
            // resources, so the three labels must differ.
            final CharSequence[] items = {context.getString(R.string.add_to_cart), context.getString(R.string.information), context.getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.menu));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    // This runs for every choice, Cancel included, and resets the shared CalCVO to
                    // the item's base price with no attribute or topping cost. For example, price
                    // "4.50" gives an item price and total price of 4.5.
                    calCModel.setItemPrice(Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()));
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setTotalPrice(calCModel.getItemPrice());//this is total amount like attributes + toppings + menuitem
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));

                    SelectedMenuItemVO selectedMenuItemModel = new SelectedMenuItemVO();
                    selectedMenuItemModel.setCalCVO(calCModel);
                    selectedMenuItemModel.setMenuItem(menuCategoryListItemsVOArrayList.get(position));

                    // Add-to-cart stores the item id and prepared selection through DBCartAdapter
                    // and then calls the activity's setValueInCartWithVibration. Information
                    // passes the list's own item, not a copy, to the add-to-cart screen with
                    // quantity 1.
                    if (items[which].equals(context.getString(R.string.add_to_cart))) {
                        DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                        dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemModel, false);
                        ((HomeActivity) context).setValueInCartWithVibration();
                    } else if (items[which].equals(context.getString(R.string.information))) {
                        ((HomeActivity) context).navigateToAddToCartFragment(selectedMenuItemModel, context, menuCategoryListItemsVOArrayList.get(position), 1, false);
                    } else if (items[which].equals(context.getString(R.string.cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ViewHolder {
        @BindView(R.id.text_menuCatList)
        TextView textMenuCatList;
        @BindView(R.id.text_menuPriceCatList)
        TextView textMenuPriceCatList;
        @BindView(R.id.imgInformation)
        ImageView imgInformation;
        @BindView(R.id.image_menuAddCatList)
        ImageView imageMenuAddCatList;
        @BindView(R.id.parentLayout)
        LinearLayout parentLayout;

        public ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields through
            // MenuCategoryItemsListAdapter$ViewHolder_ViewBinding, which throws if an id is
            // missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
