/*
 * Supplies rows to an AdapterView for a list of promotions, each showing a title, a message and
 * the send date reordered from year-first to day-first. getView reuses a recycled row when one is
 * passed in and reads its ViewHolder back from the view's tag. Otherwise it inflates a new row and
 * stores a new holder in the tag. The holder's text views are filled through ButterKnife.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Models.PromotionDao;
import com.almevio.app.R;

import java.util.ArrayList;

public class ShowOffersAdapter extends BaseAdapter {

    /**
     * Offers shown by position; getCount reads the list's size, so the list must not be null.
     */
    ArrayList<PromotionDao> offerssList;
    /**
     * The inflater of this adapter's own context.
     */
    private LayoutInflater inflater = null;
    private Context context;

    public ShowOffersAdapter(ArrayList<PromotionDao> offerssList, Context context) {
        this.offerssList = offerssList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return offerssList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the PromotionDao at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            ViewHolder holder;
            // A recycled row carries the holder that was set on it when it was inflated below, so
            // the cast from the tag holds.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.row_offer, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.title.setText(offerssList.get(position).getTitle());
            holder.message.setText(offerssList.get(position).getMessage());
            String date = offerssList.get(position).getSend_date();
            // send_date is split on its first and last '-'. "YYYY-MM-DD" becomes "DD-MM-YYYY", and
            // anything after the last '-' stays with the day. A value without '-' throws into the
            // catch and is shown as sent.
            holder.date.setText(date);
            String year = date.substring(0, date.indexOf("-"));
            String month = date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"));
            String day = date.substring(date.lastIndexOf("-") + 1);
            holder.date.setText(day + "-" + month + "-" + year);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception occurs after inflation, the partly filled row is still returned.
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tvTitleOffer)
        TextView title;
        @BindView(R.id.tvMessageOffer)
        TextView message;
        @BindView(R.id.tvDateOffer)
        TextView date;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
