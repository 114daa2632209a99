/*
 * Shows the subcategories of one menu category in a two-column grid, with a search box shown only
 * in one build flavor and a pull-to-refresh that reloads the whole category list from the server.
 * newInstance packs the list and the parent category id into the arguments, onCreate unpacks them,
 * and onViewCreated binds the views, installs the grid and shows the unpacked list through
 * setDataMenu. A refresh sends a request whose reply arrives in onMenuCategoryListListener, which
 * caches the full list on the application object and feeds the matching category's subcategories
 * back through setDataMenu. The cart menu item is captured in onCreateOptionsMenu and refreshed by
 * onCartCountsUpdated.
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

import com.almevio.app.Adapter.MenuCategoryListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.BuildConfig;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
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

public class SubCategoriesFragment extends HomeBaseFragment implements MenuCategory.IMenuCategoryListModel {
    /**
     * Argument keys: newInstance writes and onCreate reads the Bundle with these same constants.
     */
    public static final String ARG_LIST = "32414";
    public static final String CAT_ID = "76bvbbbH";
    public static final String TAG = "7865434467";
    /**
     * Null until onCreateOptionsMenu finds the cart item; setMenuCartCount skips the label while
     * it is still null.
     */
    private MenuItem cartMenuItem;
    /**
     * Parent category id, 0 if the arguments lack CAT_ID; it selects the matching entry after a
     * refresh and scopes the search screen.
     */
    private int categoryId;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.expandable_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_search)
    EditText text_search;


    /**
     * Replaced rather than updated on each setDataMenu call; the span lookup reads whichever
     * adapter is current at layout time.
     */
    MenuCategoryListAdapter expListAdapter;

    /**
     * Initial list from the arguments, or null when ARG_LIST is absent; setDataMenu then still
     * attaches an adapter over an empty list, because the null size() call is caught inside its
     * copy loop.
     */
    private ArrayList<MenuCategoryListVO> subCategoryList;
    View view;
    /**
     * Returned to the base class through getToolbarMenuHandler: a toolbar with a back button and
     * menu_categories as its menu.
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
     * Stores the list as parcelables and the id as an int in the arguments, so both are restored
     * when the fragment is recreated.
     */
    public static SubCategoriesFragment newInstance(ArrayList<MenuCategoryListVO> subCategories, int categoryId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, subCategories);
        args.putInt(CAT_ID, categoryId);

        SubCategoriesFragment fragment = new SubCategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two keys are read independently, so a missing key leaves only its own field at null
        // or 0.
        if (getArguments() != null && getArguments().containsKey(ARG_LIST)) {
            subCategoryList = getArguments().getParcelableArrayList(ARG_LIST);
        } if (getArguments() != null && getArguments().containsKey(CAT_ID)) {
            categoryId = getArguments().getInt(CAT_ID);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Binding must run first, because the grid setup and setDataMenu below use
            // recyclerView, which this call fills in.
            ButterKnife.bind(this, view);

            // Two spans per row. A header takes both spans and every other type takes one. The
            // lookup reads expListAdapter at layout time, and setDataMenu assigns it before
            // attaching it.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            manager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Example: with a header at position 0 followed by four items, the
                            // header fills row one alone and the four items fill two rows of two.
                            int type = expListAdapter.getItemViewType(position);
                            // a header spans the whole row
                            if (type != MenuCategoryListAdapter.TYPE_HEADER) {
                                return 1;
                            }
                            return 2;
                        }
                    });

            recyclerView.setLayoutManager(manager);

            // The first display uses the arguments only; data is fetched from the server just on a
            // pull-to-refresh.
            setDataMenu(subCategoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // The branch id comes from the application object and is sent as a string
                    // under branch_id in the request body.
                    String branchId = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("branch_id", branchId);
                    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
                    String language;
                    // Only Italian is passed through; every other locale sends "de".
                    if (new LocaleManager(getActivity()).getLanguage().equals("it")) {
                        language = "it";
                    } else {
                        language = "de";
                    }
                    // This fragment is passed as the callback, so the reply comes back in
                    // onMenuCategoryListListener.
                    takeAWayServerRequest.getMenuCategoryList(SubCategoriesFragment.this, getActivity(), jsonObject,
                            "https://api.takeout.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        handleSearchFeature();
    }

    private void handleSearchFeature() {
        // The search box is shown only for the weinlander flavor; every other flavor hides it.
        switch (BuildConfig.FLAVOR) {
            case "weinlander":
                searchVisibleFlow();
                break;
            default:
                ll_search.setVisibility(View.GONE);
                break;
        }
    }

    private void searchVisibleFlow() {
        ll_search.setVisibility(View.VISIBLE);
        // A click opens the search screen for this category, passing categoryId as a string (12
        // becomes "12") and an empty second argument; the cast requires the host activity to be
        // HomeActivity.
        text_search.setOnClickListener(
                view -> {
                    ((HomeActivity) getActivity()).navigateToSearchItemFragment(categoryId + "", "");
                });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_expandable_list_view_;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onMenuCategoryListListener(String response) {
        // The spinner is stopped before parsing, so it ends on success, on a server error and on a
        // parse failure alike.
        swipe_refresh.setRefreshing(false);
        try {
            BaseResponse baseResponse;
            baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList<MenuCategoryListVO>>>() {
            }.getType());
            // Status 1 means success; the full list replaces the application's cached category
            // list before this screen is updated.
            if (baseResponse.getStatus() == 1) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setMenuCategoryListVOArrayList((ArrayList<MenuCategoryListVO>) baseResponse.getData());
                Utility.showLog("MenuCategoryList", baseResponse.toString() + "", true);
                if (((ArrayList<MenuCategoryListVO>) baseResponse.getData()).size() > 0) {
                    for (MenuCategoryListVO menuCategoryListVO : (ArrayList<MenuCategoryListVO>) baseResponse.getData()) {
                        // Each category whose id equals categoryId rebuilds the grid with its
                        // subcategories, so if several match the last one wins, and if none
                        // matches the grid keeps its old content.
                        if (menuCategoryListVO.getId() == categoryId) {
                            setDataMenu(menuCategoryListVO.getSubCategory());
                        }
                    }
                }
            } else {
                // Appending "" turns a null message into the text "null" instead of passing null.
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage() + "");
            }
        } catch (Exception e) {
            try {
                // If the typed parse or the handling above throws, the response is reparsed with a
                // raw list type just to show its message; if that also fails, a generic string is
                // shown only while the fragment is attached.
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }


    /**
     * Copies the entries into a List<Object> for the adapter and attaches a new adapter instead of
     * updating the old one; a null input yields an empty grid.
     */
    void setDataMenu(ArrayList<MenuCategoryListVO> menuCategoryListVOS) {
        try {
            List<Object> menuitemlist = new ArrayList<>();
            try {
                for (int i = 0; i < menuCategoryListVOS.size(); i++) {
                    menuitemlist.add(menuCategoryListVOS.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            expListAdapter = new MenuCategoryListAdapter(getActivity(), menuitemlist);
            recyclerView.setAdapter(expListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Setup runs only on the first menu creation; later calls keep the first item and its
        // click listener.
        if (cartMenuItem == null) {
            cartMenuItem = menu.findItem(R.id.action_view_cart);
            cartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the cart details only when the cart holds at least one item; with zero
                    // items a tap does nothing.
                    if (getFragmentListener() != null && getFragmentListener().getNumberOfItemsInCart() > 0) {
                        getFragmentListener().navigateToCartDetailsFragment();
                    }
                }
            });
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    private void setMenuCartCount(int count) {
        // The label shows the raw count, for example 3 becomes "3", and zero is written as "0".
        showMenuCartCount(count > 0);
        if (cartMenuItem != null) {
            ((TextView) cartMenuItem.getActionView().findViewById(R.id.cartCount)).setText("" + count);
        }
    }

    public void onCartCountsUpdated() {
        // Skipped when the fragment has no view; otherwise the cart icon shakes and its count is
        // reread from the fragment listener.
        if (getView() != null) {
            shakeCartCounterView();
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    private void shakeCartCounterView() {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        cartMenuItem.getActionView().startAnimation(shake);
    }

    private void showMenuCartCount(boolean show) {
    }
}
