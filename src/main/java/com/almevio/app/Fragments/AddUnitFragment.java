/*
 * Lets the user pick an amount of one menu item, either one of five preset amounts or a typed
 * number, and then either writes it to the stored cart or passes it on to an attribute screen.
 * setArgumentUI must run before the view is created, because onViewCreated reads the item it
 * stores to decide whether the presets are pieces (unittype 1) or grams (unittype 0). The preset
 * click handlers only change selectedItemNumber, the custom field and the check images. The
 * add-to-cart handler picks a path by build flavor. The cart-writing branches check the amount
 * against the item's limits, derive a unit price, and then merge the amount into a matching cart
 * row for the current branch or insert a new row.
 */
package com.almevio.app.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.BuildConfig;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * @use This fragment lets the user pick a quantity or weight of a menu item and adds it to the cart.
 */

public class AddUnitFragment extends HomeBaseFragment {
    public static final String TAG = "62585654";
    /**
     * Supplied through setArgumentUI rather than taken from the fragment's own attachment. Later
     * code casts it to HomeActivity and casts its application context to MintRoomApplication, so
     * both casts must hold.
     */
    Context context;
    /**
     * Shared menu list taken from the application object in setArgumentUI. The position field
     * indexes into it for the price, id and branch of the item being added.
     */
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;
    MenuCategoryListItemsVO menuCategoryListVOs;

    /**
     * You have send context and object of MenuCategoryListItemsVO to the AddUnitFragment.
     */
    public void setArgumentUI(SelectedMenuItemVO menuItem, Context context, MenuCategoryListItemsVO menuCategoryListVOs, int quanitity, boolean isEditing, int position) {
        // All state is set here and not in the Bundle from newInstance, so these values live only
        // in fields. This call has to come before onViewCreated and before the toolbar title is
        // requested.
        this.context = context;
        this.menuCategoryListVOs = menuCategoryListVOs;
        this.isEditing = isEditing;
        this.quantity = quanitity;
        selectedMenuItem = menuItem;
        this.position = position;
        // The cast requires the application class to be MintRoomApplication. The editing flag is
        // stored on the application as well as in this fragment.
        menuCategoryListItemsVOArrayList = ((MintRoomApplication) context.getApplicationContext()).getMenuCategoryListItemsVOArrayList();
        ((MintRoomApplication) context.getApplicationContext()).setEditingCart(isEditing);
    }


    public static AddUnitFragment newInstance() {

        // The Bundle stays empty; everything the screen needs arrives through setArgumentUI.
        Bundle args = new Bundle();

        AddUnitFragment fragment = new AddUnitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views for the five preset quantities and the custom amount.
     */
    @BindView(R.id.lnrOne)
    LinearLayout lnrOne;
    @BindView(R.id.lnrTwo)
    LinearLayout lnrTwo;
    @BindView(R.id.lnrThree)
    LinearLayout lnrThree;
    @BindView(R.id.lnrFour)
    LinearLayout lnrFour;
    @BindView(R.id.lnrFive)
    LinearLayout lnrFive;
    @BindView(R.id.txtTwo)
    TextView txtTwo;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.txtThree)
    TextView txtThree;
    @BindView(R.id.imgFour)
    ImageView imgFour;
    @BindView(R.id.txtFour)
    TextView txtFour;
    @BindView(R.id.imgFive)
    ImageView imgFive;
    @BindView(R.id.txtFive)
    TextView txtFive;
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.txtOne)
    TextView txtOne;
    @BindView(R.id.txtAddToCart)
    TextView txtAddToCart;
    @BindView(R.id.etAddcard)
    EditText etAddcard;


    /**
     * Preset amount kept as a string, counted in pieces or grams depending on unittype.
     * onViewCreated sets it to the fifth preset, and each preset tap replaces it. It is parsed
     * with Integer.parseInt only when the custom field is empty.
     */
    String selectedItemNumber;
    SelectedMenuItemVO selectedMenuItem;
    /**
     * Index into menuCategoryListItemsVOArrayList of the item being added; every price, id and
     * branch lookup below uses it.
     */
    int position;
    /**
     * 1 selects the piece labels and 0 selects the gram labels in onViewCreated. The value comes
     * from the item's getIs_unit and stays 0 when the item has no menuItem.
     */
    int unittype = 0;
    /**
     * Holds the most recent price calculation; each add builds a fresh CalCVO and reassigns this
     * field before handing it to the cart row.
     */
    CalCVO calCModel;
    boolean isEditing = false;
    int quantity = 1;

    /**
     * The labels for grams and for pieces. Both are refilled each time the
     * view is created.
     */
    ArrayList<String> gramLabels = new ArrayList();
    ArrayList<String> pieceLabels = new ArrayList();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_unit;
    }

    /**
     * Fills the preset quantities and sets up the click handlers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from the inflated view. It must run before any bound view
        // below is touched, or those fields are still null.
        ButterKnife.bind(this, view);

        // The lists are appended to and never cleared, so a second view creation adds five more
        // entries. Only indices 0 to 4 are read, so the labels shown stay the same.
        gramLabels.add("100g");
        gramLabels.add("150g");
        gramLabels.add("200g");
        gramLabels.add("250g");
        gramLabels.add("500g");

        // Each piece label joins a number with the localized R.string.stk text, for example "3 "
        // followed by that string.
        pieceLabels.add("1 " + getString(R.string.stk));
        pieceLabels.add("2 " + getString(R.string.stk));
        pieceLabels.add("3 " + getString(R.string.stk));
        pieceLabels.add("4 " + getString(R.string.stk));
        pieceLabels.add("5 " + getString(R.string.stk));

        // When menuItem is null, unittype keeps its current value, which is 0 on first use, so the
        // gram labels and gram hint are used.
        if (selectedMenuItem.menuItem != null) {
            unittype = selectedMenuItem.menuItem.getIs_unit();
        }
        // The starting selection is the largest preset, 5 pieces or 500 g, so Add to cart has an
        // amount even if no row is tapped.
        if (unittype == 1) {
            selectedItemNumber = "5";

            txtOne.setText(pieceLabels.get(0));
            txtTwo.setText(pieceLabels.get(1));
            txtThree.setText(pieceLabels.get(2));
            txtFour.setText(pieceLabels.get(3));
            txtFive.setText(pieceLabels.get(4));
            etAddcard.setHint(R.string.heir_stuck);
        } else if (unittype == 0) {
            // The gram hint replaces the piece hint. The typed number is read later as grams, with
            // no unit conversion.
            etAddcard.setHint(R.string.heir_gramm);
            selectedItemNumber = "500";

            txtOne.setText(gramLabels.get(0));
            txtTwo.setText(gramLabels.get(1));
            txtThree.setText(gramLabels.get(2));
            txtFour.setText(gramLabels.get(3));
            txtFive.setText(gramLabels.get(4));
        }

        // Each preset row does three things. It clears the custom field, because both add paths
        // let a non-empty field win over the preset. It shows only its own check image. It stores
        // its amount. Row one maps to 1 piece or 100 g.
        lnrOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAddcard.setText("");

                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);

                if (unittype == 1) {
                    selectedItemNumber = "1";
                } else if (unittype == 0) {
                    selectedItemNumber = "100";
                }

            }
        });

        // Row two maps to 2 pieces or 150 g, the second label in each list.
        lnrTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAddcard.setText("");

                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);

                if (unittype == 1) {
                    selectedItemNumber = "2";
                } else if (unittype == 0) {
                    selectedItemNumber = "150";
                }
            }
        });

        // Row three maps to 3 pieces or 200 g.
        lnrThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAddcard.setText("");

                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);

                if (unittype == 1) {
                    selectedItemNumber = "3";
                } else if (unittype == 0) {
                    selectedItemNumber = "200";
                }
            }
        });

        // Row four maps to 4 pieces or 250 g.
        lnrFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAddcard.setText("");

                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.VISIBLE);
                imgFive.setVisibility(View.GONE);

                if (unittype == 1) {
                    selectedItemNumber = "4";
                } else if (unittype == 0) {
                    selectedItemNumber = "250";
                }
            }
        });

        // Row five maps to 5 pieces or 500 g, the same value onViewCreated starts with.
        lnrFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAddcard.setText("");

                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.VISIBLE);

                if (unittype == 1) {
                    selectedItemNumber = "5";
                } else if (unittype == 0) {
                    selectedItemNumber = "500";
                }
            }
        });
        // Chooses the add path by build flavor. One named flavor goes through
        // enableCodeForAttributeManager, which can send attributed items to another screen. Every
        // other flavor writes straight to the cart.
        txtAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (BuildConfig.FLAVOR) {
                    case "weinlander":

                        enableCodeForAttributeManager();
                        break;

                    default:

                        withoutAttributeManager();

                        break;

                }


            }
        });
    }

    /**
     * A non-empty custom field takes priority over the preset. The amount is checked against the
     * item's limits, a unit price is derived, and the cart is updated. Afterwards the screen is
     * popped and HomeActivity's setValueInCartWithVibration is called, which requires context to
     * be a HomeActivity.
     */
    private void withoutAttributeManager() {
        Double price = 0.0;
        if (!etAddcard.getText().toString().trim().isEmpty()) {
            String qty = etAddcard.getText().toString().trim();
            // Integer.parseInt throws NumberFormatException if the trimmed text is not a whole
            // number within int range.
            int qtyTemp = Integer.parseInt(qty);
            // Both limits are inclusive. For example, with min 100 and max 1000, typing 50 or 1200
            // shows the R.string.ult_menge snackbar and returns before the cart is read, while
            // 1000 passes. The limits come from selectedMenuItem, but the price, id and branch
            // come from the list entry at position.
            int max = selectedMenuItem.menuItem.max_limit;
            int min = selectedMenuItem.menuItem.min_limit;
            if (qtyTemp > max || qtyTemp < min) {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                return;
            }
            // The piece and gram branches run the same merge-or-insert steps; only the unit price
            // formula differs.
            if (unittype == 1) {

                if (unittype == 1) {
                    // For pieces the listed price is used per piece. A price of "2.50" with 4
                    // pieces gives 2.5 * 4 = 10.0.
                    price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                } else if (unittype == 0) {
                    // For grams the listed price is divided by 1000 and then multiplied by the
                    // gram count. A price of "12.00" with 250 g gives 0.012 * 250 = 3.0.
                    price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                }

                String selectedNo = etAddcard.getText().toString().trim();
                int selectedNoTemp = Integer.parseInt(selectedNo);
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                // Reads the cart rows for the branch id held by the application. A second
                // DBCartAdapter, created on the next line, performs the writes.
                ArrayList<SelectedMenuItemVO> selectedMenuItemsToCart = new DBCartAdapter(context).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                boolean isAdded = false;
                // Rows are matched by menu item id, ignoring case. The break means only the first
                // matching row is updated.
                for (SelectedMenuItemVO cartItem : selectedMenuItemsToCart) {
                    if (!cartItem.menuItem.id.equalsIgnoreCase(menuItem.id))
                        continue;
                    isAdded = true;
                    // The new amount is added to what the row already holds, and the whole
                    // quantity is repriced at the current unit price. For example, 200 g in the
                    // cart plus 150 g at 0.012 per gram gives 350 g and a total of 4.2.
                    Double finalPrice = price * (selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(price);
                    // Attribute and topping prices are set to zero, so the stored total is the
                    // plain item price times the amount.
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    // totalItemValue and quantity both receive the combined amount, in pieces or
                    // grams.
                    calCModel.setTotalItemValue(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                    calCModel.setTotalPrice(finalPrice);
                    calCModel.setQuanitity(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    // The existing row object takes the new CalCVO and is written back through
                    // manipulateMenuItemDetailInCart.
                    cartItem.setCalCVO(calCModel);
                    dbCartAdapter.manipulateMenuItemDetailInCart(cartItem);
                    break;
                }
                // With no matching row, a new SelectedMenuItemVO is stored through setMenuItems,
                // keyed by the item id. It holds only this amount and the list entry as its menu
                // item.
                if (!isAdded) {
                    Double finalPrice = price * selectedNoTemp;
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(price);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(selectedNoTemp);
                    calCModel.setTotalPrice(finalPrice);
                    calCModel.setQuanitity(selectedNoTemp);
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                }
                ((HomeActivity) context).onBackPressed();
                ((HomeActivity) context).setValueInCartWithVibration();
            } else if (unittype == 0) {
                // Gram branch. It repeats the piece branch step by step, so a change to one branch
                // needs the same change in the other.
                if (unittype == 1) {
                    price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                } else if (unittype == 0) {
                    price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                }

                String selectedNo = etAddcard.getText().toString().trim();
                int selectedNoTemp = Integer.parseInt(selectedNo);
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                // As in the piece branch, the cart is read for the current branch only, so a row
                // with the same id under another branch is not merged.
                ArrayList<SelectedMenuItemVO> selectedMenuItemsToCart = new DBCartAdapter(context).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                boolean isAdded = false;
                for (SelectedMenuItemVO cartItem : selectedMenuItemsToCart) {
                    if (!cartItem.menuItem.id.equalsIgnoreCase(menuItem.id))
                        continue;
                    isAdded = true;
                    // Example: 500 g already in the cart plus 100 g typed, at a listed price of
                    // "8.00", gives 600 g and 0.008 * 600 = 4.8.
                    Double finalPrice = price * (selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(price);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                    calCModel.setTotalPrice(finalPrice);
                    calCModel.setQuanitity(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    cartItem.setCalCVO(calCModel);
                    dbCartAdapter.manipulateMenuItemDetailInCart(cartItem);
                    break;
                }
                if (!isAdded) {
                    // The first entry for this item holds only the typed grams, for example 150 g
                    // at 0.008 gives 1.2.
                    Double finalPrice = price * selectedNoTemp;
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(price);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(selectedNoTemp);
                    calCModel.setTotalPrice(finalPrice);
                    calCModel.setQuanitity(selectedNoTemp);
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                }
                ((HomeActivity) context).onBackPressed();
                ((HomeActivity) context).setValueInCartWithVibration();
            }
        } else {
            // Empty custom field. The preset amount goes through the same inclusive limits; for
            // example, the default 500 g with max_limit 400 is rejected with the snackbar.
            int qtyTemp = Integer.parseInt(selectedItemNumber);
            int max = selectedMenuItem.menuItem.max_limit;
            int min = selectedMenuItem.menuItem.min_limit;
            if (qtyTemp > max || qtyTemp < min) {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                return;
            }

            // Here the unit price is derived once, before the cart is read, for whichever unit
            // type applies.
            if (unittype == 1) {
                price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());

            } else if (unittype == 0) {
                price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);

            }

            // The field is checked again. It is empty on this path, so the preset amount is merged
            // or inserted.
            if (etAddcard.getText().toString().trim().isEmpty()) {
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                ArrayList<SelectedMenuItemVO> selectedMenuItemsToCart = new DBCartAdapter(context).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                boolean isAdded = false;
                for (SelectedMenuItemVO cartItem : selectedMenuItemsToCart) {
                    if (!cartItem.menuItem.id.equalsIgnoreCase(menuItem.id)) {
                        continue;
                    }
                    isAdded = true;
                    // selectedItemNumber is parsed again at each use. Example: 3 pieces in the
                    // cart at 2.5 plus preset 2 gives 5 pieces and a total of 12.5.
                    Double finalPrice = price * (Integer.parseInt(selectedItemNumber) + cartItem.getCalCVO().getTotalItemValue());
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(price);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber) + cartItem.getCalCVO().getTotalItemValue());
                    calCModel.setTotalPrice(finalPrice);
                    calCModel.setQuanitity(Integer.parseInt(selectedItemNumber) + cartItem.getCalCVO().getTotalItemValue());
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    cartItem.setCalCVO(calCModel);
                    dbCartAdapter.manipulateMenuItemDetailInCart(cartItem);
                    break;
                }
                if (!isAdded) {
                    // A new row holds just the preset amount, for example the 100 g preset at
                    // 0.012 gives 1.2.
                    Double finalPrice = price * Integer.parseInt(selectedItemNumber);
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(price);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber));
                    calCModel.setTotalPrice(finalPrice);
                    calCModel.setQuanitity(Integer.parseInt(selectedItemNumber));
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                }
                ((HomeActivity) context).onBackPressed();
                ((HomeActivity) context).setValueInCartWithVibration();
            }
        }

    }

    /**
     * Items whose isAttribute is exactly "1" are not written to the cart here; their amount and
     * prices go to navigateToAddAttributeFragment instead. All other items follow the same
     * validate, price and merge-or-insert steps as withoutAttributeManager.
     */
    private void enableCodeForAttributeManager() {

        // A null or empty isAttribute, or any value other than "1", takes the direct-to-cart
        // branch below.
        if (menuCategoryListItemsVOArrayList.get(position).getIsAttribute() != null && !TextUtils.isEmpty(menuCategoryListItemsVOArrayList.get(position).getIsAttribute()) && menuCategoryListItemsVOArrayList.get(position).getIsAttribute().equals("1")) {
            MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);

            Double price = 0.0;
            Double finalPrice = 0.0;

            if (!etAddcard.getText().toString().trim().isEmpty()) {
                String qty = etAddcard.getText().toString().trim();
                int qtyTemp = Integer.parseInt(qty);
                int max = selectedMenuItem.menuItem.max_limit;
                int min = selectedMenuItem.menuItem.min_limit;
                if (qtyTemp > max || qtyTemp < min) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                    return;
                }
                // finalPrice is the unit price times the amount. A listed price of "12.00" with
                // 250 g typed passes price 0.012, total 3.0 and amount 250 to the next screen.
                if (unittype == 1) {
                    price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    finalPrice = price * Integer.parseInt(qty);
                } else if (unittype == 0) {
                    price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    finalPrice = price * Integer.parseInt(qty);
                }
                // No cart row is read or written on this path, and this fragment stays open;
                // getFragmentListener handles the navigation.
                getFragmentListener().navigateToAddAttributeFragment(menuItem, price, finalPrice, Integer.parseInt(qty));
            } else {
                // Preset path for attributed items. It uses the same inclusive limits, with the
                // amount taken from selectedItemNumber.
                int qtyTemp = Integer.parseInt(selectedItemNumber);
                int max = selectedMenuItem.menuItem.max_limit;
                int min = selectedMenuItem.menuItem.min_limit;
                if (qtyTemp > max || qtyTemp < min) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                    return;
                }
                if (unittype == 1) {
                    price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    // Example: the 3-piece preset at a listed price of "4.00" gives price 4.0 and
                    // finalPrice 12.0.
                    finalPrice = price * Integer.parseInt(selectedItemNumber);
                } else if (unittype == 0) {
                    price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    finalPrice = price * Integer.parseInt(selectedItemNumber);
                }
                getFragmentListener().navigateToAddAttributeFragment(menuItem, price, finalPrice, Integer.parseInt(selectedItemNumber));
            }

        } else {

            // Items without attributes whose custom field is filled. These steps match
            // withoutAttributeManager's typed-amount path, including the snackbar on an
            // out-of-range amount.
            if (!etAddcard.getText().toString().trim().isEmpty()) {
                String qty = etAddcard.getText().toString().trim();
                int qtyTemp = Integer.parseInt(qty);
                int max = selectedMenuItem.menuItem.max_limit;
                int min = selectedMenuItem.menuItem.min_limit;
                if (qtyTemp > max || qtyTemp < min) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                    return;
                }
                if (unittype == 1) {

                    Double price = 0.0;
                    if (unittype == 1) {
                        price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    } else if (unittype == 0) {
                        price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    }
                    String selectedNo = etAddcard.getText().toString().trim();
                    int selectedNoTemp = Integer.parseInt(selectedNo);

                    SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                    // The cart is read for the current branch before the merge, exactly as in
                    // withoutAttributeManager.
                    ArrayList<SelectedMenuItemVO> selectedMenuItemsToCart = new DBCartAdapter(context).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                    boolean isAdded = false;
                    for (SelectedMenuItemVO cartItem : selectedMenuItemsToCart) {
                        if (!cartItem.menuItem.id.equalsIgnoreCase(menuItem.id))
                            continue;
                        isAdded = true;
                        // The combined amount is repriced at the current unit price, for example 2
                        // pieces typed plus 3 in the cart at 2.5 gives 12.5.
                        Double finalPrice = price * (selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(price);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                        calCModel.setTotalPrice(finalPrice);
                        calCModel.setQuanitity(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        cartItem.setCalCVO(calCModel);
                        dbCartAdapter.manipulateMenuItemDetailInCart(cartItem);
                        break;
                    }
                    if (!isAdded) {
                        // A first entry holds only the typed amount times the unit price.
                        Double finalPrice = price * selectedNoTemp;
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(price);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(selectedNoTemp);
                        calCModel.setTotalPrice(finalPrice);
                        calCModel.setQuanitity(selectedNoTemp);
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemVO.setCalCVO(calCModel);
                        selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                        dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                    }
                    ((HomeActivity) context).onBackPressed();
                    ((HomeActivity) context).setValueInCartWithVibration();
                } else if (unittype == 0) {
                    // Gram branch of the typed path; the price is divided by 1000 as in the other
                    // gram branches.
                    Double price = 0.0;
                    if (unittype == 1) {
                        price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    } else if (unittype == 0) {
                        price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    }
                    String selectedNo = etAddcard.getText().toString().trim();
                    int selectedNoTemp = Integer.parseInt(selectedNo);

                    SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                    ArrayList<SelectedMenuItemVO> selectedMenuItemsToCart = new DBCartAdapter(context).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                    boolean isAdded = false;
                    for (SelectedMenuItemVO cartItem : selectedMenuItemsToCart) {
                        if (!cartItem.menuItem.id.equalsIgnoreCase(menuItem.id))
                            continue;
                        isAdded = true;
                        // Example: 250 g typed plus 250 g in the cart at 0.012 gives 500 g and
                        // 6.0.
                        Double finalPrice = price * (selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(price);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                        calCModel.setTotalPrice(finalPrice);
                        calCModel.setQuanitity(selectedNoTemp + cartItem.getCalCVO().getTotalItemValue());
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        cartItem.setCalCVO(calCModel);
                        dbCartAdapter.manipulateMenuItemDetailInCart(cartItem);
                        break;
                    }
                    if (!isAdded) {
                        Double finalPrice = price * selectedNoTemp;
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(price);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(selectedNoTemp);
                        calCModel.setTotalPrice(finalPrice);
                        calCModel.setQuanitity(selectedNoTemp);
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemVO.setCalCVO(calCModel);
                        selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                        dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                    }
                    ((HomeActivity) context).onBackPressed();
                    ((HomeActivity) context).setValueInCartWithVibration();
                }
            } else {

                // Preset path for items without attributes. It matches withoutAttributeManager's
                // preset branch, including the check on the field being empty.
                int qtyTemp = Integer.parseInt(selectedItemNumber);
                int max = selectedMenuItem.menuItem.max_limit;
                int min = selectedMenuItem.menuItem.min_limit;
                if (qtyTemp > max || qtyTemp < min) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                    return;
                }

                Double price = 0.0;
                if (unittype == 1) {
                    price = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                } else if (unittype == 0) {
                    price = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                }
                if (etAddcard.getText().toString().trim().isEmpty()) {
                    SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                    ArrayList<SelectedMenuItemVO> selectedMenuItemsToCart = new DBCartAdapter(context).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                    boolean isAdded = false;
                    for (SelectedMenuItemVO cartItem : selectedMenuItemsToCart) {
                        if (!cartItem.menuItem.id.equalsIgnoreCase(menuItem.id)) {
                            continue;
                        }
                        isAdded = true;
                        // The preset is added to the row's stored amount; 150 g plus 350 g at 0.01
                        // gives 500 g and 5.0.
                        Double finalPrice = price * (Integer.parseInt(selectedItemNumber) + cartItem.getCalCVO().getTotalItemValue());
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(price);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber) + cartItem.getCalCVO().getTotalItemValue());
                        calCModel.setTotalPrice(finalPrice);
                        calCModel.setQuanitity(Integer.parseInt(selectedItemNumber) + cartItem.getCalCVO().getTotalItemValue());
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        cartItem.setCalCVO(calCModel);
                        dbCartAdapter.manipulateMenuItemDetailInCart(cartItem);
                        break;
                    }
                    if (!isAdded) {
                        // A new row holds just the preset amount times the unit price.
                        Double finalPrice = price * Integer.parseInt(selectedItemNumber);
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(price);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber));
                        calCModel.setTotalPrice(finalPrice);
                        calCModel.setQuanitity(Integer.parseInt(selectedItemNumber));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemVO.setCalCVO(calCModel);
                        selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                        dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                    }
                    ((HomeActivity) context).onBackPressed();
                    ((HomeActivity) context).setValueInCartWithVibration();
                }
            }
        }


    }

    /**
     * Configures a toolbar with a back button and no options menu. getMenuResource returns 0
     * because hasMenu is false.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {

            // For the named flavor the title is the item's own name, which needs setArgumentUI to
            // have set selectedMenuItem and its menu item first. Every other flavor uses
            // R.string.menge.
            switch (BuildConfig.FLAVOR) {
                case "weinlander":
                    return selectedMenuItem.getMenuItem().getName();

                default:

                    return getString(R.string.menge);
            }


        }
    };

    /**
     * Returns the single handler instance stored in toolbarMenuHandler, so every call gets the
     * same object.
     */
    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }
}
