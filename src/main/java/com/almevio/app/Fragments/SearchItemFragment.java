/*
 * Shows a searchable list of menu items for the category and sub-category passed in the fragment's
 * arguments. Once the view exists, the views are bound, an adapter is built over an empty list,
 * and listeners are set on the search box and its clear icon. The keyboard's search action sends
 * the category, sub-category, branch id, keyword and language to the server. The reply arrives in
 * onSearchItemListListener, which either stores the found items in the application object and
 * rebuilds the adapter from there, or empties the list and shows the server's message. The toolbar
 * carries a cart action whose badge shows the cart count from the fragment listener.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.MenuCategoryItemsListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;

public class SearchItemFragment extends HomeBaseFragment implements MenuCategory.ISearchItemListModel {

    public static final String TAG = "9696102345";
    @BindView(R.id.list_menu_category_items_search)
    ListView listMenuCategoryItems;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.text_search)
    EditText text_search;
    @BindView(R.id.iv_search_delete)
    ImageView iv_search_delete;

    /**
     * Backing list for the adapter; every reset swaps in a new list instead of clearing this one,
     * and refreshList hands the new list to the adapter.
     */
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList = new ArrayList<>();
    MenuCategoryItemsListAdapter mAdapter;
    String categoryId;
    String subCategoryId;
    private MenuItem cartMenuItem;
    /**
     * Toolbar setup for this screen: menu title, the menu_categories menu (which holds the cart
     * action) and a back button.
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
     * The ids are stored under CAT_ID and SUB_CAT_ID, the keys onCreate reads back; a null id is
     * stored as a null value under its key.
     */
    public static SearchItemFragment newInstance(String id, String sub) {
        Bundle args = new Bundle();
        args.putString("CAT_ID", id);
        args.putString("SUB_CAT_ID", sub);

        SearchItemFragment fragment = new SearchItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_search_item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuCategoryListItemsVOArrayList = new ArrayList<>();

        // If a key is absent, the id field stays null; JSONObject.put with a null value drops that
        // key, so the search request then carries no such parameter.
        if (getArguments() != null && getArguments().containsKey("CAT_ID")) {
            categoryId = getArguments().getString("CAT_ID");
        }
        if (getArguments() != null && getArguments().containsKey("SUB_CAT_ID")) {
            subCategoryId = getArguments().getString("SUB_CAT_ID");
        }

        // The empty-string prefix makes a null id log as "null" instead of failing.
        Log.d("rey_619__ Cat Id : ", "" + categoryId);
        Log.d("rey_619__ Sub Cat Id : ", "" + subCategoryId);
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because setDatainList uses the list view; calling
        // setDatainList(0) builds mAdapter over the current empty list, so the clear icon and the
        // response handler always have an adapter to refresh.
        ButterKnife.bind(this, view);
        setDatainList(0);
        handleSearchFeature();
    }

    private void handleSearchFeature() {
        iv_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing only empties the box and the shown list; no request is sent.
                text_search.setText("");
                menuCategoryListItemsVOArrayList = new ArrayList<>();
                mAdapter.refreshList(menuCategoryListItemsVOArrayList);
            }
        });
        text_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a request; other actions return false
                // so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearchItemApi();
                    return true;
                }
                return false;
            }
        });
    }

    private void callSearchItemApi() {
        Utils.closeKeyBoard(getActivity());
        String branchId = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
        // The keyword is trimmed, e.g. "  pizza " becomes "pizza", and text of only spaces is sent
        // as "".
        String keyword = TextUtils.isEmpty(text_search.getText().toString()) ? "" : text_search.getText().toString().trim();
        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject params = new JSONObject();
            params.put("category_id", categoryId);
            params.put("sub_category_id", subCategoryId);
            params.put("branch_id", branchId);
            params.put("keyword", keyword);
            // Only an Italian locale sends "it"; every other language, English included, is sent
            // as "de".
            String language = new LocaleManager(getContext()).getLanguage().equals("it") ? "it" : "de";
            // This fragment is the callback, so the result comes back through
            // onSearchItemListListener; if building the parameters or the request throws, the
            // trace is printed and nothing is shown to the user.
            takeAWayServerRequest.getSearchItemList(SearchItemFragment.this, getContext(), params, "https://api.shop.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The cart action is wired only on the first menu creation; later calls keep the first
        // item and do not reset the badge.
        if (cartMenuItem == null) {
            cartMenuItem = menu.findItem(R.id.action_view_cart);
            cartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cart opens the cart only when the listener exists and the cart
                    // holds at least one item; with zero items the tap does nothing.
                    if (getFragmentListener() != null && getFragmentListener().getNumberOfItemsInCart() > 0) {
                        getFragmentListener().navigateToCartDetailsFragment();
                    }
                }
            });
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    /**
     * Writes the count as plain text into the action view's cartCount label, e.g. 3 becomes "3";
     * zero is still written as "0".
     */
    private void setMenuCartCount(int value) {
        showMenuCartCount(value > 0);
        if (cartMenuItem != null) {
            TextView v = (TextView) cartMenuItem.getActionView().findViewById(R.id.cartCount);
            v.setText("" + value);
        }
    }

    private void showMenuCartCount(boolean show) {
    }


    private void shakeCartCounterView() {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        cartMenuItem.getActionView().startAnimation(shake);
    }


    /**
     * Returns early while the fragment has no view; otherwise it shakes the cart action and then
     * rewrites the badge from the listener's current count.
     */
    public void onCartCountsUpdated() {
        if (getView() == null) {
            return;
        }

        shakeCartCounterView();
        setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
    }

    /**
     * A value of 1 first replaces the list with the one held by the application object; any other
     * value keeps the current field. Each call builds a new adapter, so the list view is redrawn
     * from the start.
     */
    private void setDatainList(int sethere) {
        if (sethere == 1) {
            menuCategoryListItemsVOArrayList = ((MintRoomApplication) getActivity().getApplicationContext()).getMenuCategoryListItemsVOArrayList();
        }
        try {
            mAdapter = new MenuCategoryItemsListAdapter(getActivity(), menuCategoryListItemsVOArrayList);
            listMenuCategoryItems.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchItemListListener(String response) {
        try {
            Utility.showLog("Search Items:", "" + response, true);
            BaseResponse<ArrayList<MenuCategoryListItemsVO>> items = JsonDataParser.getInternalParser(response,
                    new TypeToken<BaseResponse<ArrayList<MenuCategoryListItemsVO>>>() {
                    }
                            .getType());

            if (items.getStatus() == 1) {
                if (items.getData() != null && items.getData().size() > 0) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setMenuCategoryListItemsVOArrayList(items.getData());
                    setDatainList(1);
                } else {
                    menuCategoryListItemsVOArrayList = new ArrayList<>();
                    mAdapter.refreshList(menuCategoryListItemsVOArrayList);
                    Utility.showAlertBox(getActivity(), items.getMessage() + "", dialogListener);
                }
            } else {
                menuCategoryListItemsVOArrayList = new ArrayList<>();
                mAdapter.refreshList(menuCategoryListItemsVOArrayList);
                Utility.showAlertBox(getActivity(), items.getMessage() + "", dialogListener);
            }
        } catch (Exception e) {
            // Reached when the reply cannot be parsed as a list of items, or when a later step
            // throws; the list is emptied first, then the reply is parsed with a plain ArrayList
            // type only to get its message.
            menuCategoryListItemsVOArrayList = new ArrayList<>();
            mAdapter.refreshList(menuCategoryListItemsVOArrayList);
            try {
                BaseResponse<ArrayList> items = JsonDataParser.getInternalParser(response,
                        new TypeToken<BaseResponse<ArrayList>>() {
                        }
                                .getType());
                Utility.showAlertBox(getActivity(), items.getMessage() + "", dialogListener);
            } catch (Exception e1) {
                // If even that parse fails, a fixed string resource is shown, but only while the
                // fragment is attached, since getString needs a context.
                if (isAdded())
                    Utility.showAlertBox(getActivity(), getString(R.string.etwas), dialogListener);
            }
            e.printStackTrace();
        }
    }

    /**
     * Shared by every alert on this screen; pressing its button runs no extra code.
     */
    DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

}
