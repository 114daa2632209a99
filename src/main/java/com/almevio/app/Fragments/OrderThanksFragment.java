/*
 * Confirms an order's payment with the order server and shows the outcome. onViewCreated binds the
 * views, resets the application's paid status to "false" and sends the confirmation at once.
 * callServiceForPaymentConfirmation builds the payload from the application's Stripe or
 * cash-on-delivery state. The server answers through onOrderUpdateListner or onOrderFailedListner.
 * A status of 1 clears the cart rows and the checkout state held in MintRoomApplication and in
 * CartDetailsFragment's static fields, then reveals the thanks panel. Any other status, or a
 * failure, shows a dialog that cannot be cancelled and whose OK button pops the back stack.
 */
package com.almevio.app.Fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;
import takeaway.com.takeawaydomainframework.dao.UpdatePaypalVO;

public class OrderThanksFragment extends HomeBaseFragment implements Orders.IOrdersUpdateModel {
    public static final String TAG = "486635888";
    /**
     * Created in onViewCreated and used for row deletion in setClickEvent, setData and
     * showThanksData, so it must exist before the server can answer or txtOk can be tapped.
     */
    DBCartAdapter dbCartAdapter;
    @BindView(R.id.image_thanks)
    ImageView image_thanks;
    @BindView(R.id.txtOk)
    TextView txtOk;

    @BindView(R.id.image_top)
    ImageView image_top;
    @BindView(R.id.text_thanks)
    TextView text_thanks;
    /**
     * Panel that animateMiddleLayout makes visible and scales in, only on the success path.
     */
    @BindView(R.id.const_mid)
    ConstraintLayout const_mid;
    /**
     * Holds the result of the most recent cart query for the current branch, not a live view of
     * the cart, and is reloaded before each deletion loop.
     */
    ArrayList<SelectedMenuItemVO> arrCartItems;
    View view;

    /**
     * Gives the host a toolbar with a back button and no menu (menu resource 0), titled with the
     * add_review_thankyou string.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {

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
            return getString(R.string.add_review_thankyou);
        }

    };

    /**
     * Arguments are left empty, and the fragment reads none of them.
     */
    public static OrderThanksFragment newInstance() {
        Bundle args = new Bundle();
        OrderThanksFragment fragment = new OrderThanksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_thankyou;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dbCartAdapter = new DBCartAdapter(getActivity());
        // Binding must happen before the request below, because both response paths write to
        // text_thanks, const_mid or dialogs built on getActivity(). Resetting the paid flag to
        // "false" first means it only becomes "true" once setData sees status 1.
        ButterKnife.bind(this, view);
        ((MintRoomApplication) getActivity().getApplicationContext())
                .setStatusIsPaid("false");
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setDisplayHomeAsUpEnabled(false);

        // Runs every time the view is created, so a recreated view sends the confirmation again.
        callServiceForPaymentConfirmation();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Starts from a cash-on-delivery payload with an empty transaction id, payment status and
     * Stripe account id. When the application reports a Stripe payment, the type becomes "STRIPE"
     * and the stored token and account id are filled in. Because of the "" + concatenation, a null
     * token is sent as the text "null".
     */
    void callServiceForPaymentConfirmation() {

        UpdatePaypalVO updatePaypalVO = new UpdatePaypalVO();
        updatePaypalVO.setPaymentType("COD");
        updatePaypalVO.setTransactionId("");
        updatePaypalVO.setPaymentStatus("");
        updatePaypalVO.setStripeAccountId("");
        if (((MintRoomApplication) getActivity().getApplicationContext()).isStripePayment()) {
            String stripeToken = ((MintRoomApplication) getActivity().getApplicationContext()).getStripeToken();
            updatePaypalVO.setPaymentType("STRIPE");
            updatePaypalVO.setTransactionId("" + stripeToken);
            updatePaypalVO.setPaymentStatus("");
            updatePaypalVO.setStripeAccountId(((MintRoomApplication) getActivity().getApplicationContext()).getStripeAccountID());
            // The application's JsonDataVO gets its payment type set to match the outer payload
            // before being attached as its data.
            JsonDataVO jsonDataVO = ((MintRoomApplication) getActivity().getApplicationContext()).getJsonDataVO();
            jsonDataVO.setPaymentType("STRIPE");
            updatePaypalVO.setData(jsonDataVO);
        } else {
            JsonDataVO jsonDataVO = ((MintRoomApplication) getActivity().getApplicationContext()).getJsonDataVO();
            jsonDataVO.setPaymentType("COD");
            updatePaypalVO.setData(jsonDataVO);

        }


        String language = new LocaleManager(getActivity()).getLanguage();

        // Anything other than Italian falls back to German
        if (!language.equals("it")) {
            language = "de";
        } else {
            language = "it";
        }
        // Gson serializes the whole payload, including the nested JsonDataVO. Passing this
        // registers the fragment as the callback, so the result arrives in onOrderUpdateListner or
        // onOrderFailedListner.
        new TakeAWayServerRequest().getOrdersUpdateData(getActivity(), this, new Gson().toJson(updatePaypalVO), "https://orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
    }

    /**
     * Clicks reach this method through the binding's listener on txtOk. The identity check ignores
     * any other view.
     */
    @OnClick(R.id.txtOk)
    public void setClickEvent(View view) {
        {
            if (view == txtOk) {
                // Looks up the cart rows for the current branch, with the id converted to text,
                // and deletes them one by one before leaving. Unlike setData, it does not call
                // deletAllData.
                arrCartItems =
                        new DBCartAdapter(getActivity()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
                for (int i = 0; i < arrCartItems.size(); i++) {
                    dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
                }
                getFragmentListener().navigateToDashboardFragment();

            }
        }
    }

    /**
     * Parses the reply with an untyped data payload, because only its status and message are used.
     * Every "Error:" substring is removed from the message, so "Error: Shop closed" becomes " Shop
     * closed" with the leading space kept. The message must not be null, since contains is called
     * on it.
     */
    @Override
    public void onOrderUpdateListner(String response) {
        BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
        }.getType());

        String message = baseResponse.getMessage();

        if (baseResponse.getMessage().contains("Error:")) {
            message = "" + baseResponse.getMessage().replace("Error:", "");
        }

        setData(baseResponse.getStatus(), message);
    }

    /**
     * Failure path with no response body: shows the generic etwas text in the same dialog layout
     * that setData uses for a rejected status.
     */
    @Override
    public void onOrderFailedListner() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ok_on_confirm, null);

        final AlertDialog addressDialog = new AlertDialog.Builder(getActivity()).create();

        addressDialog.setView(view);
        TextView textview_dialogTitle = (TextView) view.findViewById(R.id.textview_dialog_title);
        TextView textView_dialog = (TextView) view.findViewById(R.id.textView_dialog);

        Button button_dialog = (Button) view.findViewById(R.id.button_dialog);
        button_dialog.setText(getString(R.string.ok));

        textview_dialogTitle.setText(getString(R.string.app_name));
        textView_dialog.setText(getString(R.string.etwas));
        textView_dialog.setGravity(Gravity.CENTER);
        textView_dialog.setTextColor(Color.BLACK);
        // The dialog is made non-cancelable below, so this button is the only way out. It leaves
        // this screen by popping the back stack and then dismisses the dialog.
        view.findViewById(R.id.button_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().getSupportFragmentManager().popBackStack();
                addressDialog.dismiss();
            }
        });
        addressDialog.setCancelable(false);
        addressDialog.show();
    }

    /**
     * Splits the server reply: status 1 is success, and every other value shows the message in a
     * blocking dialog.
     */
    private void setData(int status, String message) {

        // Resets the per-order state so the next checkout starts empty: paid becomes "true", the
        // discount becomes 0.0 and the special request becomes an empty string.
        if (status == 1) {
            ((MintRoomApplication) getActivity().getApplicationContext())
                    .setStatusIsPaid("true");

            ((MintRoomApplication) getActivity().getApplicationContext()).setTotalDiscount(0.0);

            ((MintRoomApplication) getActivity().getApplicationContext()).setSpecialRequest("");
            Log.d("Check_Special_request", ((MintRoomApplication) getActivity().getApplicationContext()).getSpecialRequest());

            // Deletes each cart row for the current branch, then calls deletAllData on the same
            // adapter.
            arrCartItems =
                    new DBCartAdapter(getActivity()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            for (int i = 0; i < arrCartItems.size(); i++) {
                dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
            }

            dbCartAdapter.deletAllData();


            // Shows the cleaned server message as the thanks text. A null message would be shown
            // as "null" because of the concatenation.
            text_thanks.setText("" + message);

            ((HomeActivity) getActivity()).deleteOrderWhenPlaced();

            // These are static fields shared with CartDetailsFragment. Clearing them drops the
            // chosen offer title and both fulfilment choices for the next cart.
            CartDetailsFragment.offer_title = "";


            CartDetailsFragment.isDelivery = false;
            CartDetailsFragment.isCollection = false;

            ((MintRoomApplication) getActivity().getApplicationContext()).setOffersVO(new OffersVO());
            ((MintRoomApplication) getActivity().getApplicationContext()).setOffersVOArrayList(new ArrayList<>());

            ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().setIsDelivery("0");
            ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().setIsPickup("0");


            ((MintRoomApplication) getActivity().getApplicationContext())
                    .setAddressSelected(false);

            ((MintRoomApplication) getActivity().getApplicationContext()).setAddressVOArrayList(new ArrayList<AddressVO>());

            ((MintRoomApplication) getActivity().getApplicationContext()).setApplyVO(new ApplyVO());

            ((MintRoomApplication) getActivity().getApplicationContext()).setDeliveryPriceVO(new DeliveryPriceVO());

            ((MintRoomApplication) getActivity().getApplicationContext()).setOrder_delivery_address_id("");

            ((MintRoomApplication) getActivity().getApplicationContext()).setSelectedAddressVO(new AddressVO());
            // Called only after all state above is reset, so the panel appears once the order is
            // fully cleared.
            showThanksData();
        } else {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ok_on_confirm, null);

            final AlertDialog addressDialog = new AlertDialog.Builder(getActivity()).create();

            addressDialog.setView(view);
            TextView textview_dialogTitle = (TextView) view.findViewById(R.id.textview_dialog_title);
            TextView textView_dialog = (TextView) view.findViewById(R.id.textView_dialog);

            Button button_dialog = (Button) view.findViewById(R.id.button_dialog);
            button_dialog.setText(getString(R.string.ok));

            textview_dialogTitle.setText(getString(R.string.app_name));
            // Shows the server message with any "Error:" text already removed by
            // onOrderUpdateListner.
            textView_dialog.setText(message);
            textView_dialog.setGravity(Gravity.CENTER);
            textView_dialog.setTextColor(Color.BLACK);
            view.findViewById(R.id.button_dialog).setOnClickListener(v -> {

                getActivity().getSupportFragmentManager().popBackStack();
                addressDialog.dismiss();
            });
            addressDialog.setCancelable(false);
            addressDialog.show();
        }
    }

    /**
     * Animates the panel, then queries the branch's cart again and deletes whatever rows the query
     * still returns.
     */
    private void showThanksData() {

        animateMiddleLayout();

        arrCartItems =
                new DBCartAdapter(getActivity()).getSelectedMenusToCart(
                        String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
        for (int i = 0; i < arrCartItems.size(); i++) {
            dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
        }

    }

    /**
     * Makes the panel visible first so the scale animation can be seen. Both axes grow together
     * from 0 to 1 over 500 ms around the view's pivot.
     */
    private void animateMiddleLayout() {
        const_mid.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(const_mid, View.SCALE_X, 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(const_mid, View.SCALE_Y, 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }
}
