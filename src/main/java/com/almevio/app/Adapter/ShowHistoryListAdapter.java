/*
 * Shows one row per past order: id, formatted order and delivery dates, status, delivery type and,
 * when allowed, the total with currency symbols from SharedPrefrences. The context must be a
 * HomeActivity, since getView reads its price_visible field and the row click calls its
 * navigateToOrderDetailsFragment. Each row container carries its current position as a tag, and
 * callDetails uses that index to pass the chosen order and the whole list to a new
 * OrderDetailsFragment.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;

public class ShowHistoryListAdapter extends BaseAdapter {
    Context context;
    /**
     * Being static, one inflater is shared by all instances, and each new adapter replaces it with
     * its own activity's inflater.
     */
    private static LayoutInflater inflater = null;
    /**
     * The caller's list is stored without copying, so later changes to it show up on the next
     * getCount and getView.
     */
    ArrayList<OrderListVO> orderListVOs;

    public ShowHistoryListAdapter(Activity mContext, ArrayList<OrderListVO> orderListVOs) {


        context = mContext;
        this.orderListVOs = orderListVOs;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return orderListVOs.size();
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        ViewHolder holder;
        try {
            if (convertView != null) {

                // Recycled rows reuse the holder stored as the tag when they were first inflated.
                holder = (ViewHolder) vi.getTag();
            } else {
                vi = inflater.inflate(R.layout.row_history, parent,
                        false);

                holder = new ViewHolder(vi);
                vi.setTag(holder);
            }
            // The id is shown with a leading space.
            holder.textOrderIdHistory.setText(Utility.upperStringConverter(" " + orderListVOs.get(position).getOrder_id()));
            holder.textOrderDateHistory.setText(Utils.getDateInEEEddMMMyyyyFormat(orderListVOs.get(position).getOrder_date(), "dd-MMM-yyyy HH:mm"));

            // If the context is not a HomeActivity the cast throws; the catch below leaves the row
            // unfilled.
            String price_visible = ((HomeActivity) context).price_visible;
            // With price_visible null neither block runs, so a recycled row keeps the previous
            // row's total visibility and text.
            if (price_visible != null) {
                if (price_visible.equals("1")) {
                    holder.layout_total_history.setVisibility(View.VISIBLE);

                } else {
                    holder.layout_total_history.setVisibility(View.GONE);
                }
            }


            // Only the exact value "1" shows the total, built as left symbol + amount + space +
            // right symbol; any other value hides it and blanks the text.
            if (price_visible != null) {
                if (price_visible.equals("1")) {
                    holder.layout_total_history.setVisibility(View.VISIBLE);
                    holder.textTotalHistory.setText(SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(orderListVOs.get(position).getTotal_amount()) + " " + SharedPrefrences.getString("company_currency_symbol_right"));

                } else {
                    holder.layout_total_history.setVisibility(View.GONE);
                    holder.textTotalHistory.setText("");
                }
            }

            // switches on the build flavor of this app
            switch ("demobutcher") {
                case "demobutcher":
                    // A delivery type equal to the locker string, ignoring case and surrounding
                    // spaces, is labelled with the ready_date_ text plus a colon; any other type
                    // is labelled with itself plus a colon.
                    if(Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type()).trim().equalsIgnoreCase(context.getString(R.string.locker))){
                        holder.tvDateStatus.setText(context.getString(R.string.ready_date_)+":");
                    }else {
                        holder.tvDateStatus.setText(Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type()).trim() + ":");
                    }
                    break;
                default:
                    holder.tvDateStatus.setText(Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type()).trim() + ":");
                    break;
            }

            holder.textStatusHistory.setText(Utility.upperStringConverter(orderListVOs.get(position).getOrder_status()).trim());
            holder.textDeliveryType.setText(Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type()).trim());
            holder.text_adhol.setText(Utils.getDateInEEEddMMMyyyyFormat(orderListVOs.get(position).getDelivery_time(), "dd-MMM-yyyy HH:mm").trim());

            // The tag is rewritten on every bind, so a recycled row always reports its current
            // position to the listener.
            holder.linearHistory.setTag(position);

            // A new listener replaces the old one each bind; it reads the position from the tag
            // rather than capturing it.
            holder.linearHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callDetails((Integer) v.getTag());
                }
            });

            // Unlike text_adhol, this field shows the delivery time exactly as delivered, without
            // date formatting.
            holder.textReadyDateHistory.setText(orderListVOs.get(position).getDelivery_time());
        } catch (Exception e) {
            // Errors are only printed; the row is returned as far as it was filled.
            e.printStackTrace();
        }
        return vi;
    }


    /**
     * An index outside the list or a context that is not a HomeActivity throws inside the try; the
     * error is printed and no navigation happens.
     */
    void callDetails(int tag) {
        try {
            OrderDetailsFragment fragment;
            fragment = OrderDetailsFragment.newInstance();
            // The fragment gets the selected order together with the full list and its index.
            fragment.setArgumentUI(context, orderListVOs.get(tag), orderListVOs, tag);
            ((HomeActivity) context).navigateToOrderDetailsFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder {
        @BindView(R.id.text_order_id_history)
        TextView textOrderIdHistory;
        @BindView(R.id.text_order_date_history)
        TextView textOrderDateHistory;
        @BindView(R.id.text_total_history)
        TextView textTotalHistory;
        @BindView(R.id.text_status_history)
        TextView textStatusHistory;
        @BindView(R.id.text_delivery_type)
        TextView textDeliveryType;
        @BindView(R.id.layout_total_history)
        LinearLayout layout_total_history;
        @BindView(R.id.linear_row_history)
        LinearLayout linearHistory;
        @BindView(R.id.text_ready_date_history)
        TextView textReadyDateHistory;

        @BindView(R.id.text_adhol)
        TextView text_adhol;

        @BindView(R.id.tvDateStatus)
        TextView tvDateStatus;

        @BindView(R.id.ll_payment_status)
        LinearLayout ll_payment_status;

        @BindView(R.id.text_status_payment)
        TextView text_status_payment;


        /**
         * Binding fills every annotated field, including the payment status views.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
