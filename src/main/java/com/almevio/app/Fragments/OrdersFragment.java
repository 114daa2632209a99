/*
 * Shows the signed-in user's order history in a list with pull-to-refresh. Each load re-reads the
 * login data from shared preferences and sends the user id and a language code to the order
 * server. The reply comes back to onOrderListListner, which stops the refresh spinner. A
 * successful, non-empty list is stored in the application and shown through
 * ShowHistoryListAdapter; otherwise the server message is reported. refreshOrders lets other code
 * ask for a reload, but only while the view exists.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.ShowHistoryListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;

public class OrdersFragment extends BaseFragment implements Orders.IOrdersListModel {
    public static final String TAG = "3663554747";
    /**
     * Re-read before every request, so a login that changed since the last load is picked up.
     */
    LoginVO loginVO;
    @BindView(R.id.list_history)
    ListView listHistory;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * One request object is reused for the first load, pull-to-refresh and refreshOrders.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
    View view;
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
            return getString(R.string.home_menu_orders);
        }

    };

    public static OrdersFragment newInstance() {
        Bundle args = new Bundle();
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static OrdersFragment newInstance(boolean isBack) {
        Bundle args = new Bundle();
        args.putBoolean("show", isBack);
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Failures in reading the login data or building the request are printed rather than
        // thrown, so view creation continues and the refresh listener below is still installed.
        try {
            loginVO = SharedPrefrences.getLoginData(getActivity());
            getOrdersList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A pull repeats the same load. The spinner is switched off only when onOrderListListner
        // runs.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    loginVO = SharedPrefrences.getLoginData(getActivity());
                    getOrdersList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Sends {"user_id": id}. A null loginVO throws here and is caught, so no request is made. Any
     * language other than "it" is sent as "de".
     */
    void getOrdersList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", loginVO.getId());

            String language = new LocaleManager(getActivity()).getLanguage();

            // Anything other than Italian falls back to German
            if (language.equals("it")) {
                language = "it";
            } else {
                language = "de";
            }
            takeAWayServerRequest.getOrdersList(getActivity(), this, jsonObject, "https://orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built on each call and replaces the list's previous one.
     */
    void showData(ArrayList<OrderListVO> arrayList) {
        try {
            ShowHistoryListAdapter historyListAdapter = new ShowHistoryListAdapter(getActivity(), arrayList);
            listHistory.setAdapter(historyListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderListListner(String response) {

        // The spinner is stopped before parsing, so it ends whatever the outcome.
        swipe_refresh.setRefreshing(false);
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList<OrderListVO>>>() {
            }.getType());

            if (baseResponse.getStatus() == 1) {
                // Status 1 with a null or empty list only shows the server message in a snackbar,
                // and leaves any list already displayed unchanged.
                if (baseResponse.getData() != null && ((ArrayList<OrderListVO>) baseResponse.getData()).size() > 0) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setOrderListVOArrayList((ArrayList<OrderListVO>) baseResponse.getData());
                    showData((ArrayList<OrderListVO>) baseResponse.getData());
                } else {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                }
            } else {
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {

            // If the typed parse or the casts throw, the reply is parsed again with an untyped
            // list just to read its message. If that also fails, the generic etwas alert is shown
            // only while the fragment is attached, because getString needs that.
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());

                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showAlertBox(getContext(), getString(R.string.etwas), (dialog, which) -> dialog.dismiss());
            }
            e.printStackTrace();
        }

    }

    /**
     * Returns early when there is no view, because the reply handler writes to swipe_refresh and
     * listHistory.
     */
    public void refreshOrders() {
        if (getView() == null) return;

        try {
            loginVO = SharedPrefrences.getLoginData(getActivity());
            getOrdersList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
