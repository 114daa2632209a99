/*
 * Shows a single past order and lets the user copy its lines back into the cart. setArgumentUI
 * must run before the view is created; onViewCreated then binds the views and either requests the
 * order from the server or reuses the order cached on the application object. The server answer
 * arrives in onOrderViewListner, which caches it and passes it to showData, which fills every view
 * and keeps the order in ordersViewVO. reOrder depends on that field, and its answer comes back in
 * onReOrderListener; both listeners turn an unusable response into an alert dialog.
 */
package com.almevio.app.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.ShowHistoryViewAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * One order of the history: its reference, dates, mode, payment, address, special request,
 * locker pin, discount, total and items. The order comes from getOrdersView for the row set
 * through setArgumentUI; without one, the order last shown is shown again. "Order again" in the
 * toolbar sends reOrder and puts the lines it answers with into the cart.
 */
public class OrderDetailsFragment extends HomeBaseFragment implements Orders.IOrdersViewModel, Orders.IReOrderModel {
    public static final String TAG = "9017735524";

    @BindView(R.id.recycleView_history)
    RecyclerView recycleViewHistory;
    @BindView(R.id.linear_request)
    LinearLayout linearRequest;
    @BindView(R.id.text_mode)
    TextView textMode;
    @BindView(R.id.text_specialRequest)
    TextView textSpecialRequest;
    @BindView(R.id.text_date_details)
    TextView textDateDetails;
    @BindView(R.id.text_ref_details)
    TextView textRefDetails;
    @BindView(R.id.text_payment_details)
    TextView textPaymentDetails;
    @BindView(R.id.text_totalPrice)
    TextView textTotalPrice;
    @BindView(R.id.txtAdressView)
    TextView txtAdressView;
    @BindView(R.id.text_totalPrice_discount)
    TextView text_totalPrice_discount;
    @BindView(R.id.card_discount)
    CardView card_discount;
    @BindView(R.id.card_history)
    CardView card_history;
    @BindView(R.id.ll_payment_status)
    LinearLayout ll_payment_status;
    @BindView(R.id.text_mode_title)
    TextView text_mode_title;
    @BindView(R.id.tvDeliveryTypeText)
    TextView tvDeliveryTypeText;
    @BindView(R.id.text_token_pin)
    TextView text_token_pin;
    @BindView(R.id.llLocker)
    LinearLayout llLocker;

    Context context;
    /**
     * Set by setArgumentUI; when it is null, onViewCreated skips the request and shows the cached
     * order instead.
     */
    OrderListVO orderListVO;
    ArrayList<OrderListVO> orderListVOs;
    int position;
    /**
     * Order last passed to showData; until a response has been shown it is null and reOrder does
     * nothing.
     */
    OrdersViewVO ordersViewVO;
    /**
     * One request object serves both calls; answers come back through this fragment's two listener
     * methods, since the fragment is passed as the callback.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();

    /**
     * Asks the base fragment for a toolbar with a back button and the menu_order_details menu; a
     * selected action_reorder item is handled in onOptionsItemSelected.
     */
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
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public int getMenuResource() {
            return R.menu.menu_order_details;
        }

        @Override
        public String getToolbarTitle() {
            // getString needs an attached fragment, so the title is built only when the base class
            // asks for it.
            return getString(R.string.order_details_title);
        }
    };

    public static OrderDetailsFragment newInstance() {
        // The bundle stays empty; the order is handed over through setArgumentUI instead, which
        // must be called before the view is created for a fresh request.
        Bundle args = new Bundle();
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The history row to show: the order, the list it belongs to and its position there.
     */
    public void setArgumentUI(Context context, OrderListVO orderListVO, ArrayList<OrderListVO> orderListVOs, int position) {
        this.context = context;
        this.orderListVO = orderListVO;
        this.orderListVOs = orderListVOs;
        this.position = position;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_order_details;
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: every view field is null until it runs, so the layout manager
        // line would throw without it.
        ButterKnife.bind(this, view);
        recycleViewHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (orderListVO != null) {
            getOrdersView();
        } else if (((MintRoomApplication) getActivity().getApplicationContext()).getOrdersViewVO() != null) {
            showData(((MintRoomApplication) getActivity().getApplicationContext()).getOrdersViewVO());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_reorder:
                reOrder();
                // True marks the tap as consumed so the host does not handle it too.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The server only accepts Italian or German; anything else falls back to German.
     */
    String getLanguage() {
        // The check is exact and case-sensitive, so e.g. "en" or "IT" both send "de".
        return new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";
    }

    void getOrdersView() {
        try {
            // If no login is stored and loginVO is null, getId() throws; like a JSON error this
            // only reaches the catch below, so no request is sent and no alert is shown.
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderListVO.getId());
            jsonObject.put("user_id", loginVO.getId());
            // Asynchronous: the result arrives later in onOrderViewListner, not as a return value.
            takeAWayServerRequest.getOrdersView(getActivity(), this, jsonObject, "https://orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void reOrder() {
        if (ordersViewVO == null)
            return;
        try {
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", ordersViewVO.getId());
            jsonObject.put("user_id", loginVO.getId());
            // The branch comes from the application object, not from the order, so the answer is
            // for whichever branch is current now.
            jsonObject.put("branch_id", ((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
            takeAWayServerRequest.reOrder(getActivity(), this, jsonObject, "https://orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderViewListner(String response) {
        try {
            // Parsed with the order type; status 1 with data caches the order on the application,
            // so a later onViewCreated without a row can show it again, and then displays it.
            BaseResponse<OrdersViewVO> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<OrdersViewVO>>() {
            }.getType());
            if (baseResponse.getStatus() == 1 && baseResponse.getData() != null) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setOrdersViewVO(baseResponse.getData());
                showData(baseResponse.getData());
            } else {
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), (dialog, which) -> dialog.dismiss());
            }
        } catch (Exception e) {
            // Reached when the typed parse fails, e.g. when data is not an order object, and also
            // when showData throws; the response is parsed again with list data just to read its
            // message.
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), (dialog, which) -> dialog.dismiss());
            } catch (Exception e1) {
                // Last fallback: a generic text, only while attached because getString needs a
                // context.
                if (isAdded())
                    Utility.showAlertBox(getContext(), getString(R.string.etwas), (dialog, which) -> dialog.dismiss());
            }
            e.printStackTrace();
        }
    }

    /**
     * Status 1 carries the order's lines as cart lines; each goes into the cart of the current
     * branch the way adding an item does, then the host is told.
     */
    @Override
    public void onReOrderListener(String response) {
        try {
            // Same status and fallback handling as onOrderViewListner, but the data is a list of
            // cart lines.
            BaseResponse<ArrayList<SelectedMenuItemVO>> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList<SelectedMenuItemVO>>>() {
            }.getType());
            if (baseResponse.getStatus() == 1 && baseResponse.getData() != null) {
                DBCartAdapter dbCartAdapter = new DBCartAdapter(getActivity());
                for (SelectedMenuItemVO selectedMenuItemVO : baseResponse.getData()) {
                    // Each line is keyed by its menu item id; a line without a menu item throws
                    // into the catch after the earlier lines were already stored.
                    dbCartAdapter.setMenuItems(selectedMenuItemVO.getMenuItem().getId(), selectedMenuItemVO, false);
                }
                // The host is told only once every line is in the cart.
                getFragmentListener().onReOrderSucceed();
            } else {
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), (dialog, which) -> dialog.dismiss());
            }
        } catch (Exception e) {
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), (dialog, which) -> dialog.dismiss());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showAlertBox(getContext(), getString(R.string.etwas), (dialog, which) -> dialog.dismiss());
            }
            e.printStackTrace();
        }
    }

    /**
     * Needs the bound views and a HomeActivity host; it also stores the order so reOrder can use
     * its id.
     */
    void showData(OrdersViewVO ordersViewVO) {
        this.ordersViewVO = ordersViewVO;
        // Currency symbols come from preferences and are wrapped around every amount below.
        String currencyLeft = SharedPrefrences.getString("company_currency_symbol_left");
        String currencyRight = SharedPrefrences.getString("company_currency_symbol_right");

        textRefDetails.setText(Utility.upperStringConverter(ordersViewVO.getOrder_id()));
        textDateDetails.setText(Utils.getDateInEEEddMMMyyyyFormat(ordersViewVO.getOrder_date(), "dd-MMM-yyyy HH:mm"));

        // As in the history list: a locker order is dated by its ready date, any other by its
        // delivery type.
        String deliveryType = ordersViewVO.getDelivery_type() == null ? "" : ordersViewVO.getDelivery_type().trim();
        // The delivery type is compared, ignoring case, with the current locale's locker string
        // resource, so a server value in another language takes the else branch.
        if (deliveryType.equalsIgnoreCase(getString(R.string.locker))) {
            text_mode_title.setText(getString(R.string.ready_date_) + ":");
        } else {
            // The converted type plus a colon; tvDeliveryTypeText shows the same converted text
            // without the colon.
            text_mode_title.setText(Utility.upperStringConverter(deliveryType) + ":");
        }
        textMode.setText(Utils.getDateInEEEddMMMyyyyFormat(ordersViewVO.getDelivery_time(), "dd-MMM-yyyy HH:mm"));
        tvDeliveryTypeText.setText(Utility.upperStringConverter(deliveryType));
        txtAdressView.setText(ordersViewVO.getAddress() == null ? "" : ordersViewVO.getAddress());

        // The payment type and its status, e.g. "Cash - Pay on pickup"; either may be missing.
        String payment = ordersViewVO.getPayment_type() == null ? "" : ordersViewVO.getPayment_type();
        if (!TextUtils.isEmpty(ordersViewVO.getPayment_status()))
            payment = TextUtils.isEmpty(payment) ? ordersViewVO.getPayment_status() : payment + " - " + ordersViewVO.getPayment_status();
        textPaymentDetails.setText(payment);
        // The row hides only when both parts are missing.
        ll_payment_status.setVisibility(TextUtils.isEmpty(payment) ? View.GONE : View.VISIBLE);

        textSpecialRequest.setText(ordersViewVO.getSpecial_request());
        // The text is set even when empty; the row hides for a null or empty request.
        linearRequest.setVisibility(TextUtils.isEmpty(ordersViewVO.getSpecial_request()) ? View.GONE : View.VISIBLE);

        text_token_pin.setText(ordersViewVO.getToken_pin());
        // The pin row shows only for orders that carry a pin.
        llLocker.setVisibility(TextUtils.isEmpty(ordersViewVO.getToken_pin()) ? View.GONE : View.VISIBLE);

        // Amounts are shown only where the branch shows prices (price_visible "1").
        boolean priceVisible = "1".equals(((HomeActivity) getActivity()).price_visible);
        double discount = toAmount(ordersViewVO.getDiscount());
        // Locale.US keeps a dot as the decimal mark on any device; e.g. discount "2.5" prints as
        // 2.50 between the left symbol and a space plus the right symbol.
        text_totalPrice_discount.setText(currencyLeft + String.format(Locale.US, "%.2f", discount) + " " + currencyRight);
        // The discount text is always set, but its card shows only for a positive discount on a
        // branch that shows prices.
        card_discount.setVisibility(priceVisible && discount > 0 ? View.VISIBLE : View.GONE);
        textTotalPrice.setText(currencyLeft + String.format(Locale.US, "%.2f", toAmount(ordersViewVO.getTotal_amount())) + " " + currencyRight);
        // card_history follows price visibility alone, unlike the discount card.
        card_history.setVisibility(priceVisible ? View.VISIBLE : View.GONE);

        // A new adapter is built on each call from the order's items.
        recycleViewHistory.setAdapter(new ShowHistoryViewAdapter(getActivity(), ordersViewVO.getOrder_items()));
    }

    /**
     * An amount sent as text; missing or unreadable text counts as 0.
     */
    double toAmount(String amount) {
        try {
            // parseDouble throws on null and on text such as "12,50", both giving 0; "12.5" gives
            // 12.5.
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0.0;
        }
    }
}
