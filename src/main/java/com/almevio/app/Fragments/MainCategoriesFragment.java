/*
 * Shows the current branch's menu categories in a two-column grid, requested from the API when the
 * view is created and again on each swipe-to-refresh. The fragment passes itself as the request
 * callback. onMenuCategoryListListener parses the reply, stores the list on the application object
 * and hands non-empty lists to setDataMenu. setDataMenu builds the adapter that the grid's span
 * lookup reads. The toolbar carries a cart action whose counter is filled from the fragment
 * listener's cart size and updated through onCartCountsUpdated. A search field opens the search
 * screen of the hosting HomeActivity.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.MainCategoryListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

public class MainCategoriesFragment extends HomeBaseFragment implements MenuCategory.IMenuCategoryListModel {

    public static final String TAG = "00255444";

    @BindView(R.id.expandable_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.ll_search)

    LinearLayout ll_search;

    @BindView(R.id.text_search)
    EditText text_search;
    View view;
    /**
     * Null until the first onCreateOptionsMenu call looks it up; setMenuCartCount skips its text
     * update while it is still null.
     */
    private MenuItem cartMenuItem;

    /**
     * Describes this screen's toolbar: the menu title, the categories menu resource, and a back
     * button.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {

        @Override
        public String getToolbarTitle() {
            return getString(R.string.menu_menu);
        }

        @Override
        public int getMenuResource() {
            return R.menu.menu_categories;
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
            return true;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };

    /**
     * The arguments bundle stays empty; the branch is read from the application object instead.
     */
    public static MainCategoriesFragment newInstance() {
        Bundle args = new Bundle();
        MainCategoriesFragment fragment = new MainCategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_expandable_list_view_;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        try {

            // Binding has to come first, because recyclerView, swipe_refresh, ll_search and
            // text_search stay null until here and all of them are used below.
            ButterKnife.bind(this, view);
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            // The branch id is read from the application object, turned into a string and sent as
            // "branch_id" in the JSON body.
            String branch_id = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
            JSONObject object = new JSONObject();
            object.put("branch_id", branch_id);
            String previousLanguage = new LocaleManager(getActivity()).getLanguage();
            // Only Italian passes through; any other stored language, such as "en" or "fr",
            // requests German category text.
            String language = "de"; // German
            if(previousLanguage.equals("it")) {
                language = "it"; // Italian
            }
            // Passes this fragment as the callback, so the reply arrives in
            // onMenuCategoryListListener; the token key, IV and stored auth token travel with the
            // request.
            takeAWayServerRequest.getMenuCategoryList(this, getActivity(), object, "https://login.orderapp.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

            // A header returns 2 spans and fills a whole row; every other type returns 1. The lookup
            // reads expListAdapter, which is only set in setDataMenu. Span sizes are only asked
            // for existing items, and items exist only once that adapter is attached.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // a header takes the whole row
                    return expListAdapter.getItemViewType(position) != MainCategoryListAdapter.TYPE_HEADER ? 1 : 2;
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Branch and language are read again on every refresh, so a changed language
                    // setting applies on the next pull without recreating the fragment.
                    String branch_id = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
                    JSONObject object = new JSONObject();
                    object.put("branch_id", branch_id);
                    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
                    String previousLanguage = new LocaleManager(getActivity()).getLanguage();
                    String language = "de"; // German
                    if(previousLanguage.equals("it")) {
                        language = "it"; // Italian
                    }
                    takeAWayServerRequest.getMenuCategoryList(MainCategoriesFragment.this, getActivity(), object, "https://login.orderapp.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        handleSearchFeature();
    }

    private void handleSearchFeature() {
        // the search bar is shown only for the listed branch
        switch ("samplebranch") {
            case "samplebranch":
                searchVisibleFlow();
                break;
            default:
                ll_search.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bar and turns a tap on the text field into navigation to the search screen with
     * two empty strings; the cast throws if the host activity is not a HomeActivity.
     */
    private void searchVisibleFlow() {
        ll_search.setVisibility(View.VISIBLE);
        text_search.setOnClickListener(view -> {
            ((HomeActivity) getActivity()).navigateToSearchItemFragment("","");
        });
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The wiring runs only while cartMenuItem is null, so later calls keep the first item and
        // its listener; it needs menu_categories to contain action_view_cart with an action view.
        if (cartMenuItem == null) {
            cartMenuItem = menu.findItem(R.id.action_view_cart);
            cartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty cart a tap does nothing; navigation happens only when a
                    // listener exists and reports at least one item.
                    if(getFragmentListener() != null && getFragmentListener().getNumberOfItemsInCart() > 0)
                        getFragmentListener().navigateToCartDetailsFragment();
                }
            });
            // Draws the initial counter from the listener's current cart size.
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onMenuCategoryListListener(String reply) {

        // Runs before parsing, so the refresh spinner stops even when the reply cannot be read.
        swipe_refresh.setRefreshing(false);

        try {

            BaseResponse response = JsonDataParser.getInternalParser(reply, new TypeToken<BaseResponse<ArrayList<MenuCategoryListVO>>>() {
            }.getType());

            // On status 1 the whole list is stored on the application object, even when it is
            // empty.
            if (response.getStatus() == 1) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setMenuCategoryListVOArrayList((ArrayList<MenuCategoryListVO>) response.getData());
                Utility.showLog("MenuCategoryList", "" + response.toString(), true);
                // An empty list leaves the current adapter and grid in place; only a list with at
                // least one category rebuilds them.
                if (((ArrayList<MenuCategoryListVO>) response.getData()).size() > 0) {
                    setDataMenu((ArrayList<MenuCategoryListVO>) response.getData());
                }
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), "" + response.getMessage());
            }
        } catch (Exception e) {
            // If typed parsing or handling fails, the reply is read again with an untyped list so
            // that its message can still be shown.
            try {
                BaseResponse response = JsonDataParser.getInternalParser(reply, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), response.getMessage());
            } catch (Exception e1) {
                // getString needs an attached fragment, so the generic message is shown only while
                // the fragment is added.
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();

        }

    }

    /**
     * Null until the first non-empty reply reaches setDataMenu; each later reply replaces it.
     */
    MainCategoryListAdapter expListAdapter;

    /**
     * Copies the categories in order into a List<Object> for the adapter; for example, three
     * categories give three items. Each call builds and attaches a fresh adapter, so a refresh
     * redraws the whole grid.
     */
    void setDataMenu(ArrayList<MenuCategoryListVO> menuCategoryListVOS) {

        try {
            List<Object> items = new ArrayList<>();

            try {
                for (int k = 0; k < menuCategoryListVOS.size(); k++) {
                    items.add(menuCategoryListVOS.get(k));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            expListAdapter = new MainCategoryListAdapter(getActivity(), items);
            recyclerView.setAdapter(expListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the count as plain text into the cartCount view inside the cart action view.
     */
    private void setMenuCartCount(int count) {
        showMenuCartCount(count > 0);
        if(null != cartMenuItem) {
            TextView cartCountTextView = (TextView) cartMenuItem.getActionView().findViewById(R.id.cartCount);
            cartCountTextView.setText("" + count);
        }
    }

    /**
     * Loads the shake animation and plays it on the cart action view.
     */
    private void shakeCartCounterView() {
        Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        cartMenuItem.getActionView().startAnimation(shakeAnim);
    }

    /**
     * Returns early while no view exists; otherwise it shakes the cart icon and then redraws the
     * counter from the listener's cart size.
     */
    public void onCartCountsUpdated() {
    	if(getView() == null)
    		return;

        shakeCartCounterView();
        setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
    }

    private void showMenuCartCount(boolean show) {

    }
}
