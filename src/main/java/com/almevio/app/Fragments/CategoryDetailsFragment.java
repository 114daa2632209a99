/*
 * Shows a list of menu category items taken from the application object, under the name of a
 * chosen category, and puts a cart button with a count in the toolbar. The caller hands in the
 * category and an activity through setArgumentUI. onViewCreated then binds the views, fetches the
 * item list from MintRoomApplication and gives it to MenuCategoryItemsListAdapter. When the search
 * bar is shown, a tap on it is forwarded to HomeActivity with the category's id and parent id. The
 * toolbar cart count is read from the fragment listener when the menu is created and whenever
 * onCartCountsUpdated is called.
 */
package com.almevio.app.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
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
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

public class CategoryDetailsFragment extends HomeBaseFragment {

    public static final String TAG = "969696966";
    View view;
    @BindView(R.id.list_menu_category_items)
    ListView listMenuCategoryItems;
    private Activity context;
    MenuCategoryListVO menuCategoryListVO;
    @BindView(R.id.text_menuCategoryListItemBranchTitle)
    TextView textMenuCategoryBranchTitle;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.text_search)
    EditText text_search;
    private MenuItem cartMenuItem;
    /**
     * The first list is filled in onViewCreated from the application object, and the adapter is
     * built from it.
     */
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList, menuCategoryListItemsVOArrayListFilter;
    MenuCategoryItemsListAdapter mAdapter;
    private boolean sync = false;

    /**
     * Returned by getToolbarMenuHandler: a titled toolbar with a back button and the categories
     * menu, which supplies the cart action item. The title comes from getString, so it is valid
     * only while the fragment is attached.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.items);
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
     * The bundle stays empty; the category and context arrive through setArgumentUI instead.
     */
    public static CategoryDetailsFragment newInstance() {
        Bundle bundle = new Bundle();
        CategoryDetailsFragment fragment = new CategoryDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before onViewCreated, which reads context and menuCategoryListVO. These
     * values are set only here and not from the arguments bundle, so a recreated instance has them
     * null; onViewCreated then takes the activity as context.
     */
    public void setArgumentUI(Activity context, MenuCategoryListVO menuCategoryListVO, boolean sync) {
        this.context = context;
        this.menuCategoryListVO = menuCategoryListVO;
        this.sync = sync;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // A re-created instance never got setArgumentUI; its activity stands in for context.
        if (context == null)
            context = getActivity();
        // The cast requires the application class to be MintRoomApplication; any other Application
        // subclass throws ClassCastException here.
        menuCategoryListItemsVOArrayList = ((MintRoomApplication) context.getApplicationContext()).getMenuCategoryListItemsVOArrayList();
        // Must follow the assignment above, because setDatainList passes that list to the adapter.
        setDatainList();

        handleSearchFeature();
    }

    private void handleSearchFeature() {
        // The search bar is shown for this build flavor only
        switch ("weinlander") {
            case "weinlander":
                searchVisibleFlow();
                break;
            default:
                ll_search.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A tap on the search field opens the search screen through HomeActivity, so the host activity
     * must be a HomeActivity. Both ids are turned into strings by concatenation, so an id of 12 is
     * sent as "12".
     */
    private void searchVisibleFlow() {
        ll_search.setVisibility(View.VISIBLE);
        text_search.setOnClickListener(v -> {
            ((HomeActivity) getActivity()).navigateToSearchItemFragment(menuCategoryListVO.getId() + "", menuCategoryListVO.getParentId() + "");
        });
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * An exception here, such as one from a null menuCategoryListVO, is printed and swallowed. If
     * the title line throws, no adapter is set and the list stays empty.
     */
    void setDatainList() {
        try {
            textMenuCategoryBranchTitle.setText(menuCategoryListVO.getName());
            mAdapter = new MenuCategoryItemsListAdapter(context, menuCategoryListItemsVOArrayList);
            listMenuCategoryItems.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The cart item, its click listener and the first count are set up once per fragment
        // instance; later menu creations skip this block.
        if (cartMenuItem == null) {
            cartMenuItem = menu.findItem(R.id.action_view_cart);
            cartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the cart is ignored when no listener is attached or the cart holds
                    // no items.
                    if (getFragmentListener() != null
                            && getFragmentListener().getNumberOfItemsInCart() > 0) {
                        getFragmentListener().navigateToCartDetailsFragment();
                    }
                }
            });

            // Shows the current cart count as soon as the action view exists.
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    /**
     * Writes the count as plain text, so 3 becomes "3". The cart action view must contain a view
     * with the id cartCount.
     */
    private void setMenuCartCount(int count) {
        showMenuCartCount(count > 0);
        if (cartMenuItem != null) {
            TextView textView = cartMenuItem.getActionView().findViewById(R.id.cartCount);
            textView.setText("" + count);
        }
    }

    private void showMenuCartCount(boolean isShow) {
        // Cart menu item visibility is left unchanged
    }

    /**
     * Relies on cartMenuItem already being set, which happens in onCreateOptionsMenu.
     */
    private void shakeCartCounterView() {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        cartMenuItem.getActionView().startAnimation(shake);
    }

    /**
     * Called when the cart changes: it shakes the cart icon first, then shows the new count read
     * from the fragment listener.
     */
    public void onCartCountsUpdated() {
        if (getView() == null) {
            // Just a simple sanity check
            return;
        }

        shakeCartCounterView();
        setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_list_view;
    }
}
