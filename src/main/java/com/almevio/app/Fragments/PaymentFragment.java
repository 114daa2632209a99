package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Dialog.DialogStripe;
import com.almevio.app.R;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;

/**
 * Payment screen of an order already created from the cart (the order, its data and totals are
 * held in MintRoomApplication). It offers cash on delivery and card as the branch's
 * paymentAcceptType allows. Cash goes straight to the thank-you screen, which posts the order
 * update; card opens DialogStripe and goes on to the thank-you screen only once it is paid.
 */
public class PaymentFragment extends HomeBaseFragment {
    public static final String TAG = "5584732219";

    @BindView(R.id.btn_pay_now)
    Button btn_pay_now;
    @BindView(R.id.tvCOD)
    TextView tvCOD;
    @BindView(R.id.tvStripe)
    TextView tvStripe;
    @BindView(R.id.rBCOD)
    RadioButton rBCOD;
    @BindView(R.id.rBStripe)
    RadioButton rBStripe;
    @BindView(R.id.noStripe)
    TextView noStripe;
    @BindView(R.id.noCod)
    TextView noCod;

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {

        @Override
        public boolean hasToolbar() {
            return true;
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
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.payment_title);
        }
    };

    public static PaymentFragment newInstance() {
        Bundle args = new Bundle();
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_payment;
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The two radio buttons sit in separate rows, so they are kept exclusive here, and each
        // label checks its own button.
        rBCOD.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                rBStripe.setChecked(false);
        });
        rBStripe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                rBCOD.setChecked(false);
        });
        tvCOD.setOnClickListener(v -> rBCOD.setChecked(true));
        tvStripe.setOnClickListener(v -> rBStripe.setChecked(true));

        showPaymentWays();

        btn_pay_now.setOnClickListener(v -> {
            if (rBCOD.isChecked())
                payByCash();
            else if (rBStripe.isChecked())
                payByCard();
        });
    }

    /**
     * The branch's paymentAcceptType: 1 takes cash only, 3 card only, 2 both (the default). A way
     * the branch doesn't take is hidden and its "not available" text shown; the first way taken
     * is chosen.
     */
    void showPaymentWays() {
        int paymentAcceptType = ((MintRoomApplication) getActivity().getApplicationContext()).getPaymentAcceptType();
        boolean isCod = paymentAcceptType != 3;
        boolean isStripe = paymentAcceptType != 1;

        rBCOD.setVisibility(isCod ? View.VISIBLE : View.GONE);
        tvCOD.setVisibility(isCod ? View.VISIBLE : View.GONE);
        noCod.setVisibility(isCod ? View.GONE : View.VISIBLE);

        rBStripe.setVisibility(isStripe ? View.VISIBLE : View.GONE);
        tvStripe.setVisibility(isStripe ? View.VISIBLE : View.GONE);
        noStripe.setVisibility(isStripe ? View.GONE : View.VISIBLE);

        rBCOD.setChecked(isCod);
        rBStripe.setChecked(!isCod && isStripe);
        btn_pay_now.setEnabled(isCod || isStripe);
    }

    /**
     * Cash: the order is marked as not paid by card, and the thank-you screen sends the COD order
     * update with the order's data.
     */
    void payByCash() {
        MintRoomApplication application = (MintRoomApplication) getActivity().getApplicationContext();
        application.setStripePayment(false);
        application.setPaymentMode("COD");
        getFragmentListener().navigateToOrderThanksFragment();
    }

    /**
     * Card: DialogStripe takes the card. It reports back with its thank-you message once paid,
     * or with the "back" text when it closes unpaid, which leaves this screen as it is.
     */
    void payByCard() {
        final MintRoomApplication application = (MintRoomApplication) getActivity().getApplicationContext();
        application.setStripePayment(false);
        application.setPaymentDone(false);
        application.setPaymentMode("STRIPE");
        DialogStripe dialogStripe = new DialogStripe(getActivity());
        dialogStripe.setDialogResult(message -> {
            if (!getString(R.string.back).equals(message)) {
                application.setStripePayment(true);
                getFragmentListener().navigateToOrderThanksFragment();
            }
        });
        dialogStripe.show();
    }
}
