/*
 * Binds shopping-cart rows in a RecyclerView and lets the user change each row's quantity in
 * place. For each SelectedMenuItemVO it fills name, image, quantity label and price, then rebuilds
 * attribute and topping summary lines inside the holder's nested layouts. The plus and minus icons
 * step the quantity, by 10 for weight items and by 1 otherwise, recompute the price, write
 * totalPrice and attributePrice back to the item's calc object, save the item through
 * DBCartAdapter and call CartAdapterListener.itemClick. When the host reports a positive offer
 * discount, each step first waits for a confirmation dialog.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuAttributes;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuToppings;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.Options;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * All rows share this adapter's context, inflater, DB helper and listener. The item list is read
 * by reference, so the host must call the RecyclerView notify methods after it changes the list
 * itself.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ItemViewHolder> {

    // Build flavor of this app; its case selects the unit-quantity labels and the attribute pricing.
    private static final String FLAVOR = "shopflavor";

    /**
     * Assigned in onCreateViewHolder and used in onBindViewHolder to inflate summary lines.
     * RecyclerView always creates a holder before binding it, so the field is set by the time it
     * is read.
     */
    LayoutInflater mInflater;
    private Context context;
    /**
     * The caller's own list, not a copy; a bind position indexes straight into it.
     */
    ArrayList<SelectedMenuItemVO> cartItems;
    CartDetailsFragment cartDetailsFragment;
    private ImageView pendingClickEventImageView;
    /**
     * Delete and edit clicks go to the caller's listeners, while plus and minus are handled by
     * anonymous listeners built in onBindViewHolder.
     */
    private View.OnClickListener deleteListener, plusListener, minusListener, editValueCart;
    private View.OnClickListener editListener;
    /**
     * Must be non-null: the plus and minus handlers call it without a check, once before each step
     * and once after each save.
     */
    private CartAdapterListener adapterListener;
    private int changeValue;
    /**
     * Replaced by a fresh instance in every onCreateViewHolder call. The click handlers read the
     * field at click time, so they always save through the newest instance.
     */
    DBCartAdapter dbCartAdapter;

    /**
     * Callbacks from the rows to the screen that owns the cart.
     */
    public interface CartAdapterListener {
        /**
         * Called after a changed quantity and price have been saved, so the owner can refresh
         * totals that depend on every row.
         */
        void itemClick();

        /**
         * A value above 0.0 makes plus and minus ask for confirmation before stepping. The Double
         * is unboxed for that comparison.
         */
        Double getOfferDiscount();
    }

    /**
     * The listeners passed here are attached as-is to the delete and row views of every bound row.
     */
    public CartAdapter(CartDetailsFragment fragment, ArrayList<SelectedMenuItemVO> cartItems,
                       View.OnClickListener deleteListener, View.OnClickListener editListener, CartAdapterListener adapterListener, int changeValue) {
        // Taken from the fragment when the adapter is built, so the fragment must already be
        // attached. Later code casts this context to HomeActivity to read price_visible, so the
        // host activity must be one.
        this.context = fragment.getActivity();
        this.cartItems = cartItems;
        this.cartDetailsFragment = fragment;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
        this.adapterListener = adapterListener;
        this.changeValue = changeValue;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row its layout params, and leaves
        // adding the row to RecyclerView, which does that itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cart_listing, parent, false);
        // A new helper is made for each holder, and the shared field always ends up pointing at
        // the last one made.
        dbCartAdapter = new DBCartAdapter(context);
        mInflater = LayoutInflater.from(context);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The item object bound here is also captured by the click handlers below, so they change
        // this same object in the list.
        final SelectedMenuItemVO selectedMenuItemVO = cartItems.get(position);
        try {
            // Fails inside the try if the item has no menu item or name. The catch then skips the
            // rest of this block, but tags and listeners are still set below.
            holder.textHeaderName.setText(Utility.upperStringConverter(selectedMenuItemVO.getMenuItem().getName()));
            // An image is loaded only for a non-empty URL. skipMemoryCache makes Picasso neither
            // read nor store this image in its memory cache.
            if (selectedMenuItemVO.getMenuItem().getImageUrl() != null && !selectedMenuItemVO.getMenuItem().getImageUrl().isEmpty()) {
                Picasso.with(context)
                        .load(selectedMenuItemVO.getMenuItem().getImageUrl())
                        .skipMemoryCache()
                        .into(holder.imageCartItem);
            }

            // FLAVOR is switched on itself, so its own case is the branch taken. The unit "Gramm"
            // or "g", in any letter case, becomes a "g" suffix with no space, and any other unit
            // follows after a space. For example, 250 with "Gramm" gets "g", and 2 with "kg" gets
            // " kg".
            switch (FLAVOR) {
                case FLAVOR:
                    holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + (!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm") && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g") ? " " + selectedMenuItemVO.getMenuItem().getUnitQuantity() : "g"));
                    break;
                default:
                    if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + "g");
                    } else if (selectedMenuItemVO.getMenuItem().getIs_unit() == 1) {
                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + context.getString(R.string.txt_stk));
                    }
                    break;
            }

            // Computed fresh on each bind from the quantity, the item price and the selected
            // attribute values, not read from a stored total.
            Double totalPrice = 0.0;
            Double selectedAttributePrice = 0.0;
            // price_visible is read again on every bind, so a change in the activity shows up the
            // next time a row is bound.
            String isPriceVisible = ((HomeActivity) context).price_visible;
            switch (FLAVOR) {
                case FLAVOR:
                    // Base price is quantity times unit price, for example 3 × 2.00 = 6.00.
                    double basicPrice = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice();
                    for (MenuAttributes attributesVO : selectedMenuItemVO.getMenuItem().getAttributes()) {
                        for (MenuToppings menuToppings : attributesVO.getAttributesGroup()) {
                            // Only selected values in each attribute group add to the price.
                            // Calculation type "2" is charged per unit of quantity and any other
                            // type once. With quantity 3, a selected "0.50" of type "2" adds 1.50
                            // and a selected "1.00" of another type adds 1.00, so 6.00 becomes
                            // 8.50. A price string that Double.parseDouble cannot read ends the
                            // block in the catch.
                            if (menuToppings.isSelected()) {
                                //for price calculation
                                if (menuToppings.getCalculation_type().equals("2")) {
                                    selectedAttributePrice += selectedMenuItemVO.getCalCVO().getTotalItemValue() * Double.parseDouble(menuToppings.getPrice());
                                } else {
                                    selectedAttributePrice += Double.parseDouble(menuToppings.getPrice());
                                }
                            }
                        }
                    }
                    basicPrice += selectedAttributePrice;
                    totalPrice = basicPrice;
                    break;
                default:
                    totalPrice = selectedMenuItemVO.getCalCVO().getTotalPrice();
            }

            // A null flag leaves the price view as it was, including any text left over from an
            // earlier bind of this recycled holder.
            if (isPriceVisible != null) {
                if (isPriceVisible.equals("1")) {
                    holder.textPriceTotal.setVisibility(View.VISIBLE);
                    // Locale.US fixes the decimal point and two places, so 8.5 becomes "8.50",
                    // placed between the company's left and right currency symbols read from
                    // SharedPrefrences.
                    holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")
                            + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalPrice))
                            + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                } else {
                    holder.textPriceTotal.setVisibility(View.GONE);
                    holder.textPriceTotal.setText("");
                }
            }
        } catch (Exception e) {
            // Any failure above is only printed. The code after the catch then sets tags and
            // listeners from the same item, so the row stays clickable.
            e.printStackTrace();
        }
        // Every clickable view carries the item as its tag, so a listener given only the clicked
        // view can get the item back with getTag.
        holder.imageDelete.setTag(selectedMenuItemVO);
        holder.layoutDelete.setTag(selectedMenuItemVO);
        holder.imagePlusItem.setTag(selectedMenuItemVO);
        holder.imageMinusItem.setTag(selectedMenuItemVO);
        holder.rootView.setTag(selectedMenuItemVO);

        // The delete layout and its icon share one listener, so either tap goes to the same
        // handler.
        holder.layoutDelete.setOnClickListener(deleteListener);
        holder.imageDelete.setOnClickListener(deleteListener);
        holder.rootView.setOnClickListener(editListener);

        try {
            // The attribute section is built when the item has at least one attribute or one
            // option.
            if ((selectedMenuItemVO.getMenuItem().getAttributes() != null && selectedMenuItemVO.getMenuItem().getAttributes().size() > 0) ||
                    (selectedMenuItemVO.getMenuItem().getOptions() != null && selectedMenuItemVO.getMenuItem().getOptions().size() > 0)) {
                holder.layoutAttribute.setVisibility(View.VISIBLE);
                // Views are recycled, so the children added on a previous bind are removed first.
                // Re-adding a view that still has a parent throws IllegalStateException. Clearing
                // layoutAttribute detaches layoutAttributeDetails, and clearing
                // layoutAttributeDetails detaches the heading, before both are added back.
                holder.layoutAttribute.removeAllViews();
                holder.textHeadingAttr.setText(context.getString(R.string.attributes));
                // The heading text is set but hidden; it still goes back in as the first child of
                // the details layout.
                holder.textHeadingAttr.setVisibility(View.GONE);
                holder.layoutAttributeDetails.removeAllViews();
                holder.layoutAttributeDetails.addView(holder.textHeadingAttr);

                String getAttributesh = "- ";
                int count = 0;
                for (MenuAttributes attributesViews : selectedMenuItemVO.getMenuItem().getAttributes()) {
                    for (MenuToppings menuToppings : attributesViews.getAttributesGroup()) {
                        if (menuToppings.isSelected()) {
                            getAttributesh += menuToppings.getValue();
                            if (count < selectedMenuItemVO.getMenuItem().getAttributes().size() - 1) {
                                getAttributesh += ", ";
                            }
                            count++;
                        }
                    }
                }
                List<Options.OptionValues> selectedOptions = new ArrayList<Options.OptionValues>();
                for (MenuCategoryListItemsVO.Options options : selectedMenuItemVO.getMenuItem().getOptions()) {
                    for (Options.OptionValues optionValues : options.getOptionValues()) {
                        if (optionValues.isSelected()) {
                            selectedOptions.add(optionValues);
                        }
                    }
                }
                String getOptionsh = "";

                for (int i = 0; i < selectedOptions.size(); i++) {
                    if (i == 0) {
                        getOptionsh += selectedOptions.get(i).getTitle();
                    } else {
                        getOptionsh += ", " + selectedOptions.get(i).getTitle();
                    }
                }
                if (getOptionsh.length() > 1) {
                    StringBuilder getOptionsSB = new StringBuilder(getOptionsh);
                    if (getOptionsh.charAt(getOptionsh.length() - 2) == ',') {
                        getOptionsSB.setCharAt(getOptionsh.length() - 2, ' ');
                    }
                    getOptionsh = getOptionsSB.toString();
                }

                if (getAttributesh.length() > 0) {
                    StringBuilder getAttributesSB = new StringBuilder(getAttributesh);
                    if (getAttributesh.charAt(getAttributesh.length() - 2) == ',') {
                        getAttributesSB.setCharAt(getAttributesh.length() - 2, ' ');
                    }
                    getAttributesh = getAttributesSB.toString();
                }

                String options = getAttributesh;
                if (getOptionsh != null && getOptionsh.trim().length() > 0) {
                    options += " ( " + getOptionsh + ")";
                }

                // Inflated with no parent, so the root layout params from the XML are not applied;
                // the view is added to layoutAttributeDetails below. Its text is set only in the
                // FLAVOR case.
                View optionsViewH = mInflater.inflate(R.layout.row_history_attibutes_toppings, null);
                TextView textAttributename = (TextView) optionsViewH.findViewById(R.id.text_attribute);
                if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {
                    Iterator attribteItr = selectedMenuItemVO.getMenuItem().getAttributes().iterator();
                    String attributename = "";
                    int laterCount = 0;
                    while (attribteItr.hasNext()) {
                        MenuAttributes menuAttributes = (MenuAttributes) attribteItr.next();
                        attributename += menuAttributes.getName();
                        if (laterCount < selectedMenuItemVO.getMenuItem().getAttributes().size() - 1) {
                            attributename += ", ";
                        }
                        laterCount++;
                    }
                }
                // Every selected value across all attribute groups is collected with a ", " before
                // each one. Groups with nothing selected add nothing.
                StringBuffer attributename_value = new StringBuffer("");
                for (MenuAttributes menuAttributes : selectedMenuItemVO.getMenuItem().getAttributes()) {
                    for (MenuToppings menuToppings : menuAttributes.getAttributesGroup()) {
                        if (menuToppings.isSelected()) {
                            attributename_value.append(", " + menuToppings.getValue());
                        }
                    }
                }
                String attributename_value_final = "";
                if (attributename_value.length() > 0) {
                    // substring(1) drops the leading comma, and trim drops the space after it. For
                    // example, ", Red, Large" becomes "Red, Large", which is shown as "-Red,
                    // Large".
                    attributename_value_final = attributename_value.toString().substring(1).trim();
                }
                // The line goes into the details layout, and the details layout goes back into
                // layoutAttribute. This works because both containers were emptied above.
                holder.layoutAttributeDetails.addView(optionsViewH);
                holder.layoutAttribute.addView(holder.layoutAttributeDetails);

                switch (FLAVOR) {
                    case FLAVOR:
                        // An item with attributes but no selected value shows no attribute section
                        // at all.
                        if (TextUtils.isEmpty(attributename_value_final)) {
                            holder.layoutAttribute.setVisibility(View.GONE);
                        } else {
                            textAttributename.setText("-" + attributename_value_final);
                            holder.layoutAttribute.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        holder.layoutAttribute.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Hiding the section is not enough on a recycled holder, so its children are
                // removed too and no earlier item's lines remain.
                holder.layoutAttribute.setVisibility(View.GONE);
                holder.layoutAttribute.removeAllViews();
                holder.layoutAttributeDetails.removeAllViews();
            }
            // The options layout is hidden on every bind; options reach the screen only through
            // the attribute lines.
            holder.layoutOptions.setVisibility(View.GONE);
            // The counter is declared outside the if, so it is still 0 when the item has no
            // toppings. The check after this block then hides the section.
            String getToppings = "- ";
            int laterCount = 0;
            if (selectedMenuItemVO.getMenuItem().getToppings() != null && selectedMenuItemVO.getMenuItem().getToppings().size() > 0) {
                holder.layoutToppings.setVisibility(View.VISIBLE);
                holder.layoutToppings.removeAllViews();
                holder.layoutToppingsDetails.removeAllViews();
                holder.textHeadingTopp.setText(context.getString(R.string.toppings));
                holder.layoutToppingsDetails.addView(holder.textHeadingTopp);
                // Only selected toppings are counted and named. A comma follows a name while the
                // selected count is below the total topping count minus one. With toppings A, B, C
                // and only A selected, the text is "- A, ". With all three selected, it is "- A,
                // B, C".
                Iterator itemItr = selectedMenuItemVO.getMenuItem().getToppings().iterator();
                while (itemItr.hasNext()) {
                    MenuToppings toppings = (MenuToppings) itemItr.next();
                    if (toppings.isSelected()) {
                        getToppings += toppings.getName();
                        if (laterCount < selectedMenuItemVO.getMenuItem().getToppings().size() - 1) {
                            getToppings += ", ";
                        }
                        laterCount++;
                    }
                }
                // The "- " prefix keeps the length at least 2, so charAt(length - 2) is in range.
                // A trailing ", " has its comma replaced by a space, so "- A, " becomes "- A  ".
                if (getToppings.length() > 0) {
                    StringBuilder getAttributesSB = new StringBuilder(getToppings);
                    if (getToppings.charAt(getToppings.length() - 2) == ',') {
                        getAttributesSB.setCharAt(getToppings.length() - 2, ' ');
                    }
                    getToppings = getAttributesSB.toString();
                }
                // Each bind inflates a new topping line; the clearing above keeps lines from
                // piling up on a reused holder.
                View optionsViewH = mInflater.inflate(R.layout.row_history_attibutes_toppings, null);
                TextView textValueH = (TextView) optionsViewH.findViewById(R.id.text_attribute);
                textValueH.setText(getToppings);
                holder.layoutToppingsDetails.addView(optionsViewH);
                holder.layoutToppings.addView(holder.layoutToppingsDetails);
                holder.layoutToppings.setVisibility(View.VISIBLE);
            } else {
                holder.layoutToppings.setVisibility(View.GONE);
                holder.layoutToppings.removeAllViews();
                holder.layoutToppingsDetails.removeAllViews();
            }
            // A topping list with nothing selected ends here with the section hidden, even though
            // it was built and filled above.
            if (laterCount == 0) {
                holder.layoutToppings.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Steps the quantity up, recomputes the price from the new quantity, saves the item and
        // notifies the owner. The path taken depends on the offer discount and on the calc
        // object's isUnit flag.
        holder.imagePlusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an offer applied, the step waits for the dialog. Nothing changes until OK
                // is pressed, and the handler returns right after showing it.
                if (adapterListener.getOfferDiscount() > 0.0) {
                    AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(context);
                    confirmationDialog.setTitle(context.getString(R.string.app_name));
                    confirmationDialog.setMessage(context.getString(R.string.remove_applied_offers_warn));
                    // Cancel only closes the dialog, leaving quantity, price and database
                    // untouched.
                    confirmationDialog.setNeutralButton(context.getString(R.string.cancel_), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    confirmationDialog.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On OK, weight items (is_unit 0) go up by 10 and all others by 1.
                            // This path does not consult max_limit.
                            if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10);
                            } else {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1);
                            }
                            switch (FLAVOR) {
                                case FLAVOR:
                                    holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + (!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm") && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g") ? " " + selectedMenuItemVO.getMenuItem().getUnitQuantity() : "g"));
                                    break;
                                default:
                                    if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + "g");
                                    } else if (selectedMenuItemVO.getMenuItem().getIs_unit() == 1) {
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + context.getString(R.string.txt_stk));
                                    }
                                    break;
                            }

                            // Attribute prices are summed again after the step, because type "2"
                            // values scale with the new quantity.
                            double selectedAttributePrice = 0.0;
                            for (MenuAttributes attributesVO : selectedMenuItemVO.getMenuItem().getAttributes()) {
                                for (MenuToppings menuToppings : attributesVO.getAttributesGroup()) {
                                    if (menuToppings.isSelected()) {
                                        //for price calculation
                                        if (menuToppings.getCalculation_type().equals("2")) {
                                            selectedAttributePrice += selectedMenuItemVO.getCalCVO().getTotalItemValue() * Double.parseDouble(menuToppings.getPrice());
                                        } else {
                                            selectedAttributePrice += Double.parseDouble(menuToppings.getPrice());
                                        }
                                    }
                                }
                            }
                            // This path always adds the attribute sum, whichever flavor branch is
                            // active for display.
                            double totalPrice = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice() + selectedAttributePrice;
                            String isPriceVisible = ((HomeActivity) context).price_visible;
                            if (isPriceVisible != null) {
                                if (isPriceVisible.equals("1")) {
                                    holder.textPriceTotal.setVisibility(View.VISIBLE);
                                    holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")
                                            + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalPrice))
                                            + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                                } else {
                                    holder.textPriceTotal.setVisibility(View.GONE);
                                    holder.textPriceTotal.setText("");
                                }
                            }

                            // Totals are written to the calc object before the save, so the
                            // database row gets the new values.
                            selectedMenuItemVO.getCalCVO().setTotalPrice(totalPrice);
                            selectedMenuItemVO.getCalCVO().setAttributePrice(selectedAttributePrice);

                            // The owner is notified only after the save, so any totals it reloads
                            // include this change.
                            dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                            adapterListener.itemClick();

                        }
                    });
                    confirmationDialog.create().show();
                } else {
                    // The calc object's isUnit flag decides whether max_limit applies: 0 means no
                    // limit. The menu item's is_unit still decides whether the step is 10 or 1.
                    if (selectedMenuItemVO.getCalCVO().isUnit == 0) {
                        if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                            selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10);
                        } else {
                            selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1);
                        }
                        switch (FLAVOR) {
                            case FLAVOR:
                                holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + (!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm") && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g") ? " " + selectedMenuItemVO.getMenuItem().getUnitQuantity() : "g"));
                                break;
                            default:
                                if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                    holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + "g");
                                } else if (selectedMenuItemVO.getMenuItem().getIs_unit() == 1) {
                                    holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + context.getString(R.string.txt_stk));
                                }
                                break;
                        }

                        double selectedAttributePrice = 0.0;

                        // Given a value in every branch of the switch below, so it is always set
                        // before its use.
                        double totalPriceWithAttributes;
                        switch (FLAVOR) {
                            case FLAVOR:
                                for (MenuAttributes attributesVO : selectedMenuItemVO.getMenuItem().getAttributes()) {
                                    for (MenuToppings menuToppings : attributesVO.getAttributesGroup()) {
                                        if (menuToppings.isSelected()) {
                                            //for price calculation
                                            if (menuToppings.getCalculation_type().equals("2")) {
                                                selectedAttributePrice += selectedMenuItemVO.getCalCVO().getTotalItemValue() * Double.parseDouble(menuToppings.getPrice());
                                            } else {
                                                selectedAttributePrice += Double.parseDouble(menuToppings.getPrice());
                                            }
                                        }
                                    }
                                }
                                // With quantity 4, unit price 1.50 and one selected type "2" value
                                // at 0.25, this gives 6.00 + 1.00 = 7.00.
                                totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice() + selectedAttributePrice;
                                break;
                            default:
                                // This branch uses quantity times unit price only, while
                                // attributePrice is still saved as 0.0.
                                totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice();
                        }

                        String isPriceVisible = ((HomeActivity) context).price_visible;
                        if (isPriceVisible != null) {
                            if (isPriceVisible.equals("1")) {
                                holder.textPriceTotal.setVisibility(View.VISIBLE);
                                holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")
                                        + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalPriceWithAttributes))
                                        + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                            } else {
                                holder.textPriceTotal.setVisibility(View.GONE);
                                holder.textPriceTotal.setText("");
                            }
                        }

                        // Both totals are stored on the item so the saved row and the next bind
                        // start from the same numbers.
                        selectedMenuItemVO.getCalCVO().setTotalPrice(totalPriceWithAttributes);
                        selectedMenuItemVO.getCalCVO().setAttributePrice(selectedAttributePrice);

                        // Saves the changed item, then tells the owner to refresh.
                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                        adapterListener.itemClick();
                    } else {
                        // The limit is checked on the value before the step is added. Below
                        // max_limit one more step is added; at or above it the press does nothing.
                        if (selectedMenuItemVO.getCalCVO().getTotalItemValue() < selectedMenuItemVO.getMenuItem().getMax_limit()) {
                            if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10);
                            } else {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1);
                            }
                            switch (FLAVOR) {
                                case FLAVOR:
                                    holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + (!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm") && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g") ? " " + selectedMenuItemVO.getMenuItem().getUnitQuantity() : "g"));
                                    break;
                                default:
                                    if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + "g");
                                    } else if (selectedMenuItemVO.getMenuItem().getIs_unit() == 1) {
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + context.getString(R.string.txt_stk));
                                    }
                                    break;
                            }

                            double selectedAttributePrice = 0.0;

                            double totalPriceWithAttributes;
                            switch (FLAVOR) {
                                case FLAVOR:
                                    for (MenuAttributes attributesVO : selectedMenuItemVO.getMenuItem().getAttributes()) {
                                        for (MenuToppings menuToppings : attributesVO.getAttributesGroup()) {
                                            if (menuToppings.isSelected()) {
                                                //for price calculation
                                                if (menuToppings.getCalculation_type().equals("2")) {
                                                    selectedAttributePrice += selectedMenuItemVO.getCalCVO().getTotalItemValue() * Double.parseDouble(menuToppings.getPrice());
                                                } else {
                                                    selectedAttributePrice += Double.parseDouble(menuToppings.getPrice());
                                                }
                                            }
                                        }
                                    }
                                    // Same price rule as the unlimited path: base price plus the
                                    // selected attribute sum at the new quantity.
                                    totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice() + selectedAttributePrice;
                                    break;
                                default:
                                    totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice();
                            }

                            String isPriceVisible = ((HomeActivity) context).price_visible;
                            if (isPriceVisible != null) {
                                if (isPriceVisible.equals("1")) {
                                    holder.textPriceTotal.setVisibility(View.VISIBLE);
                                    holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")
                                            + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalPriceWithAttributes))
                                            + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                                } else {
                                    holder.textPriceTotal.setVisibility(View.GONE);
                                    holder.textPriceTotal.setText("");
                                }
                            }
                            selectedMenuItemVO.getCalCVO().setTotalPrice(totalPriceWithAttributes);
                            selectedMenuItemVO.getCalCVO().setAttributePrice(selectedAttributePrice);

                            // The database write and the owner's refresh happen only when the
                            // limit check let the step through.
                            dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                            adapterListener.itemClick();
                        }
                    }
                }
            }
        });
        // Steps the quantity down while keeping a floor of 50 for weight items and 1 for others.
        // Changes are saved and reported the same way as on the plus side.
        holder.imageMinusItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // As on the plus side, a positive offer discount defers the change to the dialog's
                // OK button.
                if (adapterListener.getOfferDiscount() > 0.0) {

                    AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(context);
                    confirmationDialog.setTitle(context.getString(R.string.app_name));
                    confirmationDialog.setMessage(context.getString(R.string.remove_applied_offers_warn));
                    confirmationDialog.setNeutralButton(context.getString(R.string.cancel_), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing leaves the item and its saved row unchanged.
                            dialog.dismiss();
                        }
                    });
                    confirmationDialog.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The confirmed path keeps the same floor as the one below: 50 for
                            // weight items, which drop by 10, and 1 for all others.
                            if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0 ? selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10 >= 50 : selectedMenuItemVO.getCalCVO().getTotalItemValue() > 1) {

                                // The check above lets weight items through only at 60 or more, so
                                // here they always drop by 10 (for example 60 to 50). Other items
                                // drop by 1, for example 2 to 1.
                                if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0 && selectedMenuItemVO.getCalCVO().getTotalItemValue() > 10) {
                                    selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10);
                                } else {
                                    selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 1);
                                }
                                switch (FLAVOR) {
                                    case FLAVOR:
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + (!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm") && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g") ? " " + selectedMenuItemVO.getMenuItem().getUnitQuantity() : "g"));
                                        break;
                                    default:
                                        if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                            holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + "g");
                                        } else if (selectedMenuItemVO.getMenuItem().getIs_unit() == 1) {
                                            holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + context.getString(R.string.txt_stk));
                                        }
                                        break;
                                }

                                // The attribute sum is rebuilt from the reduced quantity, so type
                                // "2" values shrink with it.
                                double selectedAttributePrice = 0.0;
                                double totalPriceWithAttributes;
                                switch (FLAVOR) {
                                    case FLAVOR:
                                        for (MenuAttributes attributesVO : selectedMenuItemVO.getMenuItem().getAttributes()) {
                                            for (MenuToppings menuToppings : attributesVO.getAttributesGroup()) {
                                                if (menuToppings.isSelected()) {
                                                    //for price calculation
                                                    if (menuToppings.getCalculation_type().equals("2")) {
                                                        selectedAttributePrice += selectedMenuItemVO.getCalCVO().getTotalItemValue() * Double.parseDouble(menuToppings.getPrice());
                                                    } else {
                                                        selectedAttributePrice += Double.parseDouble(menuToppings.getPrice());
                                                    }
                                                }
                                            }
                                        }
                                        totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice() + selectedAttributePrice;
                                        break;
                                    default:
                                        totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice();
                                }

                                String isPriceVisible = ((HomeActivity) context).price_visible;
                                if (isPriceVisible != null) {
                                    if (isPriceVisible.equals("1")) {
                                        holder.textPriceTotal.setVisibility(View.VISIBLE);
                                        holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")
                                                + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalPriceWithAttributes))
                                                + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                                    } else {
                                        holder.textPriceTotal.setVisibility(View.GONE);
                                        holder.textPriceTotal.setText("");
                                    }
                                }

                                // Stored before saving, so the database row and the item in the
                                // list agree.
                                selectedMenuItemVO.getCalCVO().setTotalPrice(totalPriceWithAttributes);
                                selectedMenuItemVO.getCalCVO().setAttributePrice(selectedAttributePrice);

                                // The save and the owner's refresh run only when the floor check
                                // passed.
                                dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                                adapterListener.itemClick();
                            }
                        }
                    });
                    confirmationDialog.create().show();
                } else {
                    // The floor is 50 for weight items (is_unit 0) and 1 for all others.
                    int minLimit = 1;
                    boolean isValueForWeinlander = false;
                    if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                        isValueForWeinlander = true;
                        minLimit = 50;
                    }
                    // A weight step that would end below 50 does nothing. For example, 55 - 10 =
                    // 45 < 50, so 55 stays. This empty branch is the path that leaves the item as
                    // it is.
                    if (isValueForWeinlander && (selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10) < minLimit) {

                    } else {

                        // For unit items a value of 1 is not above the floor, so the press does
                        // nothing. A value of 3 drops to 2. Weight items that got this far are at
                        // 60 or more, so this check always passes for them.
                        if (selectedMenuItemVO.getCalCVO().getTotalItemValue() > minLimit) {
                            // Weight items drop by 10 and unit items by 1. The extra "> 10" test
                            // always holds for weight items here, given the checks above.
                            if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0 && selectedMenuItemVO.getCalCVO().getTotalItemValue() > 10) {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10);
                            } else {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 1);
                            }
                            switch (FLAVOR) {
                                case FLAVOR:
                                    holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + (!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm") && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g") ? " " + selectedMenuItemVO.getMenuItem().getUnitQuantity() : "g"));
                                    break;
                                default:
                                    if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + "g");
                                    } else if (selectedMenuItemVO.getMenuItem().getIs_unit() == 1) {
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue() + context.getString(R.string.txt_stk));
                                    }
                                    break;
                            }

                            double selectedAttributePrice = 0.0;
                            double totalPriceWithAttributes;
                            // Base price plus the selected attribute sum at the new quantity. For
                            // example, 5 × 2.00 plus one type "2" value of 0.10 gives 10.00 + 0.50
                            // = 10.50.
                            switch (FLAVOR) {
                                case FLAVOR:
                                    for (MenuAttributes attributesVO : selectedMenuItemVO.getMenuItem().getAttributes()) {
                                        for (MenuToppings menuToppings : attributesVO.getAttributesGroup()) {
                                            if (menuToppings.isSelected()) {
                                                //for price calculation
                                                if (menuToppings.getCalculation_type().equals("2")) {
                                                    selectedAttributePrice += selectedMenuItemVO.getCalCVO().getTotalItemValue() * Double.parseDouble(menuToppings.getPrice());
                                                } else {
                                                    selectedAttributePrice += Double.parseDouble(menuToppings.getPrice());
                                                }
                                            }
                                        }
                                    }
                                    totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice() + selectedAttributePrice;
                                    break;
                                default:
                                    totalPriceWithAttributes = selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice();
                            }
                            // The price view follows the same visibility rule as in
                            // onBindViewHolder: shown for "1", hidden for any other value,
                            // untouched for null.
                            String isPriceVisible = ((HomeActivity) context).price_visible;
                            if (isPriceVisible != null) {
                                if (isPriceVisible.equals("1")) {
                                    holder.textPriceTotal.setVisibility(View.VISIBLE);
                                    holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")
                                            + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalPriceWithAttributes))
                                            + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                                } else {
                                    holder.textPriceTotal.setVisibility(View.GONE);
                                    holder.textPriceTotal.setText("");
                                }
                            }

                            // The item keeps the newly computed totals, so a later bind shows them
                            // even before any database reload.
                            selectedMenuItemVO.getCalCVO().setTotalPrice(totalPriceWithAttributes);
                            selectedMenuItemVO.getCalCVO().setAttributePrice(selectedAttributePrice);

                            // Saves the reduced item, then lets the owner refresh totals that
                            // depend on all rows.
                            dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                            adapterListener.itemClick();
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return cartItems == null ? 0 : cartItems.size();
    }

    /**
     * Holds the views of one cart row. The fields are package-private so the binding class in the
     * same package can assign and clear them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each annotated id must exist in the row layout with a matching view type, or binding
         * fails when the holder is created.
         */
        @BindView(R.id.text_header_name)
        TextView textHeaderName;

        /**
         * Shows the formatted row total, or is hidden when the activity's price_visible flag is
         * not "1".
         */
        @BindView(R.id.text_subtotal)
        TextView textPriceTotal;

        @BindView(R.id.text_quantity)
        TextView textQuantity;

        @BindView(R.id.rootView_cart)
        LinearLayout rootView;

        @BindView(R.id.image_cartItem)
        ImageView imageCartItem;

        @BindView(R.id.image_minus_item)
        ImageView imageMinusItem;

        @BindView(R.id.image_plus_item)
        ImageView imagePlusItem;

        @BindView(R.id.layout_delete)
        LinearLayout layoutDelete;

        @BindView(R.id.image_delete)
        ImageView imageDelete;

        /**
         * Outer container for the attribute summary, emptied and refilled on each bind.
         */
        @BindView(R.id.layout_attribute_cart)
        LinearLayout layoutAttribute;

        /**
         * Outer container for the topping summary, rebuilt the same way and hidden when no topping
         * is selected.
         */
        @BindView(R.id.layout_toppings_cart)
        LinearLayout layoutToppings;

        /**
         * Hidden on every bind by onBindViewHolder.
         */
        @BindView(R.id.layout_option_cart)
        LinearLayout layoutOptions;

        /**
         * Holds the hidden attribute heading and the attribute line, and is itself re-added into
         * layoutAttribute on each bind.
         */
        @BindView(R.id.layout_attribute_details_cart)
        LinearLayout layoutAttributeDetails;

        @BindView(R.id.layout_option_details_cart)
        LinearLayout layoutOptionsDetails;

        /**
         * Holds the topping heading and the topping line, and is re-added into layoutToppings on
         * each bind.
         */
        @BindView(R.id.layout_toppings_details_cart)
        LinearLayout layoutToppingsDetails;

        @BindView(R.id.text_heading_topp_cart)
        TextView textHeadingTopp;

        @BindView(R.id.text_heading_option)
        TextView textHeadingOption;

        @BindView(R.id.text_heading_attr_cart)
        TextView textHeadingAttr;


        /**
         * Runs once per holder from onCreateViewHolder, before any bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView. All later code assumes these fields are
            // set.
            ButterKnife.bind(this, itemView);

        }
    }
}
