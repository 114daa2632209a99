/*
 * Fills RecyclerView rows for a list of ordered items, each showing the name, total price, image,
 * quantity with its unit, and comma-joined attribute, option and topping names. onCreateViewHolder
 * inflates the row and keeps an inflater from the adapter's context, which onBindViewHolder later
 * uses for the detail lines. Binding reads the price switch from the hosting activity and the
 * currency symbols from shared preferences, so the context must be a HomeActivity. Any exception
 * while binding is printed and ends that row's binding, so the remaining widgets keep whatever
 * they last showed.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;

public class ShowHistoryViewAdapter extends RecyclerView.Adapter<ShowHistoryViewAdapter.ItemViewHolder> {

    /**
     * Items backing the list, held by reference; a null list gives zero rows.
     */
    ArrayList<OrdersViewVO.OrderItem> ordersViewVOs;

    /**
     * Set in onCreateViewHolder, which RecyclerView calls for a holder before binding it, so the
     * inflater is ready when onBindViewHolder inflates detail lines.
     */
    LayoutInflater mInflater;
    private Context context;

    public ShowHistoryViewAdapter(Context context, ArrayList<OrdersViewVO.OrderItem> ordersViewVOs) {
        this.context = context;
        this.ordersViewVOs = ordersViewVOs;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_show_history_details, parent, false);
        mInflater = LayoutInflater.from(context);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final OrdersViewVO.OrderItem ordersViewVO = ordersViewVOs.get(position);
        try {
            holder.textHeaderName.setText(Utility.upperStringConverter(ordersViewVO.getName()));
            // A total price that does not parse as a double throws into the catch, so the price,
            // image, quantity and detail sections keep the content of the previous item bound to
            // this holder.
            double totalPrice = Double.parseDouble(ordersViewVO.getTotalprice());

            // The cast requires the adapter's context to be a HomeActivity. When price_visible is
            // null neither branch runs, and the subtotal row keeps the visibility it had from the
            // last bind.
            if (((HomeActivity) context).price_visible != null) {
                if (((HomeActivity) context).price_visible.equals("1")) {
                    holder.layout_subtotal_history.setVisibility(View.VISIBLE);
                    // Locale.US always gives a dot as the decimal separator, so 12.5 becomes
                    // "12.50", wrapped in the left and right currency symbols read from
                    // preferences.
                    holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalPrice)) + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                } else {
                    holder.layout_subtotal_history.setVisibility(View.GONE);
                    holder.textPriceTotal.setText("");
                }
            }

            if (ordersViewVO.getImageUrl() != null && !ordersViewVO.getImageUrl().isEmpty())
                Picasso.with(context).load(ordersViewVO.getImageUrl()).skipMemoryCache().into(holder.imageItemHistory);
            else
                holder.imageItemHistory.setImageResource(R.drawable.placeholder);

            // the build's company name decides how the quantity is shown
            switch ("demo_shop") {
                case "demo_shop":
                    // "Gramm" or "g", in any letter case, becomes "g" with no space, so quantity
                    // 250 shows "250g ". Any other unit follows a space, so quantity 2 with unit
                    // "kg" shows "2 kg ".
                    String unitQuantity = "";
                    if (ordersViewVO.getUnit_quantity().equalsIgnoreCase("Gramm") || ordersViewVO.getUnit_quantity().equalsIgnoreCase("g")) {
                        unitQuantity = "g";
                    } else {
                        unitQuantity = " "+ordersViewVO.getUnit_quantity();
                    }
                    holder.textQuantity.setText(ordersViewVO.getQuantity() + unitQuantity + " ");
                    break;
                default:
                    // An is_unit of 0 shows grams followed by a tab, and any other number appends
                    // the txt_stk string. A non-numeric value throws into the catch.
                    if (Integer.parseInt(ordersViewVO.getIs_unit()) == 0)
                        holder.textQuantity.setText(ordersViewVO.getQuantity() + "g\t");
                    else
                        holder.textQuantity.setText(ordersViewVO.getQuantity() + context.getString(R.string.txt_stk));
                    break;
            }

            // The section is shown when either list has at least one entry, so an item with
            // options but no attributes still gets a line.
            if ((ordersViewVO.getAttributes() != null && ordersViewVO.getAttributes().size() > 0) ||
                    (ordersViewVO.getOptions() != null && ordersViewVO.getOptions().size() > 0)) {
                holder.layoutAttribute.setVisibility(View.VISIBLE);
                // Clears views added for the item previously bound to this recycled holder, the
                // heading included. layoutAttributeDetails is re-attached at the end of this branch.
                holder.layoutAttribute.removeAllViews();
                holder.layoutAttributeDetails.removeAllViews();

                String attributes = "";
                String options = "";
                holder.textHeadingAttr.setText(context.getString(R.string.attributes));
                holder.textHeadingAttr.setVisibility(View.GONE);
                // The attribute heading is attached but stays hidden, so the details layout shows
                // only the joined line.
                holder.layoutAttributeDetails.addView(holder.textHeadingAttr);
                if (ordersViewVO.getAttributes() != null) {
                    int idx = 0;
                    // Names are joined with ", " by checking the index against the last position,
                    // so [Large, Spicy] becomes "Large, Spicy" with no trailing separator.
                    for (OrdersViewVO.Attributes attribute : ordersViewVO.getAttributes()) {
                        attributes = attributes + attribute.getName();
                        if (idx < ordersViewVO.getAttributes().size() - 1)
                            attributes += ", ";
                        idx++;
                    }
                }
                if (ordersViewVO.getOptions() != null) {
                    int idx = 0;
                    for (OrdersViewVO.Options option : ordersViewVO.getOptions()) {
                        options = options + option.getName();
                        if (idx < ordersViewVO.getOptions().size() - 1)
                            options += ", ";
                        idx++;
                    }
                }
                View view = mInflater.inflate(R.layout.row_history_attibutes_toppings, null);
                TextView textAttribute = view.findViewById(R.id.text_attribute);
                // Options go in parentheses after the attributes: attributes "Large" with options
                // "Extra" give "Large ( Extra)". With no attributes the line starts with " ( ".
                if (options != null && options.trim().length() > 0) {
                    textAttribute.setText(attributes + " ( " + options + ")");
                } else {
                    textAttribute.setText(attributes);
                }
                holder.layoutAttributeDetails.addView(view);

                // Re-adding works only because removeAllViews above detached
                // layoutAttributeDetails; addView throws for a view that still has a parent.
                holder.layoutAttribute.addView(holder.layoutAttributeDetails);
            } else {
                holder.layoutAttribute.setVisibility(View.GONE);
            }

            if (ordersViewVO.getToppings() != null && ordersViewVO.getToppings().size() > 0) {
                holder.layoutToppings.setVisibility(View.VISIBLE);
                // As in the attribute section, both layouts are emptied first, so the heading and
                // the details layout can be re-added without a parent and lines from a recycled
                // row do not pile up.
                holder.layoutToppings.removeAllViews();
                holder.layoutToppingsDetails.removeAllViews();

                String toppings = "";
                holder.textHeadingTopp.setText(context.getString(R.string.toppings));
                holder.layoutToppingsDetails.addView(holder.textHeadingTopp);
                int idx = 0;
                for (OrdersViewVO.Attributes topping : ordersViewVO.getToppings()) {
                    toppings = toppings + topping.getName();
                    if (idx < ordersViewVO.getToppings().size() - 1)
                        toppings += ", ";
                    idx++;
                }
                View view = mInflater.inflate(R.layout.row_history_attibutes_toppings, null);
                ((TextView) view.findViewById(R.id.text_attribute)).setText(toppings);
                holder.layoutToppingsDetails.addView(view);
                holder.layoutToppings.addView(holder.layoutToppingsDetails);
            } else {
                holder.layoutToppings.setVisibility(View.GONE);
            }

            // The options section is hidden for every item; options appear only inside the
            // attribute line.
            holder.layoutOptions.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return ordersViewVOs == null ? 0 : ordersViewVOs.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_header_name_history)
        TextView textHeaderName;
        @BindView(R.id.text_subtotal_history)
        TextView textPriceTotal;
        @BindView(R.id.image_Item_history)
        ImageView imageItemHistory;
        @BindView(R.id.layout_attribute)
        LinearLayout layoutAttribute;
        @BindView(R.id.layout_toppings)
        LinearLayout layoutToppings;
        @BindView(R.id.layout_options)
        LinearLayout layoutOptions;
        @BindView(R.id.layout_attribute_details)
        LinearLayout layoutAttributeDetails;
        @BindView(R.id.layout_toppings_details)
        LinearLayout layoutToppingsDetails;
        @BindView(R.id.layout_options_details)
        LinearLayout layoutOptionsDetails;
        @BindView(R.id.text_heading_topp)
        TextView textHeadingTopp;
        @BindView(R.id.text_heading_attr)
        TextView textHeadingAttr;
        @BindView(R.id.text_heading_options)
        TextView textHeadingOptions;
        @BindView(R.id.text_quantity)
        TextView textQuantity;
        @BindView(R.id.layout_subtotal_history)
        LinearLayout layout_subtotal_history;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
