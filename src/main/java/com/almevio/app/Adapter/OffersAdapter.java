/*
 * Shows offers as a list of radio buttons whose checked state mirrors each OffersVO's selected
 * flag. Each button carries its offer as its tag and shares one click listener from the caller,
 * which can read the tag to learn which offer was tapped. After changing the selection flags, the
 * caller can pass a list to setArrayList, which redraws every row.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OffersVO;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ItemViewHolder> {

    Context activity;

    ArrayList<OffersVO> offersVOArrayList;
    View.OnClickListener offerSelectedListner;



    public OffersAdapter( Context activity,ArrayList<OffersVO> offersVOArrayList, View.OnClickListener offerSelectedListner) {
        this.activity=activity;
        this.offersVOArrayList = offersVOArrayList;
        this.offerSelectedListner = offerSelectedListner;
    }

    public void setArrayList(ArrayList<OffersVO> list) {
        this.offersVOArrayList = list;
        // notifyDataSetChanged redraws all rows, so checked states are read again from the new
        // list's flags.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offers_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {


        OffersVO mOfferVO = offersVOArrayList.get(position);
        // If formatting the title throws, the error is only printed and the button keeps whatever
        // text its recycled view had.
        try {
            holder.radioOffers.setText(Utility.upperStringConverter(mOfferVO.getOffer_title()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches set the state so a recycled button never keeps the previous row's check.
        if (mOfferVO.isSelected()) {
            holder.radioOffers.setChecked(true);
        } else {

            holder.radioOffers.setChecked(false);
        }
        // The tag is reset on each bind, so a recycled button always reports the offer it
        // currently shows.
        holder.radioOffers.setTag(mOfferVO);
        holder.radioOffers.setOnClickListener(offerSelectedListner);
    }

    @Override
    public int getItemCount() {
        // A null list, e.g. before setArrayList is called, is shown as zero rows.
        return offersVOArrayList == null ? 0 : offersVOArrayList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radio_offers)
        RadioButton radioOffers;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }
}
