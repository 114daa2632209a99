/*
 * Lets the user choose a quantity for one menu item, either by tapping a preset row or by typing a
 * number, then either opens an attribute screen or writes the item into the cart. setArgumentUI
 * must run before the view is created, because onViewCreated and the toolbar title read the
 * objects it stores. Tapping a preset row calls listItemClick, and the add button runs
 * enableCodeForAttributeManager. That method checks the quantity against the item's limits, works
 * out a price per unit and adds the quantity to any cart row that has the same item id.
 */
package com.almevio.app.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.DyanamicQtyAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class AddUnitDynamicQtyFragment extends HomeBaseFragment implements DyanamicQtyAdapter.iWhenListItemClick {

    public static final String TAG = "76827654";
    /**
     * Menu list taken from the application object; position indexes into it, and every price and
     * attribute lookup reads the entry at that index.
     */
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;
    /**
     * Replaced with a new object on each cart write, so it only ever holds the last value written.
     */
    CalCVO calCModel;
    /**
     * Read from the item in onViewCreated: 1 means the price is per piece, 0 means the price is
     * divided by 1000 per unit, and any other value gives a price of 0.
     */
    int unittype=0;
    @BindView(R.id.etAddcard)
    EditText etAddcard;
    @BindView(R.id.rViewDynamicQty)
    RecyclerView rViewDynamicQty;
    /**
     * Only passed on to the application object in setArgumentUI; nothing else in this class reads
     * it.
     */
    boolean isEditing=false;
    /**
     * Stored in setArgumentUI but never read; the quantity that is used comes from etAddcard or
     * selectedItemNumber.
     */
    int quantity=1;
    @BindView(R.id.txtAddToCart)
    TextView txtAddToCart;
    MenuCategoryListItemsVO menuCategoryListVOs;
    Context context;
    /**
     * Preset quantity kept as text. It starts as the last entry of the quantities list and is
     * replaced by listItemClick; it is parsed with Integer.parseInt only when the text field is
     * empty.
     */
    String selectedItemNumber;
    SelectedMenuItemVO selectedMenuItem;
    /**
     * Index into menuCategoryListItemsVOArrayList, not into the preset quantities list.
     */
    int position;

    /**
     * Must be called before the fragment is shown. The context must be a HomeActivity whose
     * application object is a MintRoomApplication, because both are cast later.
     */
    public void setArgumentUI(SelectedMenuItemVO selectedMenuItem,Context context, MenuCategoryListItemsVO menuCategoryListVOs,int quantity,boolean isEditing,int position){
        this.context=context;
        this.menuCategoryListVOs=menuCategoryListVOs;
        this.isEditing=isEditing;
        this.quantity=quantity;
        this.selectedMenuItem=selectedMenuItem;
        this.position=position;
        // Read once here, so the list must already be filled in the application object and must
        // hold an entry at position.
        menuCategoryListItemsVOArrayList=((MintRoomApplication)context.getApplicationContext()).getMenuCategoryListItemsVOArrayList();
        ((MintRoomApplication) context.getApplicationContext()).setEditingCart(isEditing);
    }
    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Created along with the fragment, but getToolbarTitle reads selectedMenuItem only when it is
     * called, so it needs setArgumentUI to have run first.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler=new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return selectedMenuItem.getMenuItem().getName();
        }

        @Override
        public int getMenuResource() {
            // Returns 0 as the menu resource, which matches hasMenu returning false.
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

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_unit_dynamic_qty;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // Bind the views before anything below touches etAddcard, rViewDynamicQty or txtAddToCart;
       // otherwise those fields are still null.
       ButterKnife.bind(this,view);

       // If menuItem is null, unittype stays 0 and the price is divided by 1000. The add button
       // still reads menuItem's limits, though.
       if (selectedMenuItem.menuItem!=null){
            unittype = selectedMenuItem.menuItem.getIs_unit();
        }
        // The last preset becomes the default. For example, with presets "100", "250" and "500",
        // pressing add without a tap or typed text uses 500.
        if (menuCategoryListVOs.getQuantitiesList()!=null && menuCategoryListVOs.getQuantitiesList().size()>0){
            selectedItemNumber=menuCategoryListVOs.getQuantitiesList().
                    get(menuCategoryListVOs.getQuantitiesList().size()-1).getQuantity_value();
        }
        String unitQuantity = menuCategoryListVOs.getUnitQuantity();
        // The hint ends with the item's unit quantity in parentheses. If getUnitQuantity returns
        // null, the hint shows the text "null".
        etAddcard.setHint("Hier eingeben (in "+unitQuantity+")");

         // With no presets, no adapter is set and selectedItemNumber stays null, so the user has
         // to type a value.
         if (menuCategoryListVOs.getQuantitiesList()!=null && menuCategoryListVOs.getQuantitiesList().size()>0){
            rViewDynamicQty.setHasFixedSize(true);
            rViewDynamicQty.setLayoutManager(new LinearLayoutManager(getActivity()));
            rViewDynamicQty.setAdapter(new DyanamicQtyAdapter(getActivity(),menuCategoryListVOs.getQuantitiesList(),this));
        }
        txtAddToCart.setOnClickListener(v -> {
            enableCodeForAttributeManager();
        });
    }


    /**
     * A tap clears the typed text so that the tapped preset is used. The typed value wins only if
     * it is entered after the tap.
     */
    @Override
    public void listItemClick(String quantityValue) {
        etAddcard.setText("");
        selectedItemNumber=quantityValue;
    }

    /**
     * Runs on each tap of the add button. It checks the quantity, then either opens the attribute
     * screen or writes to the cart, then closes the fragment. After a failed limit check it
     * returns early and nothing is written.
     */
    private void enableCodeForAttributeManager() {
        Utils.closeKeyBoard(getActivity());

        // Only the exact string "1" sends the item to the attribute screen. Null, empty or any
        // other value falls through to the direct cart write.
        if(menuCategoryListItemsVOArrayList.get(position).getIsAttribute()!= null &&
                !TextUtils.isEmpty(menuCategoryListItemsVOArrayList.get(position).getIsAttribute()) &&
                menuCategoryListItemsVOArrayList.get(position).getIsAttribute().equals("1")){
            MenuCategoryListItemsVO menuCategoryListItemsVO = menuCategoryListItemsVOArrayList.get(position);


                // Typed text takes priority over the preset quantity in every branch.
                if(!etAddcard.getText().toString().trim().isEmpty()){
                    double priceselect,finalPrice;
                    String selectedValueFromUser=etAddcard.getText().toString().trim();
                    // Integer.parseInt throws NumberFormatException for text such as "1.5" or
                    // "abc"; nothing here catches it.
                    int parseIntSelectedItemNumber=Integer.parseInt(selectedValueFromUser);
                    int min_limit = selectedMenuItem.menuItem.min_limit;
                    int max_limit = selectedMenuItem.menuItem.max_limit;
                    // The limits are inclusive. With min 1 and max 10, both 1 and 10 pass, while 0
                    // and 11 show the snackbar and return.
                    if (parseIntSelectedItemNumber>max_limit||
                            parseIntSelectedItemNumber<min_limit){
                        Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                                getString(R.string.ult_menge));
                        return;
                    }
                    if (unittype==1){

                         priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                         finalPrice=priceselect*Integer.parseInt(selectedValueFromUser);

                    }else if (unittype==0){

                        // A unittype 0 price is divided by 1000. For example, price "12.50" with
                        // 250 typed gives a priceselect of 0.0125 and a finalPrice of 3.125.
                        priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000;
                        finalPrice=priceselect*Integer.parseInt(selectedValueFromUser);
                    }else {
                         priceselect= 0;
                         finalPrice= 0;
                    }
                    // Both the unit price and the total are passed along, so the attribute screen
                    // gets the price worked out here.
                    getFragmentListener().navigateToAddAttributeFragment(menuCategoryListItemsVO,priceselect,finalPrice,Integer.parseInt(selectedValueFromUser));
                }else {
                    double priceselect,finalPrice;
                    // Here etAddcard is empty, so the preset is used. If selectedItemNumber is
                    // null because there are no presets, Integer.parseInt throws
                    // NumberFormatException.
                    int parseIntSelectedItemNumber=Integer.parseInt(selectedItemNumber);
                    int min_limit = selectedMenuItem.menuItem.min_limit;
                    int max_limit = selectedMenuItem.menuItem.max_limit;
                    if (parseIntSelectedItemNumber>max_limit||
                            parseIntSelectedItemNumber<min_limit){
                        Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                                getString(R.string.ult_menge));
                        return;
                    }
                    if (unittype==1){

                        priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                        finalPrice=priceselect*Integer.parseInt(selectedItemNumber);

                    }else if (unittype==0){

                        priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000;
                        finalPrice=priceselect*Integer.parseInt(selectedItemNumber);
                    }else {
                         priceselect= 0;
                         finalPrice= 0;
                    }
                    getFragmentListener().navigateToAddAttributeFragment(menuCategoryListItemsVO,priceselect,finalPrice,Integer.parseInt(selectedItemNumber));
                }


        }else{
            /*Add to cart*/


            if(!etAddcard.getText().toString().trim().isEmpty()){
                String selectedValueFromUser=etAddcard.getText().toString().trim();

                // The same limit check runs before any cart access, so a value out of range never
                // reaches the database.
                int parseIntSelectedItemNumber=Integer.parseInt(selectedValueFromUser);
                int min_limit = selectedMenuItem.menuItem.min_limit;
                int max_limit = selectedMenuItem.menuItem.max_limit;
                if (parseIntSelectedItemNumber>max_limit||
                        parseIntSelectedItemNumber<min_limit){
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            getString(R.string.ult_menge));
                    return;
                }
                // Only unittype 1 and 0 are handled. For any other unittype the typed value passes
                // the check, but nothing is written and the screen stays open.
                if (unittype==1){
                    Double priceselect=0.0;
                    if (unittype==1){

                        priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    }else if (unittype==0){
                        priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000;
                    }
                    String strQuant=etAddcard.getText().toString().trim();
                    // This local variable hides the selectedMenuItem field for the rest of the
                    // block; it is the new cart entry, not the item passed in.
                    SelectedMenuItemVO selectedMenuItem=new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                    DBCartAdapter dbCartAdapter=new DBCartAdapter(context);
                    // Reads only the cart rows for the current branch id, so a row with the same
                    // item under another branch is not merged.
                    ArrayList<SelectedMenuItemVO> selectedMenusToCart=dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                    boolean merged=false;
                    // Writes go through a second DBCartAdapter instance, separate from the one
                    // that read the cart.
                    DBCartAdapter cartWriter=new DBCartAdapter(context);
                    for(SelectedMenuItemVO cartItem:selectedMenusToCart){
                        // The ids are compared without regard to case. The first matching row gets
                        // the new quantity added, and the loop stops, so any later duplicate rows
                        // are left as they are.
                        if (cartItem.menuItem.id.equalsIgnoreCase(menuItem.id)){
                            // The total is priced on the combined quantity at the current unit
                            // price. For example, 2 already in the cart plus 3 typed at price 4.0
                            // gives a quantity of 5 and a total of 20.0.
                            double totalItemPrice=priceselect*(Integer.parseInt(strQuant)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel= new CalCVO();
                            calCModel.setItemPrice(priceselect);
                            // Attribute and topping prices are set to 0.0, so on a merged row any
                            // earlier attribute price is replaced.
                            calCModel.setAttributePrice(0.0);
                            calCModel.setExtraToppingPrice(0.0);
                            calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                            calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                            calCModel.setTotalItemValue(Integer.parseInt(strQuant)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel.setTotalPrice(totalItemPrice);
                            calCModel.setQuanitity(Integer.parseInt(strQuant)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel.setBranchId(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                            cartItem.setCalCVO(calCModel);
                            cartWriter.manipulateMenuItemDetailInCart(cartItem);
                            merged=true;
                            break;
                        }
                    }
                    // With no matching row, a new entry holding only this quantity is inserted. In
                    // both cases the activity then goes back and updates the cart count, so the
                    // cast to HomeActivity must hold.
                    if (!merged){
                        double totalItemPrice=priceselect*Integer.parseInt(strQuant);
                        calCModel= new CalCVO();
                        calCModel.setItemPrice(priceselect);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(strQuant));
                        calCModel.setTotalPrice(totalItemPrice);
                        calCModel.setQuanitity(Integer.parseInt(strQuant));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                        selectedMenuItem.setCalCVO(calCModel);
                        selectedMenuItem.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                        cartWriter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(),selectedMenuItem,false);
                    }
                    ((HomeActivity)context).onBackPressed();
                    ((HomeActivity)context).setValueInCartWithVibration();
                }else if(unittype==0){

                    // Same flow as the unittype 1 branch, except that priceselect is the price
                    // divided by 1000.
                    Double priceselect=0.0;
                    if (unittype==1){

                        priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    }else if (unittype==0){
                        priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000;
                    }
                    String strQuant=etAddcard.getText().toString().trim();
                    SelectedMenuItemVO selectedMenuItem=new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                    DBCartAdapter dbCartAdapter=new DBCartAdapter(context);
                    ArrayList<SelectedMenuItemVO> selectedMenusToCart=dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                    boolean merged=false;
                    DBCartAdapter cartWriter=new DBCartAdapter(context);
                    for(SelectedMenuItemVO cartItem:selectedMenusToCart){
                        if (cartItem.menuItem.id.equalsIgnoreCase(menuItem.id)){
                            // For example, 500 already in the cart plus 250 typed at price "8.00"
                            // gives a quantity of 750 and a total of 0.008 × 750 = 6.0.
                            double totalItemPrice=priceselect*(Integer.parseInt(strQuant)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel= new CalCVO();
                            calCModel.setItemPrice(priceselect);
                            calCModel.setAttributePrice(0.0);
                            calCModel.setExtraToppingPrice(0.0);
                            calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                            calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                            calCModel.setTotalItemValue(Integer.parseInt(strQuant)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel.setTotalPrice(totalItemPrice);
                            calCModel.setQuanitity(Integer.parseInt(strQuant)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel.setBranchId(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                            cartItem.setCalCVO(calCModel);
                            cartWriter.manipulateMenuItemDetailInCart(cartItem);
                            merged=true;
                            break;
                        }
                    }
                    // The insert path is the same as above: a new row with the typed quantity and
                    // the per-unit price.
                    if (!merged){
                        double totalItemPrice=priceselect*Integer.parseInt(strQuant);
                        calCModel= new CalCVO();
                        calCModel.setItemPrice(priceselect);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(strQuant));
                        calCModel.setTotalPrice(totalItemPrice);
                        calCModel.setQuanitity(Integer.parseInt(strQuant));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                        selectedMenuItem.setCalCVO(calCModel);
                        selectedMenuItem.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                        cartWriter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(),selectedMenuItem,false);
                    }
                    ((HomeActivity)context).onBackPressed();
                    ((HomeActivity)context).setValueInCartWithVibration();
                }
            }else {


                // Reached only when the text field is empty, so the preset quantity is checked
                // against the same inclusive limits.
                int parseIntSelectedItemNumber=Integer.parseInt(selectedItemNumber);
                int min_limit = selectedMenuItem.menuItem.min_limit;
                int max_limit = selectedMenuItem.menuItem.max_limit;
                if (parseIntSelectedItemNumber>max_limit||
                        parseIntSelectedItemNumber<min_limit){
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            getString(R.string.ult_menge));
                    return;
                }
                // For a unittype other than 0 or 1, priceselect stays 0.0. Unlike the typed
                // branch, the item is still written to the cart, with a total of 0.
                Double priceselect=0.0;
                if (unittype==1){

                    priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                }else if (unittype==0){
                    priceselect= Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000;
                }
                if (etAddcard.getText().toString().trim().isEmpty()){
                    SelectedMenuItemVO selectedMenuItem=new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                    DBCartAdapter dbCartAdapter=new DBCartAdapter(context);
                    ArrayList<SelectedMenuItemVO> selectedMenusToCart=dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                    boolean merged=false;
                    DBCartAdapter cartWriter=new DBCartAdapter(context);
                    // The merge uses the preset quantity. For example, preset "250" plus 250 in
                    // the cart at price "12.00" gives 500 and a total of 6.0.
                    for(SelectedMenuItemVO cartItem:selectedMenusToCart){
                        if (cartItem.menuItem.id.equalsIgnoreCase(menuItem.id)){
                            double totalItemPrice=priceselect*(Integer.parseInt(selectedItemNumber)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel= new CalCVO();
                            calCModel.setItemPrice(priceselect);
                            calCModel.setAttributePrice(0.0);
                            calCModel.setExtraToppingPrice(0.0);
                            calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                            calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                            calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel.setTotalPrice(totalItemPrice);
                            calCModel.setQuanitity(Integer.parseInt(selectedItemNumber)+cartItem.getCalCVO().getTotalItemValue());
                            calCModel.setBranchId(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                            cartItem.setCalCVO(calCModel);
                            cartWriter.manipulateMenuItemDetailInCart(cartItem);
                            merged=true;
                            break;
                        }
                    }
                    // A new row takes the preset quantity, and the fragment closes with the same
                    // back-press and cart update as the typed path.
                    if (!merged){
                        double totalItemPrice=priceselect*Integer.parseInt(selectedItemNumber);
                        calCModel= new CalCVO();
                        calCModel.setItemPrice(priceselect);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber));
                        calCModel.setTotalPrice(totalItemPrice);
                        calCModel.setQuanitity(Integer.parseInt(selectedItemNumber));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication)context.getApplicationContext()).getBranchId()));
                        selectedMenuItem.setCalCVO(calCModel);
                        selectedMenuItem.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                        cartWriter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(),selectedMenuItem,false);
                    }
                    ((HomeActivity)context).onBackPressed();
                    ((HomeActivity)context).setValueInCartWithVibration();
                }
            }

        }

    }
}
