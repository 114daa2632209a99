/*
 * Lists the offers handed in as arguments and lets the user apply one of them. newInstance packs
 * the applied coupon ids, the offers and the cart total into arguments, and onCreate reads them
 * back. onViewCreated then binds the list, and showData attaches an adapter whose listener decides
 * for each tapped offer. An offer is applied through the fragment listener only when the total
 * reaches its condition amount, after which the screen backs out; otherwise a minimum-amount
 * dialog appears. The adapter checks coupons against the applied id list to detect repeats.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.NewOffersAdapter;
import com.almevio.app.R;
import com.almevio.app.base.HomeBaseFragment;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.takeawaydomainframework.dao.OffersVO;

public class OffersFragment extends HomeBaseFragment {
    public static final String TAG = "54435643533";

    /**
     * Bundle keys written in newInstance and read back in onCreate under the same constants.
     */
    public static final String ARG_APPLIED_IDS = "f$DFF";
    public static final String ARG_OFFERS = "43f5%%";
    public static final String ARG_TOTAL_AMOUNT = "7bb%%";

    /**
     * Starts empty and stays empty when the argument is absent, so the applied check then answers
     * false.
     */
    ArrayList<Integer> appliedCouponIds = new ArrayList<>();
    ArrayList<OffersVO> offersVOS = new ArrayList();
    NewOffersAdapter showOffersAdapter;

    @BindView(R.id.rViewOffers)
    RecyclerView listOffers;
    /**
     * Stays 0.0 when no total is passed, so any offer with a positive condition shows the
     * minimum-amount dialog.
     */
    private double totalAmount;

    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {

        @Override
        public String getToolbarTitle() {
            return getString(R.string.promo_codes);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };

    public static OffersFragment newInstance(ArrayList<Integer> appliedCouponIds, ArrayList<OffersVO> offersVOS, double totalPrice) {

        Bundle args = new Bundle();
        args.putIntegerArrayList(ARG_APPLIED_IDS, appliedCouponIds);
        args.putParcelableArrayList(ARG_OFFERS, offersVOS);
        args.putDouble(ARG_TOTAL_AMOUNT, totalPrice);

        OffersFragment fragment = new OffersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so a missing argument keeps that field's default while
        // the others are still read.
        if (getArguments() != null && getArguments().containsKey(ARG_APPLIED_IDS))
            appliedCouponIds = getArguments().getIntegerArrayList(ARG_APPLIED_IDS);
        if (getArguments() != null && getArguments().containsKey(ARG_OFFERS))
            offersVOS = getArguments().getParcelableArrayList(ARG_OFFERS);
        if (getArguments() != null && getArguments().containsKey(ARG_TOTAL_AMOUNT))
            totalAmount = getArguments().getDouble(ARG_TOTAL_AMOUNT);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        listOffers.setLayoutManager(new LinearLayoutManager(getContext()));
        showData();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_offer;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    void showData() {
        try {
            showOffersAdapter = new NewOffersAdapter(offersVOS, new NewOffersAdapter.NewOffersAdapterListener() {
                @Override
                public void onOfferApplyClicked(OffersVO offersVO) {
                    // A total of 24.50 against a condition of 25 shows the dialog, while a total
                    // of 25.00 applies the offer. The dialog shows the minimum with two decimals,
                    // so 25.9 appears as "25.90".
                    if (totalAmount >= offersVO.getCondition_quantity()) {
                       // Applies the offer through the host listener, then triggers the activity's
                       // back handling to leave this screen.
                       getFragmentListener().applyOffer(offersVO);
                        getActivity().onBackPressed();
                    } else {
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale, so a German device still shows 25.90 rather than 25,90.
                        showMinimumAmountDialog(String.format(Locale.US, "%.2f", offersVO.getCondition_quantity()));
                    }
                }

                @Override
                public boolean isOfferAlreadyApplied(int couponID) {
                    return appliedCouponIds.contains(couponID);
                }

                @Override
                public void showAlreadyAppliedDialog() {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.app_name))
                            .setMessage("Bereits angewendet.")
                            .setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();

                }
            });
            listOffers.setAdapter(showOffersAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is muss_1, the amount and muss_2 joined with nothing between them, so any
     * spacing has to sit inside those two strings.
     */
    private void showMinimumAmountDialog(String condition_quantity) {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.muss_1) + condition_quantity + getString(R.string.muss_2))
                .setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
