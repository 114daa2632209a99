/*
 * Shows promotions in a list, fetched by a server request when the view is created. onViewCreated
 * binds the list view, starts the request and then installs an adapter over offersList right away,
 * without waiting for the response. When the response arrives, onNotificationSuccess parses it,
 * replaces the contents of offersList and builds a fresh adapter over it. An empty result or a
 * status other than 1 shows the server's message in a snackbar instead. Exceptions along the way
 * are printed and swallowed, so a failure leaves the list as it was.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.ShowOffersAdapter;
import com.almevio.app.Models.PromotionDao;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Notification;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class ShowOffersFragment extends HomeBaseFragment implements Notification.INotificationResponse {

    /**
     * Views
     */
    @BindView(R.id.list_offer)
    ListView listOffers;
    View view;
    /**
     * Librarie
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
    /**
     * Lists
     */
    ArrayList<PromotionDao> offersList = new ArrayList<>();
    /**
     * Adapters
     */
    ShowOffersAdapter showOffersAdapter;
    /**
     * Objects
     */
    LoginVO loginVO;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_offer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        try {
            callJsonForNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs right after the request is issued, so this first adapter shows whatever offersList
        // holds at that moment.
        showData(offersList);
    }


    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Read through getToolbarMenuHandler: a toolbar with a back button and the promo-codes title,
     * and no menu (menu resource 0).
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.promo_codes);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }
    };

    /**
     * For show offers
     */

    void showData(ArrayList<PromotionDao> offerlistdata) {
        try {
            // Each call replaces the list's adapter with a new one built over the given list.
            showOffersAdapter = new ShowOffersAdapter(offerlistdata, getActivity());
            listOffers.setAdapter(showOffersAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Below method will call json
     */

    public void callJsonForNotifications() {
        try {
            LocaleManager localeManager = new LocaleManager(getActivity());
            String appLanguage = localeManager.getLanguage();
            // Only Italian is passed through; any other app language, for example "en", is sent as
            // "de".
            String language = appLanguage.equals("it") ? "it" : "de";
            // This fragment is passed as the listener, so the result arrives in
            // onNotificationSuccess; the auth token comes from shared preferences.
            takeAWayServerRequest.getNotifications(getActivity(), this, "https://login.backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV,SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below method get notifications response api
     */

    @Override
    public void onNotificationSuccess(String response) {
        try {
            // The TypeToken keeps the full generic type, so the data field is parsed as a list of
            // PromotionDao.
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList<PromotionDao>>>() {
            }.getType());
            // Status 1 marks success; any other value shows the response message instead.
            if (baseResponse.getStatus() == 1) {
                // Clearing and then adding keeps the same list instance and replaces earlier
                // results rather than appending to them.
                offersList.clear();
                offersList.addAll((ArrayList<PromotionDao>) baseResponse.getData());
                if (offersList.size() > 0) {
                    showData(offersList);
                } else {
                    // A successful but empty result shows the server's message and does not
                    // rebuild the adapter.
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                }
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
