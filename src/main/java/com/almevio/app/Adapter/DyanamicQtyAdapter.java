/*
 * Shows a list of quantity choices where one row at a time carries a visible check image, and
 * reports the chosen quantity value to a callback. The constructor clears every item's select flag
 * and marks the last item. Each bind shows or hides the image from that flag. A row tap moves the
 * flag to the tapped item, redraws all rows and passes the value on. The flags live on the
 * caller's own Quantities objects, so anyone holding that list sees the selection.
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

import com.almevio.app.R;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;

public class DyanamicQtyAdapter extends RecyclerView.Adapter<DyanamicQtyAdapter.DyanamicQtyHolder> {
    private final Context context;
    private List<MenuCategoryListItemsVO.Quantities> items;

    private iWhenListItemClick iWhenListItem;

    public DyanamicQtyAdapter(Context context, List<MenuCategoryListItemsVO.Quantities> items, iWhenListItemClick iWhenListItem) {
        this.context = context;
        this.items = items;
        this.iWhenListItem = iWhenListItem;

        // The list must be non-empty: the last entry becomes the default choice, and with no
        // entries get(-1) throws.
        for (MenuCategoryListItemsVO.Quantities quantities : this.items) {
            quantities.setSelect(false);
        }
        this.items.get(this.items.size() - 1).setSelect(true);
    }


    @NonNull
    @Override
    public DyanamicQtyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_dyanamic_qty, parent, false);
        return new DyanamicQtyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DyanamicQtyHolder holder, final int position) {

        final MenuCategoryListItemsVO.Quantities quantities = this.items.get(position);
        // Gram units are joined straight to the number and any other unit follows a space, e.g.
        // value "500" with "Gramm" shows "500g" and value "1" with "kg" shows "1 kg"; the compare
        // ignores case, so "G" counts as gram too.
        String extra = (quantities.getQuantity_abbreviations().equalsIgnoreCase("Gramm") || quantities.getQuantity_abbreviations().equalsIgnoreCase("g")) ? "g" : " " + quantities.getQuantity_abbreviations();
        holder.tvDynamicText.setText(quantities.getQuantity_value() + extra);

        if (quantities.isSelect()) {
            holder.ivDynamic.setVisibility(View.VISIBLE);

        } else {
            holder.ivDynamic.setVisibility(View.GONE);
        }

        // Clearing every flag before setting the tapped one keeps a single row selected, and
        // notifyDataSetChanged rebinds all rows so the previously chosen row hides its image.
        holder.itemView.setOnClickListener(v -> {
            for (MenuCategoryListItemsVO.Quantities item : items) {
                item.setSelect(false);
            }
            items.get(position).setSelect(true);
            notifyDataSetChanged();
            iWhenListItem.listItemClick(quantities.getQuantity_value());


        });

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class DyanamicQtyHolder extends RecyclerView.ViewHolder {
        ImageView ivDynamic;
        TextView tvDynamicText;
        LinearLayout ll_root_dynamic;

        public DyanamicQtyHolder(@NonNull View itemView) {
            super(itemView);
            ivDynamic = itemView.findViewById(R.id.ivDynamic);
            tvDynamicText = itemView.findViewById(R.id.tvDynamicText);
            ll_root_dynamic = itemView.findViewById(R.id.ll_root_dynamic);


        }
    }

    public interface iWhenListItemClick {
        void listItemClick(String value);
    }
}
