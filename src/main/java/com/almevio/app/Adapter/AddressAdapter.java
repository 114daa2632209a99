/*
 * Lists saved addresses, each row showing one address as a single line of text with edit and
 * delete icons and a radio button for choosing the address. All three actions go to listeners the
 * owner passes in. Those shared listeners learn which row was used from view tags: the AddressVO
 * on edit and delete, and the adapter position on the radio button. The owner keeps the selection
 * in each AddressVO's selected flag and rebinds to show it.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.AddressVO;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    private final Context context;
    private List<AddressVO> items;
    /**
     * One listener instance of each kind serves every row, so rows are told apart only by the tags
     * set during binding.
     */
    private View.OnClickListener editOnClickListener, deleteOnClickListener, rbSelectOnClickListener;


    public AddressAdapter(Context context, List<AddressVO> items, View.OnClickListener editOnClickListener, View.OnClickListener deleteOnClickListener, View.OnClickListener rbSelectOnClickListener) {
        this.context = context;
        this.items = items;
        this.editOnClickListener = editOnClickListener;
        this.deleteOnClickListener = deleteOnClickListener;
        this.rbSelectOnClickListener = rbSelectOnClickListener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressVO vo = items.get(position);
        String address = vo.getName() + ", " + vo.getAddress1() + ", " + vo.getPostcode() + " " + vo.getAddress2() + ", " + vo.getMobile();
        holder.tvAddress.setText(address);
        // The listener receives the clicked view, and getTag() on it gives back this row's
        // AddressVO.
        holder.edit.setTag(vo);
        holder.delete.setTag(vo);
        holder.edit.setOnClickListener(editOnClickListener);
        holder.rBSelect.setOnClickListener(null);
        // The selected address gets no delete listener, so tapping its delete icon does nothing.
        if (vo.isSelected()) {
            holder.rBSelect.setChecked(true);
            holder.delete.setOnClickListener(null);
        } else {
            holder.rBSelect.setChecked(false);
            holder.delete.setOnClickListener(deleteOnClickListener);
        }
        // The position, not the VO, is the tag, so the radio listener must read it as an Integer
        // index into getItems().
        holder.rBSelect.setTag(position);
        holder.rBSelect.setOnClickListener(rbSelectOnClickListener);
        // A tap on the address text is forwarded as a click on the radio button, so it runs the
        // same selection listener.
        holder.tvAddress.setOnClickListener(view -> {
            holder.rBSelect.performClick();
        });
    }

    public List<AddressVO> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        ImageView edit, delete;
        TextView tvAddress;
        RadioButton rBSelect;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            edit = (ImageView) itemView.findViewById(R.id.ivEdit);
            delete = (ImageView) itemView.findViewById(R.id.ivDelete);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            rBSelect = (RadioButton) itemView.findViewById(R.id.rBSelect);
        }
    }
}
