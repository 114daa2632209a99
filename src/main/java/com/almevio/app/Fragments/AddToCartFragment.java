/*
 * Shows one menu item, lets the user tick its attribute values, toppings and options, prices the
 * result and writes it to the cart database as a new line or as an edit of an existing line.
 * onCreate reads the arguments, makes a private copy of the menu item and picks the unit price.
 * onViewCreated binds the views, shows only the sections that have values, then draws the ticked
 * values and computes the price. Every choice lives in the isSelected flags of the copied menu
 * item: the dialogs and the refresh button change those flags, then redraw and reprice. addToCart
 * reads attributePrice and totalPrice as calculatePrice last left them, so calculatePrice must run
 * after every change to a flag.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuAttributes;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuToppings;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.Options;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * Shows one menu item with its picture, description and price, lets the user choose its
 * attributes, extra toppings and options, and puts it into the cart. When the item comes from the
 * cart (itemUpdatedFromCart) the existing cart line is updated instead of a new one being added.
 */
public class AddToCartFragment extends HomeBaseFragment {

    public static final String TAG = "73194528";

    /**
     * The same keys HomeActivity writes; the selected item travels as Gson JSON, as
     * AddAttributeFragment's item does, the menu item as a Parcelable.
     */
    private static final String ARG_SELECTED_MENU_ITEM = "selectedMenuItemVO";
    private static final String ARG_MENU_ITEM = "item";
    private static final String ARG_POSITION = "position";
    /**
     * Read back in onCreate with a default of false, so a bundle without this key treats the item
     * as a new one.
     */
    private static final String ARG_ITEM_UPDATED_FROM_CART = "itemUpdatedFromCart";

    @BindView(R.id.image_addToCart)
    ImageView imageAddToCart;
    @BindView(R.id.text_itemDescription)
    TextView textItemDescription;
    @BindView(R.id.text_totalPrice)
    TextView textTotalPrice;
    @BindView(R.id.text_menuName)
    TextView textMenuName;
    @BindView(R.id.parentLayout_attributes)
    LinearLayout parentLayoutAttributes;
    @BindView(R.id.total_price_layout)
    LinearLayout totalPriceLayout;
    @BindView(R.id.parentLayout_toppings)
    LinearLayout parentLayoutToppings;
    @BindView(R.id.text_ExtraTopppings)
    TextView textExtraToppings;
    @BindView(R.id.text_ChooseAttribute)
    TextView textChooseAttribute;
    @BindView(R.id.text_ExtraOptions)
    TextView textOptions;
    @BindView(R.id.parentLayout_options)
    LinearLayout parentLayoutOptions;
    @BindView(R.id.button_cart)
    Button buttonCart;
    @BindView(R.id.image_refresh)
    ImageButton imageRefresh;
    @BindView(R.id.ivAllergyInfo)
    ImageView allergyInfo;

    /**
     * Never null once onCreate has run: it is parsed from the JSON argument or replaced by an
     * empty record. addToCart fills in its CalCVO and menu item and hands it to the database.
     */
    SelectedMenuItemVO selectedMenuItemVO;
    /**
     * The working copy whose isSelected flags hold every choice made on this screen. It falls back
     * to the record's own menu item when no item argument arrived.
     */
    MenuCategoryListItemsVO menuItem;
    /**
     * The callers pass the quantity in the position argument (1 from the menu, the line's amount
     * from the cart).
     */
    int quantity = 1;
    /**
     * Decides where the unit price comes from in onCreate, whether addToCart reuses the line's
     * CalCVO, and which database write is used.
     */
    boolean itemUpdatedFromCart = false;
    /**
     * Unit price of one item; it stays 0.0 when no usable price is found.
     */
    double itemPrice = 0.0;
    /**
     * Sum of the ticked attribute values, recomputed by calculatePrice and stored in the CalCVO by
     * addToCart.
     */
    double attributePrice = 0.0;
    /**
     * quantity times itemPrice plus attributePrice, as last shown in text_totalPrice.
     */
    double totalPrice = 0.0;

    /**
     * The framework re-creates fragments through this no-argument constructor, so every input must
     * travel in the arguments bundle.
     */
    public AddToCartFragment() {
    }

    /**
     * selectedMenuItemVO carries the price record (and, from the cart, the line's cartId); item is
     * the menu item whose choices are made here.
     */
    public static AddToCartFragment newInstance(SelectedMenuItemVO selectedMenuItemVO, MenuCategoryListItemsVO item, int position, boolean itemUpdatedFromCart) {
        Bundle args = new Bundle();
        // Gson turns the record into a string, and onCreate parses it back into a separate object.
        args.putString(ARG_SELECTED_MENU_ITEM, new Gson().toJson(selectedMenuItemVO));
        args.putParcelable(ARG_MENU_ITEM, item);
        // Despite the key's name, this value is read back as the quantity.
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_ITEM_UPDATED_FROM_CART, itemUpdatedFromCart);
        AddToCartFragment fragment = new AddToCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor has no arguments, so the defaults below
        // apply.
        if (getArguments() != null) {
            String selectedItem = getArguments().getString(ARG_SELECTED_MENU_ITEM);
            if (!TextUtils.isEmpty(selectedItem)) {
                selectedMenuItemVO = new Gson().fromJson(selectedItem, SelectedMenuItemVO.class);
            }
            MenuCategoryListItemsVO item = getArguments().getParcelable(ARG_MENU_ITEM);
            // A copy, so the choices made here do not stick to the menu list's own item.
            if (item != null) {
                // The JSON round trip gives an independent object, so ticks made here never reach
                // the Parcelable that the caller passed in.
                menuItem = new Gson().fromJson(new Gson().toJson(item), MenuCategoryListItemsVO.class);
            }
            // The default of 1 only covers a missing key; a stored 0 or a negative value is raised
            // to 1 further down.
            quantity = getArguments().getInt(ARG_POSITION, 1);
            itemUpdatedFromCart = getArguments().getBoolean(ARG_ITEM_UPDATED_FROM_CART, false);
        }
        // Both fallbacks make sure the later code always finds a record and, where possible, a
        // menu item.
        if (selectedMenuItemVO == null) {
            selectedMenuItemVO = new SelectedMenuItemVO();
        }
        if (menuItem == null) {
            menuItem = selectedMenuItemVO.getMenuItem();
        }
        // Keeps the price from being zero or negative because of the quantity; for example, 0
        // becomes 1.
        if (quantity < 1) {
            quantity = 1;
        }
        // A cart line keeps its own unit price (per gram for weighed items); a new item starts
        // from the list price.
        if (itemUpdatedFromCart && selectedMenuItemVO.getCalCVO() != null) {
            // An edited line keeps its stored unit price even when that price is 0, unlike the
            // branch below.
            itemPrice = selectedMenuItemVO.getCalCVO().getItemPrice();
        } else if (selectedMenuItemVO.getCalCVO() != null && selectedMenuItemVO.getCalCVO().getItemPrice() > 0) {
            itemPrice = selectedMenuItemVO.getCalCVO().getItemPrice();
        } else {
            try {
                // A null price string throws NullPointerException and a malformed one throws
                // NumberFormatException; both are caught here and give 0.0.
                itemPrice = Double.parseDouble(menuItem.getPrice());
            } catch (Exception e) {
                itemPrice = 0.0;
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_to_cart;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound here before any of the @BindView fields below are used.
        ButterKnife.bind(this, view);

        textMenuName.setText(Utility.upperStringConverter(menuItem.getName()));
        if (TextUtils.isEmpty(menuItem.getDescription())) {
            textItemDescription.setVisibility(View.GONE);
        } else {
            textItemDescription.setVisibility(View.VISIBLE);
            // The two-argument fromHtml exists only from API 24 (N), as in ItemDetailsFragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                textItemDescription.setText(Html.fromHtml(menuItem.getDescription(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
            else
                textItemDescription.setText(Html.fromHtml(menuItem.getDescription()));
        }
        if (menuItem.getImageUrl() != null && !TextUtils.isEmpty(menuItem.getImageUrl())) {
            // The placeholder image shows while loading and also when loading fails.
            Picasso.with(getContext()).load(menuItem.getImageUrl()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageAddToCart);
        }
        if (TextUtils.isEmpty(menuItem.getAllergyInfo())) {
            allergyInfo.setVisibility(View.GONE);
        } else {
            allergyInfo.setVisibility(View.VISIBLE);
            // The allergy text appears in the base fragment's message dialog only when the user
            // taps the icon.
            allergyInfo.setOnClickListener(v -> showMessageDialog(menuItem.getAllergyInfo()));
        }

        // Each choice is offered only when the item has something to choose.
        int attributesVisibility = hasAttributes() ? View.VISIBLE : View.GONE;
        textChooseAttribute.setVisibility(attributesVisibility);
        parentLayoutAttributes.setVisibility(attributesVisibility);
        int toppingsVisibility = hasToppings() ? View.VISIBLE : View.GONE;
        textExtraToppings.setVisibility(toppingsVisibility);
        parentLayoutToppings.setVisibility(toppingsVisibility);
        int optionsVisibility = hasOptions() ? View.VISIBLE : View.GONE;
        textOptions.setVisibility(optionsVisibility);
        parentLayoutOptions.setVisibility(optionsVisibility);

        // The price shows only where the branch shows prices ("1").
        String priceVisible = ((HomeActivity) getActivity()).price_visible;
        // When the setting is null, the layout keeps the visibility it has in XML.
        if (priceVisible != null) {
            totalPriceLayout.setVisibility(priceVisible.equals("1") ? View.VISIBLE : View.GONE);
        }

        // The selected rows are drawn first so that a reopened cart line shows its earlier choices
        // straight away.
        showSelections();
        // Fills attributePrice and totalPrice, which addToCart stores; without this call, adding
        // before any change would store 0.0.
        calculatePrice();
    }

    /**
     * All five clickable views come here; they are told apart by the view.
     */
    @OnClick({R.id.text_ExtraTopppings, R.id.text_ChooseAttribute, R.id.text_ExtraOptions, R.id.button_cart, R.id.image_refresh})
    public void onClick(View view) {
        // The view is compared by reference with the bound fields, so the IDs in @OnClick and the
        // bound views have to match.
        if (view == textChooseAttribute) {
            chooseAttributes();
        } else if (view == textExtraToppings) {
            chooseToppings();
        } else if (view == textOptions) {
            chooseOptions();
        } else if (view == imageRefresh) {
            clearSelections();
        } else if (view == buttonCart) {
            addToCart();
        }
    }

    private boolean hasAttributes() {
        // True when at least one attribute group holds a value, even if every group is empty
        // except one.
        return !getAttributeValues().isEmpty();
    }

    private boolean hasToppings() {
        // Toppings are a single flat list on the item, unlike attributes and options, which are
        // nested in groups.
        return menuItem.getToppings() != null && menuItem.getToppings().size() > 0;
    }

    private boolean hasOptions() {
        return !getOptionValues().isEmpty();
    }

    /**
     * The values of every attribute in one list, as AddAttributeFragment shows them.
     */
    private List<MenuToppings> getAttributeValues() {
        // The list is new, but its elements are the menu item's own objects, so setSelected on
        // them changes menuItem directly.
        List<MenuToppings> values = new ArrayList<>();
        if (menuItem.getAttributes() != null) {
            for (MenuAttributes attributes : menuItem.getAttributes()) {
                if (attributes.getAttributesGroup() != null) {
                    values.addAll(attributes.getAttributesGroup());
                }
            }
        }
        return values;
    }

    /**
     * Flattens the option groups in the same way, keeping the same object sharing.
     */
    private List<Options.OptionValues> getOptionValues() {
        List<Options.OptionValues> values = new ArrayList<>();
        if (menuItem.getOptions() != null) {
            for (Options options : menuItem.getOptions()) {
                if (options.getOptionValues() != null) {
                    values.addAll(options.getOptionValues());
                }
            }
        }
        return values;
    }

    private void chooseAttributes() {
        // The dialog edits the checked array; the flags are copied back only when OK is pressed.
        // Example: with A ticked and B not, ticking B and pressing OK leaves both ticked.
        final List<MenuToppings> values = getAttributeValues();
        String[] labels = new String[values.size()];
        boolean[] checked = new boolean[values.size()];
        for (int i = 0; i < values.size(); i++) {
            // Each label is the value plus a price suffix when prices are visible, for example
            // "Large (+1.50)" with the currency symbols around the amount.
            labels[i] = values.get(i).getValue() + priceLabel(values.get(i).getPrice());
            checked[i] = values.get(i).isSelected();
        }
        showChoiceDialog(getString(R.string.attributes), labels, checked, () -> {
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setSelected(checked[i]);
            }
        });
    }

    private void chooseToppings() {
        // Topping labels show names only, with no price, and addToCart records the topping price
        // as 0.
        final List<MenuToppings> toppings = menuItem.getToppings();
        String[] labels = new String[toppings.size()];
        boolean[] checked = new boolean[toppings.size()];
        for (int i = 0; i < toppings.size(); i++) {
            labels[i] = toppings.get(i).getName();
            checked[i] = toppings.get(i).isSelected();
        }
        showChoiceDialog(getString(R.string.toppings), labels, checked, () -> {
            for (int i = 0; i < toppings.size(); i++) {
                toppings.get(i).setSelected(checked[i]);
            }
        });
    }

    private void chooseOptions() {
        final List<Options.OptionValues> values = getOptionValues();
        String[] labels = new String[values.size()];
        boolean[] checked = new boolean[values.size()];
        for (int i = 0; i < values.size(); i++) {
            // Options are labelled by title and never change the price.
            labels[i] = values.get(i).getTitle();
            checked[i] = values.get(i).isSelected();
        }
        showChoiceDialog(getString(R.string.cart_options), labels, checked, () -> {
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setSelected(checked[i]);
            }
        });
    }

    /**
     * A list of check boxes; OK keeps the ticks, Cancel drops them.
     */
    private void showChoiceDialog(String title, String[] labels, final boolean[] checked, final Runnable onOk) {
        // setMultiChoiceItems writes each tap into checked immediately. OK then copies the ticks
        // to the model, redraws and reprices, in that order. Cancel leaves the model as it was.
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(getString(R.string.ok), (DialogInterface dialog, int which) -> {
                    onOk.run();
                    showSelections();
                    calculatePrice();
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.cancel), (DialogInterface dialog, int which) -> dialog.dismiss())
                .create().show();
    }

    private void clearSelections() {
        // After every flag is cleared, the price falls back to quantity times itemPrice. Example:
        // 2 at 4.00 gives 8.00.
        for (MenuToppings value : getAttributeValues()) {
            value.setSelected(false);
        }
        if (menuItem.getToppings() != null) {
            for (MenuToppings topping : menuItem.getToppings()) {
                topping.setSelected(false);
            }
        }
        for (Options.OptionValues value : getOptionValues()) {
            value.setSelected(false);
        }
        showSelections();
        calculatePrice();
    }

    /**
     * Lists the chosen values under each heading.
     */
    private void showSelections() {
        // Each container is emptied before it is refilled, so repeated calls do not stack
        // duplicate rows.
        parentLayoutAttributes.removeAllViews();
        for (MenuToppings value : getAttributeValues()) {
            if (value.isSelected()) {
                addSelectionRow(parentLayoutAttributes, "- " + value.getValue() + priceLabel(value.getPrice()));
            }
        }
        parentLayoutToppings.removeAllViews();
        if (menuItem.getToppings() != null) {
            for (MenuToppings topping : menuItem.getToppings()) {
                if (topping.isSelected()) {
                    addSelectionRow(parentLayoutToppings, "- " + topping.getName());
                }
            }
        }
        parentLayoutOptions.removeAllViews();
        for (Options.OptionValues value : getOptionValues()) {
            if (value.isSelected()) {
                addSelectionRow(parentLayoutOptions, "- " + value.getTitle());
            }
        }
    }

    private void addSelectionRow(LinearLayout parent, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // setPadding takes pixels, so each row gets 4 px above and below.
        textView.setPadding(0, 4, 0, 4);
        parent.addView(textView);
    }

    /**
     * The attribute prices are added as the cart adds them: a calculation_type of "2" is charged
     * per unit, any other once. Example: quantity 2 at 4.00 with a "2" value at 0.50 gives 9.00.
     */
    private void calculatePrice() {
        // Reset before summing so the previous dialog's values do not count twice.
        attributePrice = 0.0;
        for (MenuToppings value : getAttributeValues()) {
            if (value.isSelected()) {
                double price = parsePrice(value.getPrice());
                // Example: quantity 3 with a value of 0.50 adds 1.50 when its type is "2" and 0.50
                // for any other type, including a null type.
                if ("2".equals(value.getCalculation_type())) {
                    attributePrice = attributePrice + (quantity * price);
                } else {
                    attributePrice = attributePrice + price;
                }
            }
        }
        // Example: quantity 2 at 4.00 with attributePrice 1.00 gives 9.00, shown as left symbol,
        // "9.00", a space and the right symbol.
        totalPrice = (quantity * itemPrice) + attributePrice;
        textTotalPrice.setText(formatPrice(totalPrice));
    }

    private void addToCart() {
        MintRoomApplication application = (MintRoomApplication) getActivity().getApplicationContext();
        // An edit reuses the line's own CalCVO so that fields not set here are kept; a new item
        // starts from an empty one.
        CalCVO calCModel = (itemUpdatedFromCart && selectedMenuItemVO.getCalCVO() != null) ? selectedMenuItemVO.getCalCVO() : new CalCVO();
        calCModel.setItemPrice(itemPrice);
        calCModel.setAttributePrice(attributePrice);
        // Toppings carry no charge in this calculation.
        calCModel.setExtraToppingPrice(0);
        calCModel.setIsUnit(menuItem.getIs_unit());
        // Both the amount field and the quantity field get the same quantity.
        calCModel.setTotalItemValue(quantity);
        calCModel.setQuanitity(quantity);
        calCModel.setTotalPrice(totalPrice);
        calCModel.setBranchId(String.valueOf(application.getBranchId()));
        // The cart screen titles itself with the branch name and address of its first line, which
        // are set here.
        if (menuItem.getBranch() != null) {
            calCModel.setBranch_name(menuItem.getBranch().getName());
            calCModel.setBranch_address(menuItem.getBranch().getAddress());
        }
        // The cart is read per branch through the item's branchId, which the menu list sets.
        if (TextUtils.isEmpty(menuItem.getBranchId())) {
            menuItem.setBranchId(String.valueOf(application.getBranchId()));
        }
        // The record must hold the final CalCVO and menu item before either database write reads
        // it.
        selectedMenuItemVO.setCalCVO(calCModel);
        selectedMenuItemVO.setMenuItem(menuItem);

        DBCartAdapter dbCartAdapter = new DBCartAdapter(getActivity());
        if (itemUpdatedFromCart) {
            // The hybrid write stores the new choices on the line's own rows (by its cartId); the
            // amount and prices are then written as given.
            dbCartAdapter.setMenuItems(menuItem.getId(), selectedMenuItemVO, true);
            dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
        } else {
            // A line with the same choices gets the quantity added; other choices make a new line.
            dbCartAdapter.setMenuItems(menuItem.getId(), selectedMenuItemVO, false);
        }
        ((HomeActivity) getActivity()).setValueInCartWithVibration();
        // The back press returns to the screen that opened this one, which is the menu or the
        // cart.
        getActivity().onBackPressed();
    }

    /**
     * Example: with prices visible, "1.5" gives " (+" followed by the formatted 1.50 and ")"; "0",
     * an empty string, a non-numeric price or hidden prices give "".
     */
    private String priceLabel(String price) {
        String priceVisible = ((HomeActivity) getActivity()).price_visible;
        if (priceVisible != null && priceVisible.equals("1") && parsePrice(price) > 0) {
            return " (+" + formatPrice(parsePrice(price)) + ")";
        }
        return "";
    }

    /**
     * Turns a null or non-numeric price string into 0.0, the same as the parsing in onCreate.
     */
    private double parsePrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0.0;
        }
    }

    private String formatPrice(double price) {
        // Locale.US keeps a dot as the decimal sign. Example: 9.0 gives the left symbol, "9.00", a
        // space and the right symbol.
        return SharedPrefrences.getString("company_currency_symbol_left")
                + String.format(Locale.US, "%.2f", price)
                + " " + SharedPrefrences.getString("company_currency_symbol_right");
    }

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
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
            // Falls back to the generic title when no menu item is set.
            return menuItem != null ? menuItem.getName() : getString(R.string.add_to_cart);
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }
    };

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }
}
