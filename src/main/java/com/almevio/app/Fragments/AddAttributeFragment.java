/*
 * Lets the user choose attribute toppings for one menu item and adds that item to the cart kept by
 * DBCartAdapter. newInstance packs the item as JSON together with the unit price, base total and
 * quantity. onCreate decodes these values, and onViewCreated loads the image and fills the
 * RecyclerView with one flat topping list. The add button and the "Nein" checkbox both call
 * addToCartClicked, which prices the selected toppings and then either merges with a cart row that
 * has the same item and selected topping ids or inserts a new row. Afterwards it refreshes the
 * cart counter in HomeActivity and pops two back-stack entries.
 */
package com.almevio.app.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.AddAttributeAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class AddAttributeFragment extends HomeBaseFragment {

    private static final String ARG_PARAM_DATA = "data_string";
    private static final String ARG_PARAM_PRICE_ITEM = "price_item";
    private static final String ARG_PARAM_TOTAL_PRICE = "total_price";
    private static final String ARG_PARAM_ITEM_QTY = "item_qty";
    public static final String TAG = "39483478";



    private AddAttributeAdapter addAttributeAdapter;
    /**
     * Filled in onCreate from the decoded item; setUpRecyclerView reads its attribute groups.
     */
    private List<MenuCategoryListItemsVO.MenuAttributes> attributesList = new ArrayList<>();
    /**
     * Stays null until onCreate decodes non-empty data. onViewCreated, addToCartClicked and the
     * toolbar title all dereference it.
     */
    private MenuCategoryListItemsVO menuCategoryListItemsVO = null;
  @BindView(R.id.cbNein) CheckBox cbNein;
  @BindView(R.id.image_item) ImageView image_item;
  @BindView(R.id.text_item_title) TextView text_item_title;
  @BindView(R.id.rViewAttribute) RecyclerView rViewAttribute;
  @BindView(R.id.txtAddToCart) TextView txtAddToCart;
  /**
   * priceItem is the price of one unit, totalPrice the base total passed in without toppings, and
   * qty the chosen quantity.
   */
  double priceItem,totalPrice;
  int qty;
  CalCVO calCModel;
  DBCartAdapter dbCartAdapter;
  /**
   * The matching cart row found in addToCartClicked, or null when none has been found.
   */
  SelectedMenuItemVO menuItemVONeed = null;
  String currentMenuId;
    public AddAttributeFragment() {}

    /**
     * paramDataString must be the JSON of a MenuCategoryListItemsVO, which onCreate decodes with
     * Gson.
     */
    public static AddAttributeFragment newInstance(String paramDataString, double price, double totalPrice, int qty) {
        AddAttributeFragment fragment = new AddAttributeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_DATA, paramDataString);
        args.putDouble(ARG_PARAM_PRICE_ITEM, price);
        args.putDouble(ARG_PARAM_TOTAL_PRICE, totalPrice);
        args.putInt(ARG_PARAM_ITEM_QTY, qty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String menuCategoryListItem = getArguments().getString(ARG_PARAM_DATA);
            priceItem = getArguments().getDouble(ARG_PARAM_PRICE_ITEM);
            totalPrice = getArguments().getDouble(ARG_PARAM_TOTAL_PRICE);
            qty = getArguments().getInt(ARG_PARAM_ITEM_QTY);
            // Null or empty data leaves menuCategoryListItemsVO null and attributesList empty.
            if (menuCategoryListItem != null && !TextUtils.isEmpty(menuCategoryListItem)) {
                menuCategoryListItemsVO = new Gson().fromJson(menuCategoryListItem, MenuCategoryListItemsVO.class);
                attributesList.clear();
                // addAll throws if the decoded item has a null attribute list.
                attributesList.addAll(menuCategoryListItemsVO.getAttributes());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        calCModel = new CalCVO();
        // The image is loaded only for a non-empty URL. The placeholder shows while loading and on
        // error.
        if (menuCategoryListItemsVO.getImageUrl() != null && !TextUtils.isEmpty(menuCategoryListItemsVO.getImageUrl())) {
            Picasso.with(getContext()).load(menuCategoryListItemsVO.getImageUrl()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(image_item);

        }

        if (!TextUtils.isEmpty(menuCategoryListItemsVO.getDescription())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            } else {
            }
        }

        // The adapter must exist before any click, because addToCartClicked reads its items.
        setUpRecyclerView();
        txtAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCartClicked(false);
            }
        });

        // Tapping the checkbox adds the item with every topping deselected first.
        cbNein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCartClicked(true);
            }
        });

    }

    /**
     * Sums the selected topping prices. Calculation type "2" is charged per unit, and any other
     * type once. For example, with qty 3 and a selected price of "0.50", type "2" adds 1.50 and
     * another type adds 0.50; a base total of 12.0 then gives 13.5. A price that is not numeric
     * makes parseDouble throw.
     */
    private void addToCartClicked(boolean isNein) {

        double attributesPrice = 0.0;
        List<MenuCategoryListItemsVO.MenuToppings> menuToppings = addAttributeAdapter.getItems();
        if(isNein)
        {
            for (MenuCategoryListItemsVO.MenuToppings menuToppingsLoop : menuToppings) {
                menuToppingsLoop.setSelected(false);
            }
        }
        for (MenuCategoryListItemsVO.MenuToppings toppingsLoop : menuToppings) {
            if (toppingsLoop.isSelected()) {
                if (toppingsLoop.getCalculation_type().equals("2")) {
                    attributesPrice = attributesPrice + (qty * Double.parseDouble(toppingsLoop.getPrice()));
                } else {
                    attributesPrice = attributesPrice + Double.parseDouble(toppingsLoop.getPrice());
                }

            }
        }
        Log.d("123456 - rey -- ",""+attributesPrice);
        dbCartAdapter= new DBCartAdapter(getContext());
        SelectedMenuItemVO menuItemVO = new SelectedMenuItemVO();
        calCModel = new CalCVO();
        calCModel.setItemPrice(priceItem);
        calCModel.setAttributePrice(attributesPrice);
        calCModel.setExtraToppingPrice(0);
        calCModel.setBranch_name(menuCategoryListItemsVO.getBranch().getName());
        calCModel.setBranch_address(menuCategoryListItemsVO.getBranch().getAddress());
        calCModel.setIsUnit(menuCategoryListItemsVO.getIs_unit());
        calCModel.setTotalItemValue(qty);
        calCModel.setTotalPrice(totalPrice + attributesPrice);
        calCModel.setQuanitity(qty);
        calCModel.setBranchId(String.valueOf(((MintRoomApplication)
          getActivity().getApplicationContext()).getBranchId()));
        menuItemVO.setCalCVO(calCModel);
        menuItemVO.setMenuItem(menuCategoryListItemsVO);
        currentMenuId = menuCategoryListItemsVO.getId();

        // Cart rows are read for the current branch id only.
        ArrayList<SelectedMenuItemVO> cartItemList = dbCartAdapter.
          getSelectedMenusToCart(String.valueOf(((MintRoomApplication)
            getActivity().getApplicationContext()).getBranchId()));
        List<String> savedAttributesIds = new ArrayList<>();
        int savedQuantity = 0;

        List<String> currentAttributesIds = new ArrayList<>();
        // Topping ids are collected in attribute order, then group order, and the comparison below
        // depends on that order.
        for (MenuCategoryListItemsVO.MenuAttributes attributes : menuCategoryListItemsVO.getAttributes()) {
            List<MenuCategoryListItemsVO.MenuToppings> menuToppingsIn = attributes.getAttributesGroup();
            for (MenuCategoryListItemsVO.MenuToppings toppings : menuToppingsIn) {
                if (toppings.isSelected()) {
                    currentAttributesIds.add(toppings.getId());
                }
            }
        }

        // A row matches only when its item id is equal and its selected topping id list is equal
        // in the same order, as List.equals requires. If several rows match, the last one found is
        // kept.
        for (SelectedMenuItemVO menuItemVOIn : cartItemList) {
            if (menuItemVOIn.getMenuItem().getId().equals(menuCategoryListItemsVO.getId())) {
                List<String> rowAttributesIds = new ArrayList<>();
                for (MenuCategoryListItemsVO.MenuAttributes attributes : menuItemVOIn.getMenuItem().getAttributes()) {
                    List<MenuCategoryListItemsVO.MenuToppings> menuToppingsIn = attributes.getAttributesGroup();
                    for (MenuCategoryListItemsVO.MenuToppings toppings : menuToppingsIn) {
                        if (toppings.isSelected()) {
                            rowAttributesIds.add(toppings.getId());
                        }
                    }
                }
                if (currentAttributesIds.equals(rowAttributesIds)) {
                    savedQuantity = menuItemVOIn.getCalCVO().getTotalItemValue();
                    menuItemVONeed = menuItemVOIn;
                }
            }
        }
        // With no matching row, the item is stored as a new cart row.
        if (menuItemVONeed == null) {
            dbCartAdapter.setMenuItems(menuCategoryListItemsVO.getId(), menuItemVO, false);
        } else {
            menuItemVONeed.getMenuItem().getAttributes().get(0).getAttributesGroup();
            for (MenuCategoryListItemsVO.MenuAttributes attributes : menuItemVONeed.getMenuItem().getAttributes()) {
                List<MenuCategoryListItemsVO.MenuToppings> menuToppingsIn = attributes.getAttributesGroup();
                for (MenuCategoryListItemsVO.MenuToppings toppings : menuToppingsIn) {
                    if (toppings.isSelected()) {
                        savedAttributesIds.add(toppings.getId());
                    }
                }
            }
            if (currentAttributesIds.equals(savedAttributesIds)) {
                // The new quantity adds to the saved one, and the total is recomputed. For
                // example, a saved qty of 2 plus 1 gives 3. With a priceItem of 5.0 and a per-unit
                // topping of 0.5, the total is 3*5.0 + 1.5 = 16.5; a flat topping of 0.5 would
                // give 15.5.
                int sum = savedQuantity + menuItemVO.getCalCVO().getTotalItemValue();
                menuItemVONeed.setQuanitity(sum);
                menuItemVONeed.getCalCVO().setQuanitity(sum);
                menuItemVONeed.getCalCVO().setTotalItemValue(sum);
                double newsum = 0;
                for (MenuCategoryListItemsVO.MenuToppings menuToppingsLoop : menuToppings) {
                    if (menuToppingsLoop.isSelected()) {
                        if (menuToppingsLoop.getCalculation_type().equals("2")) {
                            newsum =newsum +( sum * (Double.parseDouble(menuToppingsLoop.getPrice())));
                        } else {
                            newsum =newsum + Double.parseDouble(menuToppingsLoop.getPrice());

                        }

                    }
                }
                Log.d("123456 - rey -- ",""+newsum);
                menuItemVONeed.getCalCVO().setTotalPrice(sum * (priceItem) + newsum);
                // Writes the merged quantity and total back to the existing row instead of adding
                // a second row.
                dbCartAdapter.manipulateMenuItemDetailInCart(menuItemVONeed);
            } else {
                dbCartAdapter.setMenuItems(menuCategoryListItemsVO.getId(), menuItemVO, false);
            }
        }
        ((HomeActivity) getActivity()).setValueInCartWithVibration();
        // Two pops are issued, so the screen shown next lies two back-stack entries below this
        // one.
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Flattens every attribute group of attributesList into one topping list for the adapter, in
     * attribute order and then group order.
     */
    private void setUpRecyclerView() {
        MenuCategoryListItemsVO.MenuToppings neinTopping = new MenuCategoryListItemsVO.MenuToppings();
        List<MenuCategoryListItemsVO.MenuToppings> allToppings=new ArrayList<>();
        neinTopping.setId("0");
        neinTopping.setValue("Nein");
        neinTopping.setPrice("0.0");
        ArrayList<MenuCategoryListItemsVO.MenuAttributes> attributes = new ArrayList<>();
        for (MenuCategoryListItemsVO.MenuAttributes attr : attributesList) {
            attributes.add(attr);
        }
        for (MenuCategoryListItemsVO.MenuAttributes menuAttributesLoop : attributes) {
            List<MenuCategoryListItemsVO.MenuToppings> menuToppings = menuAttributesLoop.getAttributesGroup();
            for (MenuCategoryListItemsVO.MenuToppings topping : menuToppings) {
                allToppings.add(topping);
            }
        }
        Log.d("11111111",new Gson().toJson(attributes));
        addAttributeAdapter = new AddAttributeAdapter(getContext(), allToppings);
        rViewAttribute.setHasFixedSize(true);
        rViewAttribute.setLayoutManager(new LinearLayoutManager(getContext()));
        rViewAttribute.setAdapter(addAttributeAdapter);
    }

    /**
     * Inflates the same layout that getLayoutResource reports.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_attribute, container, false);
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_attribute;
    }

    /**
     * The title is the decoded item's name, so it needs the data read in onCreate.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return menuCategoryListItemsVO.getName();
        }
        @Override
        public int getMenuResource() {
            return 0;
        }
        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }
        @Override
        public boolean hasBackButton() {
            return true;
        }
        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };

}
