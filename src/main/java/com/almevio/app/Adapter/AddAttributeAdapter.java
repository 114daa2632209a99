/*
 * Shows a RecyclerView list of toppings, each row a checkbox with the topping's value and a euro
 * price, and keeps each topping's selected flag in step with its checkbox. The caller owns the
 * list and reads the edited selections back through getItems(). The hosting context must be a
 * HomeActivity, whose price_visible flag decides whether prices are shown.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;

public class AddAttributeAdapter extends RecyclerView.Adapter<AddAttributeAdapter.AttributeHolder> {
    private final Context context;
    /**
     * The list is held as given, so the selected flags set on click change the caller's own
     * topping objects.
     */
    private List<MenuCategoryListItemsVO.MenuToppings> items;

    public AddAttributeAdapter(Context context, List<MenuCategoryListItemsVO.MenuToppings> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AttributeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attribute_layout, parent, false);
        return new AttributeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttributeHolder holder, int position) {
        MenuCategoryListItemsVO.MenuToppings attribute = items.get(position);
        holder.cbTitle.setText(attribute.getValue());
        holder.tvPrice.setText("€" + attribute.getPrice());
        // The cast throws ClassCastException if the adapter was built with any context other than
        // a HomeActivity.
        String priceVisible = ((HomeActivity) context).price_visible;
        // A null flag leaves the price view as it was, so a recycled row keeps its last
        // visibility.
        if (priceVisible != null) {
            if (priceVisible.equals("1"))
                holder.tvPrice.setVisibility(View.VISIBLE);
            else
                holder.tvPrice.setVisibility(View.GONE);
        }
        holder.cbTitle.setOnClickListener(null);
        // Rebinding restores the box from the model, so a recycled row never shows another
        // topping's tick.
        holder.cbTitle.setChecked(attribute.isSelected());
        // The click fires after the checkbox has toggled, so isChecked() is already the new state
        // and is copied into the topping. notifyDataSetChanged() then rebinds every row.
        holder.cbTitle.setOnClickListener(view -> {
            if (holder.cbTitle.isChecked())
                attribute.setSelected(true);
            else
                attribute.setSelected(false);
            notifyDataSetChanged();
        });
    }

    public List<MenuCategoryListItemsVO.MenuToppings> getItems() {
        return items;
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    class AttributeHolder extends RecyclerView.ViewHolder {
        private TextView tvPrice;
        private CheckBox cbTitle;

        public AttributeHolder(@NonNull View itemView) {
            super(itemView);
            cbTitle = (CheckBox) itemView.findViewById(R.id.cbTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }
}
