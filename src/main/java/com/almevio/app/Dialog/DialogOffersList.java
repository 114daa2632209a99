/*
 * Lets the user pick one offer from the list held by the application object and hands the choice
 * back through OnMyDialogResult. onCreate reads that list and the application's current offer,
 * marks the matching entry, and gives the list to OffersAdapter with a row-click listener. Tapping
 * a row marks just that offer, shows its voucher code when it has one, and refreshes the adapter.
 * Apply passes the remembered offer, or the first entry, to the callback set with setDialogResult
 * and then dismisses; the cancel image only dismisses.
 */
package com.almevio.app.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Adapter.OffersAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OffersVO;

public class DialogOffersList extends Dialog implements AdapterView.OnItemClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    @BindView(R.id.recycleView_offers)
    RecyclerView recyclerView;
    @BindView(R.id.imageView_dialogCancel)
    ImageView imageViewDialogCancel;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.button_apply_offers)
    Button buttonApplyOffers;
    OnMyDialogResult mDialogResult; // the callback

    OffersAdapter offersAdapter;

    ArrayList<OffersVO> offersVOArrayList;
    /**
     * The offer Apply will return: set by the pre-selection in onCreate and replaced by each row
     * tap. Null means nothing has been picked yet.
     */
    OffersVO offersVO;
    OffersVO currentOffer;

    public DialogOffersList(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.dialog_offers_list);
            // Binding must follow setContentView, because the bound views are looked up in the
            // inflated layout.
            ButterKnife.bind(this);
            // The code field starts hidden and appears only after a row with a voucher code is
            // tapped, even if the pre-selected offer has one.
            editCode.setVisibility(View.GONE);

            offersVOArrayList = ((MintRoomApplication) activity.getApplicationContext()).getOffersVOArrayList();

            try {
                currentOffer = ((MintRoomApplication) activity.getApplicationContext()).getOffersVO();

                // Only the offer whose id matches the application's current offer is marked
                // selected, and Apply returns it until another row is tapped. If either value is
                // null, the existing flags are left as they are.
                if (currentOffer != null && offersVOArrayList != null) {
                    for (OffersVO offersVo : offersVOArrayList) {
                        if (currentOffer.getId() == offersVo.getId()) {
                            offersVo.setSelected(true);
                            offersVO = offersVo;
                        } else {
                            offersVo.setSelected(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            // offerSelectedListner is a field initialiser, so it already exists when onCreate
            // passes it to the adapter.
            offersAdapter = new OffersAdapter(activity, offersVOArrayList, offerSelectedListner);
            recyclerView.setAdapter(offersAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener offerSelectedListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tapped row's tag must hold its OffersVO; any other tag makes this cast throw.
            offersVO = (OffersVO) view.getTag();

            for (OffersVO offersVO : offersVOArrayList) {
                offersVO.setSelected(false);
            }

            // Every flag was just cleared, so this negation always sets the tapped offer to
            // selected; tapping the selected row again keeps it selected.
            offersVO.setSelected(!offersVO.isSelected());

            // Only a non-empty voucher code is shown, replacing the field's text; otherwise the
            // field is hidden and keeps its old text.
            if (offersVO.getVoucher_code() != null && !offersVO.getVoucher_code().equals("")) {
                editCode.setVisibility(View.VISIBLE);
                editCode.setText(offersVO.getVoucher_code());
            } else {
                editCode.setVisibility(View.GONE);
            }
            offersAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @OnClick({R.id.button_apply_offers, R.id.imageView_dialogCancel})
    public void onClick(View v) {
        if (v == imageViewDialogCancel) {
            dismiss();
        } else if (v == buttonApplyOffers) {
            Utility.hideKeyboard(activity);
            try {
                // With no tap, the offer shown as selected is returned, else the first offer in the
                // list. An empty or null list or an unset callback throws, the exception is
                // caught, and the dialog dismisses anyway.
                if (offersVO != null)
                    mDialogResult.finish(offersVO);
                else
                    mDialogResult.finish(offersVOArrayList.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // An exception from the superclass is printed here instead of reaching the caller.
        try {
            super.setOnDismissListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before Apply for the chosen offer to reach the caller.
     */
    public void setDialogResult(OnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult {
        void finish(OffersVO offersVO);
    }


}
