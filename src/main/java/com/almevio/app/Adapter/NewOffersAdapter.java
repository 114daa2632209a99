/*
 * Lists offers one per row, with a title built from the offer's name and its quantity as a
 * percentage, plus an apply button. Tapping apply asks the listener whether the offer id is
 * already applied, then either passes the offer to onOfferApplyClicked or asks the listener to
 * show the already-applied dialog. The holder keeps the last bound offer so the click handler acts
 * on the item the row shows now.
 */
package com.almevio.app.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.OffersVO;

public class NewOffersAdapter extends RecyclerView.Adapter<NewOffersAdapter.ItemViewHolder> {

    ArrayList<OffersVO> offersVOArrayList;
    NewOffersAdapterListener adapterListener;
    DecimalFormat format;


    public NewOffersAdapter(ArrayList<OffersVO> offersVOArrayList, NewOffersAdapterListener adapterListener) {
        this.offersVOArrayList = offersVOArrayList;
        this.adapterListener = adapterListener;
        // "0.#" prints at most one decimal digit and drops a trailing zero: 10.0 becomes "10" and
        // 12.5 stays "12.5".
        format = new DecimalFormat("0.#");
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offers_list_new, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        holder.setOffersVO(offersVOArrayList.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return offersVOArrayList == null ? 0 : offersVOArrayList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_title)
        TextView text_title;
        @BindView(R.id.text_apply)
        TextView text_apply;
        private OffersVO offersVO;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills text_title and text_apply and has to run before the listener
            // is attached to text_apply.
            ButterKnife.bind(this, itemView);


            text_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!adapterListener.isOfferAlreadyApplied(offersVO.getId())) {
                        adapterListener.onOfferApplyClicked(offersVO);
                    } else {
                        adapterListener.showAlreadyAppliedDialog();
                    }


                }
            });


        }

        public void setOffersVO(OffersVO offersVO) {
            this.offersVO = offersVO;


            // For title "Pizza" and quantity 10.0 the row reads "Pizza 10% Rabatt".
            setTitle(offersVO.getOffer_title().concat(" " + format.format(offersVO.getOffer_quantity())) + "% Rabatt");

        }


        private void setTitle(String title) {
            if (TextUtils.isEmpty(title))
                text_title.setText("");
            else
                text_title.setText(title);
        }
    }


    /**
     * Implemented by the screen hosting the list; the adapter decides nothing about offers itself
     * and only routes taps through these three calls.
     */
    public interface NewOffersAdapterListener {

        void onOfferApplyClicked(OffersVO offersVO);

        boolean isOfferAlreadyApplied(int offerId);

        void showAlreadyAppliedDialog();
    }
}
