package com.almevio.app.Views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Adapter.BranchListAdapter;
import com.almevio.app.Adapter.DrawerItemCustomAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.AboutUsFragment;
import com.almevio.app.Fragments.AddAttributeFragment;
import com.almevio.app.Fragments.AddReviewFragment;
import com.almevio.app.Fragments.AddToCartFragment;
import com.almevio.app.Fragments.AddUnitDynamicQtyFragment;
import com.almevio.app.Fragments.AddUnitFragment;
import com.almevio.app.Fragments.AddreesAddEditFragment;
import com.almevio.app.Fragments.AddressListFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.ContactUsFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.ForgotFragment;
import com.almevio.app.Fragments.ForgotResetPasswordFragment;
import com.almevio.app.Fragments.ItemDetailsFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.MainCategoriesFragment;
import com.almevio.app.Fragments.OffersFragment;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.Fragments.OrderThanksFragment;
import com.almevio.app.Fragments.OrdersFragment;
import com.almevio.app.Fragments.PaymentFragment;
import com.almevio.app.Fragments.RegisterFragment;
import com.almevio.app.Fragments.ReviewsFragment;
import com.almevio.app.Fragments.SearchItemFragment;
import com.almevio.app.Fragments.SettingsFragment;
import com.almevio.app.Fragments.ShowOffersFragment;
import com.almevio.app.Fragments.ShowPdfFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.Fragments.UpdatePasswordFragment;
import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.Interfaces.ISelectedAddress;
import com.almevio.app.Models.DrawerModel;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.base.HomeFragmentListener;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * Hosts every screen after the branch is chosen. The dashboard is the root of the content frame;
 * every other screen is added on top of the one before it (which keeps its view and menu) with a
 * back-stack entry named after its class, so back returns screen by screen and finishes at the
 * dashboard. The home toolbar (drawer button, branch name, cart badge) shows only while the
 * dashboard does, since the other screens bring their own toolbar.
 */
public class HomeActivity extends BaseActivity implements HomeFragmentListener, Branches.IBranchView {

    /**
     * Keys of the arguments AddToCartFragment is given. The selected item travels as Gson JSON,
     * as AddAttributeFragment's item does, the menu item as a Parcelable.
     */
    public static final String ARG_SELECTED_MENU_ITEM = "selectedMenuItemVO";
    public static final String ARG_MENU_ITEM = "item";
    public static final String ARG_POSITION = "position";
    public static final String ARG_ITEM_UPDATED_FROM_CART = "itemUpdatedFromCart";

    private static final String DIRECT_PROMOTION = "promotion";
    private static final String DIRECT_ORDER = "order";

    /**
     * "1" shows prices; read by the adapters through a cast of their context.
     */
    public String price_visible;

    /**
     * The action a push message asked for (the "DIRECT" extra), cleared once handled or by
     * setOrderData.
     */
    private String orderData = "";

    private DrawerLayout drawerLayout;
    private Toolbar toolbarHome;
    private TextView textHomeTitle;
    private TextView textHomeCartCount;
    private DrawerModel[] drawerItems;
    /**
     * The branch whose details (BranchesViewVO) were last asked for.
     */
    private int branchViewRequestedFor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SharedPrefrences.init(this);

        price_visible = getIntent().getStringExtra("price_visible");
        if (getIntent().getStringExtra("DIRECT") != null)
            orderData = getIntent().getStringExtra("DIRECT");

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbarHome = findViewById(R.id.toolbar_home);
        textHomeTitle = findViewById(R.id.text_home_title);
        textHomeCartCount = findViewById(R.id.text_home_cart_count);
        toolbarHome.setNavigationIcon(R.drawable.ic_drawer_toggle);
        toolbarHome.setNavigationContentDescription(R.string.open_drawer);
        toolbarHome.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.frame_home_cart).setOnClickListener(v -> openCartIfNotEmpty());

        setUpDrawerList();
        setUpBranchList();

        getSupportFragmentManager().addOnBackStackChangedListener(this::onScreenChanged);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                // A screen takes the touches on its own empty parts, so they don't reach the one under it.
                v.setClickable(true);
            }
        }, false);

        if (savedInstanceState == null) {
            DashboardFragment dashboardFragment = DashboardFragment.newInstance();
            ArrayList<BranchesListVO> branches = getApp().getBranchesListVOArrayList();
            int branchPosition = getIntent().getIntExtra("branchList", 0);
            if (branches != null && branchPosition >= 0 && branchPosition < branches.size())
                dashboardFragment.setTitle(branches.get(branchPosition));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame_full, dashboardFragment, DashboardFragment.class.getSimpleName())
                    .commit();
            handleDirectAction();
        }
        requestBranchView();
        onScreenChanged();
    }

    private MintRoomApplication getApp() {
        return (MintRoomApplication) getApplicationContext();
    }

    // ---- drawer ----

    private void setUpDrawerList() {
        drawerItems = new DrawerModel[]{
                new DrawerModel(R.drawable.ic_menu_home, getString(R.string.drawer_home)),
                new DrawerModel(R.drawable.ic_menu_food, getString(R.string.menu_menu)),
                new DrawerModel(R.drawable.ic_menu_cart, getString(R.string.drawer_cart)),
                new DrawerModel(R.drawable.ic_menu_orders, getString(R.string.home_menu_orders)),
                new DrawerModel(R.drawable.ic_menu_reviews, getString(R.string.menu_reviews)),
                new DrawerModel(R.drawable.ic_menu_offers, getString(R.string.promo_codes)),
                new DrawerModel(R.drawable.ic_menu_contact, getString(R.string.contactus_title)),
                new DrawerModel(R.drawable.ic_menu_about, getString(R.string.aboutus_title)),
                new DrawerModel(R.drawable.ic_menu_settings, getString(R.string.menu_setting))
        };
        ListView listDrawer = findViewById(R.id.list_drawer);
        listDrawer.setAdapter(new DrawerItemCustomAdapter(this, R.layout.row_drawer_item, drawerItems));
        listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(GravityCompat.START);
                onDrawerItemClicked(position);
            }
        });
    }

    private void onDrawerItemClicked(int position) {
        switch (position) {
            case 0:
                navigateToDashboardFragment();
                break;
            case 1:
                navigateToMainCategoriesFragment();
                break;
            case 2:
                openCartIfNotEmpty();
                break;
            case 3:
                navigateToOrdersFragment();
                break;
            case 4:
                navigateToReviewsFragment();
                break;
            case 5:
                showFragment(new ShowOffersFragment());
                break;
            case 6:
                navigateToContactUsFragment();
                break;
            case 7:
                showFragment(AboutUsFragment.newInstance());
                break;
            case 8:
                navigateToSettingsFragment();
                break;
            default:
                break;
        }
    }

    private void setUpBranchList() {
        RecyclerView recyclerBranches = findViewById(R.id.recycler_drawer_branches);
        recyclerBranches.setLayoutManager(new LinearLayoutManager(this));
        recyclerBranches.setAdapter(new BranchListAdapter(this, getApp().getBranchesListVOArrayList(), price_visible));
    }

    private void openCartIfNotEmpty() {
        if (getNumberOfItemsInCart() > 0)
            navigateToCartDetailsFragment();
        else
            Toast.makeText(this, getString(R.string.cart_empty), Toast.LENGTH_SHORT).show();
    }

    // ---- push message action ----

    /**
     * "promotion" opens the offers and news, "order" the orders (after a login when needed).
     */
    private void handleDirectAction() {
        String action = orderData;
        orderData = "";
        if (DIRECT_PROMOTION.equalsIgnoreCase(action)) {
            showFragment(new ShowOffersFragment());
        } else if (DIRECT_ORDER.equalsIgnoreCase(action)) {
            navigateToOrdersFragment();
        }
    }

    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    // ---- branch details ----

    /**
     * Asks for the current branch's details (BranchesViewVO), which the dashboard, reviews and
     * about-us screens read from the application, unless they were asked for already.
     */
    private void requestBranchView() {
        int branchId = getApp().getBranchId();
        if (branchId == branchViewRequestedFor)
            return;
        branchViewRequestedFor = branchId;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", String.valueOf(branchId));
            String language = new LocaleManager(this).getLanguage().equals("it") ? "it" : "de";
            new TakeAWayServerRequest().getIBranchView(this, jsonObject, "https://login.shop.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIBranchViewListener(String response) {
        try {
            BaseResponse<BranchesViewVO> baseResponse = JsonDataParser.getInternalParser(response,
                    new TypeToken<BaseResponse<BranchesViewVO>>() {
                    }.getType());
            if (baseResponse.getStatus() == 1 && baseResponse.getData() != null) {
                getApp().setBranchesViewVO(baseResponse.getData());
                // The branch's payment ways and card keys, read by PaymentFragment and DialogStripe.
                getApp().setPaymentAcceptType(Integer.parseInt(baseResponse.getData().getPaymentAcceptType()));
                SharedPrefrences.saveValue(SharedPrefrences.STRIPE_PUBLISHABLE_KEY, baseResponse.getData().getStripePublishableKey());
                SharedPrefrences.saveValue(SharedPrefrences.STRIPE_SECRET, baseResponse.getData().getStripeSecret());
            } else {
                branchViewRequestedFor = -1;
                Utility.showSnackbar(findViewById(R.id.content_frame_full), baseResponse.getMessage());
            }
        } catch (Exception e) {
            branchViewRequestedFor = -1;
            e.printStackTrace();
        }
    }

    // ---- screens ----

    /**
     * Adds the screen on top of the current one in the content frame (the one below stays, with
     * its view and menu) and adds a back-stack entry named after the screen's class.
     */
    private void showFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame_full, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
    }

    /**
     * Runs whenever the back stack changes: the home toolbar shows only on the dashboard.
     */
    private void onScreenChanged() {
        boolean atRoot = getSupportFragmentManager().getBackStackEntryCount() == 0;
        toolbarHome.setVisibility(atRoot ? View.VISIBLE : View.GONE);
        textHomeTitle.setText(DashboardFragment.nameTitle != null ? DashboardFragment.nameTitle : getString(R.string.dashboard_welcome));
        updateCartBadge();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment current = getCurrentFragment();
        if (current instanceof HomeBaseFragment && ((HomeBaseFragment) current).onBackPressed())
            return;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }

    @Override
    public void navigatePdfScreen(String url, String screenName) {
        showFragment(ShowPdfFragment.newInstance(screenName, url));
    }

    @Override
    public void navigateToCartDetailsFragmentReplace() {
        // The current screen makes way for the cart instead of staying under it.
        getSupportFragmentManager().popBackStackImmediate();
        navigateToCartDetailsFragment();
    }

    /**
     * Back to the root: every entry is popped and the dashboard is built again, so a branch
     * chosen in the drawer shows its own PDF menus, prices and details.
     */
    @Override
    public void navigateToDashboardFragment() {
        drawerLayout.closeDrawer(GravityCompat.START);
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ArrayList<BranchesListVO> branches = getApp().getBranchesListVOArrayList();
        if (branches != null) {
            for (BranchesListVO branch : branches) {
                if (String.valueOf(getApp().getBranchId()).equals(branch.getId()))
                    price_visible = branch.getPrice_visible();
            }
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame_full, DashboardFragment.newInstance(), DashboardFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        requestBranchView();
        onScreenChanged();
    }

    @Override
    public void navigateToMainCategoriesFragment() {
        showFragment(MainCategoriesFragment.newInstance());
    }

    @Override
    public void navigateToOrdersFragment() {
        if (isUserLoggedIn())
            showFragment(OrdersFragment.newInstance());
        else
            navigateToLoginFragment(LoginFragment.LogInPendingAction.GO_TO_ORDERS);
    }

    @Override
    public void navigateToOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment) {
        showFragment(orderDetailsFragment);
    }

    @Override
    public void navigateToCategoryDetailsFragment(CategoryDetailsFragment categoryDetailsFragment) {
        showFragment(categoryDetailsFragment);
    }

    @Override
    public void navigateToSubCategoriesFragment(ArrayList<MenuCategoryListVO> subCategories, int categoryId) {
        showFragment(SubCategoriesFragment.newInstance(subCategories, categoryId));
    }

    /**
     * Keeps the offer as the application's current one, where the cart and the offers dialog
     * read it, and has the cart under OffersFragment apply it; OffersFragment then goes back to
     * the cart.
     */
    @Override
    public void applyOffer(OffersVO offer) {
        getApp().setOffersVO(offer);
        Fragment cart = getSupportFragmentManager().findFragmentByTag(CartDetailsFragment.class.getSimpleName());
        if (cart instanceof CartDetailsFragment)
            ((CartDetailsFragment) cart).applyOffer(offer);
    }

    @Override
    public void navigateToLoginFragment(int pendingAction) {
        showFragment(LoginFragment.newInstance(pendingAction));
    }

    @Override
    public void navigateToRegisterFragment(int pendingAction) {
        showFragment(RegisterFragment.newInstance(pendingAction));
    }

    @Override
    public void navigateToPaymentScrees() {
        showFragment(new PaymentFragment());
    }

    @Override
    public void navigateToOrderDetailsFragment() {
        showFragment(new OrderDetailsFragment());
    }

    @Override
    public void navigateToContactUsFragment() {
        showFragment(ContactUsFragment.newInstance());
    }

    @Override
    public void navigateToSettingsFragment() {
        if (isUserLoggedIn())
            showFragment(SettingsFragment.newInstance());
        else
            navigateToLoginFragment(LoginFragment.LogInPendingAction.GO_TO_SETTINGS);
    }

    @Override
    public void navigateToForgotFragment() {
        showFragment(ForgotFragment.newInstance());
    }

    @Override
    public void navigateToForgotResetPasswordFragment() {
        showFragment(ForgotResetPasswordFragment.newInstance());
    }

    @Override
    public void navigateToReviewsFragment() {
        showFragment(ReviewsFragment.newInstance());
    }

    @Override
    public void navigateToUpdatePasswordFragment() {
        showFragment(UpdatePasswordFragment.newInstance());
    }

    @Override
    public void navigateToCategoryDetailsFragment() {
        CategoryDetailsFragment categoryDetailsFragment = CategoryDetailsFragment.newInstance();
        categoryDetailsFragment.setArgumentUI(this, null, false);
        showFragment(categoryDetailsFragment);
    }

    @Override
    public void navigateToAddToCartFragment(SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO item, int position, boolean itemUpdatedFromCart) {
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_MENU_ITEM, new Gson().toJson(selectedMenuItemVO));
        args.putParcelable(ARG_MENU_ITEM, item);
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_ITEM_UPDATED_FROM_CART, itemUpdatedFromCart);
        AddToCartFragment addToCartFragment = new AddToCartFragment();
        addToCartFragment.setArguments(args);
        showFragment(addToCartFragment);
    }

    @Override
    public void navigateToCartDetailsFragment() {
        showFragment(new CartDetailsFragment());
    }

    @Override
    public void navigateToAddReviewFragment() {
        if (isUserLoggedIn())
            showFragment(AddReviewFragment.newInstance());
        else
            navigateToLoginFragment(LoginFragment.LogInPendingAction.GO_TO_REVIEWS);
    }

    /**
     * position is the item's place in the application's item list. Items with a list of preset
     * quantities get the dynamic screen.
     */
    @Override
    public void navigateToAddUnitFragment(SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO item, int quantity, boolean itemUpdatedFromCart, int position) {
        if (item.getQuantitiesList() != null && item.getQuantitiesList().size() > 0) {
            AddUnitDynamicQtyFragment fragment = new AddUnitDynamicQtyFragment();
            fragment.setArgumentUI(selectedMenuItemVO, context, item, quantity, itemUpdatedFromCart, position);
            showFragment(fragment);
        } else {
            AddUnitFragment fragment = AddUnitFragment.newInstance();
            fragment.setArgumentUI(selectedMenuItemVO, context, item, quantity, itemUpdatedFromCart, position);
            showFragment(fragment);
        }
    }

    @Override
    public void navigateToOffersFragment(ArrayList<Integer> appliedOfferIds, ArrayList<OffersVO> offersListVOS, double subTotal) {
        showFragment(OffersFragment.newInstance(appliedOfferIds, offersListVOS, subTotal));
    }

    @Override
    public void navigateToItemDetailsFragment(MenuCategoryListItemsVO itemData) {
        showFragment(ItemDetailsFragment.newInstance(itemData));
    }

    @Override
    public void navigateToOrderThanksFragment() {
        showFragment(OrderThanksFragment.newInstance());
    }

    @Override
    public void navigateToSearchItemFragment(String categoryId, String parentId) {
        showFragment(SearchItemFragment.newInstance(categoryId, parentId));
    }

    /**
     * AddReviewFragment leaves by itself after its alert; the list under it is loaded again.
     */
    @Override
    public void onReviewAddedSuccessfully() {
        Fragment reviews = getSupportFragmentManager().findFragmentByTag(ReviewsFragment.class.getSimpleName());
        if (reviews instanceof ReviewsFragment)
            ((ReviewsFragment) reviews).refreshReviewsList();
    }

    @Override
    public void onReOrderSucceed() {
        notifyCartChanged();
        navigateToCartDetailsFragment();
    }

    @Override
    public void navigateToAddAttributeFragment(MenuCategoryListItemsVO menuCategoryListItemsVO, double price, double totalPrice, int quantity) {
        showFragment(AddAttributeFragment.newInstance(new Gson().toJson(menuCategoryListItemsVO), price, totalPrice, quantity));
    }

    /**
     * The screen takes three values besides its empty arguments: the listener, addressId (the
     * address chosen so far, preselected) and isLocker (handed back to the listener unchanged).
     */
    @Override
    public void navigateToAddressListing(ISelectedAddress iSelectedAddress, String addressId, boolean isLocker) {
        AddressListFragment addressListFragment = AddressListFragment.newInstance();
        addressListFragment.iSelectedAddress = iSelectedAddress;
        addressListFragment.addressId = addressId;
        addressListFragment.isLocker = isLocker;
        showFragment(addressListFragment);
    }

    /**
     * The callers pass true to edit the given address and false to add one.
     */
    @Override
    public void navigateToAddressAddEdit(IDestroyFragment iDestroyFragment, boolean isEdit, AddressVO addressVO) {
        AddreesAddEditFragment addreesAddEditFragment = AddreesAddEditFragment.newInstance();
        addreesAddEditFragment.iDestroyFragment = iDestroyFragment;
        addreesAddEditFragment.isEdit = isEdit;
        addreesAddEditFragment.addressVO = addressVO;
        showFragment(addreesAddEditFragment);
    }

    @Override
    public void onCartItemsUpdated() {
        notifyCartChanged();
    }

    // ---- login and cart state ----

    /**
     * Logged in means a stored login with an id; logging out stores an empty one.
     */
    @Override
    public boolean isUserLoggedIn() {
        LoginVO loginVO = SharedPrefrences.getLoginData(this);
        return loginVO != null && loginVO.getId() != null;
    }

    /**
     * The number of cart lines of the current branch.
     */
    @Override
    public int getNumberOfItemsInCart() {
        return new DBCartAdapter(this).getCalCPriceForCartCount(String.valueOf(getApp().getBranchId())).getCount();
    }

    /**
     * Pops the login screen with everything above it (register, forgot password).
     */
    @Override
    public void removeLoginFragment() {
        getSupportFragmentManager().popBackStackImmediate(RegisterFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().popBackStackImmediate(LoginFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onUserLogInSucceed(int pendingAction) {
        removeLoginFragment();
        resumePendingAction(pendingAction);
    }

    @Override
    public void onUserRegistrationSucceed(int pendingAction) {
        removeLoginFragment();
        resumePendingAction(pendingAction);
    }

    /**
     * Goes on with what asked for the login (LoginFragment.LogInPendingAction); NONE just returns
     * to the screen under the login. The cart's two actions are resumed on the cart itself, which
     * is on top again: its checkout (proceedToCheckout, "weiter") and its address choice
     * (onClickDeliveryLocation).
     */
    private void resumePendingAction(int pendingAction) {
        Fragment current = getCurrentFragment();
        switch (pendingAction) {
            case LoginFragment.LogInPendingAction.GO_TO_SETTINGS:
                navigateToSettingsFragment();
                break;
            case LoginFragment.LogInPendingAction.CART_DETAILS_ORDER:
                if (current instanceof CartDetailsFragment)
                    ((CartDetailsFragment) current).proceedToCheckout();
                break;
            case LoginFragment.LogInPendingAction.GO_TO_REVIEWS:
                navigateToAddReviewFragment();
                break;
            case LoginFragment.LogInPendingAction.GO_TO_ORDERS:
                navigateToOrdersFragment();
                break;
            case LoginFragment.LogInPendingAction.OPEN_TO_REVIEW_LIST:
                navigateToReviewsFragment();
                break;
            case LoginFragment.LogInPendingAction.GO_TO_ADDRESS_LIST:
                if (current instanceof CartDetailsFragment)
                    ((CartDetailsFragment) current).onClickDeliveryLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the cart count on the badges and gives a short vibration.
     */
    public void setValueInCartWithVibration() {
        notifyCartChanged();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibrator.vibrate(100);
        }
    }

    /**
     * The home toolbar's badge.
     */
    private void updateCartBadge() {
        textHomeCartCount.setText(String.valueOf(getNumberOfItemsInCart()));
    }

    /**
     * After a cart change: the home toolbar's badge and the own cart badge of every screen in the
     * content frame, so the screens underneath show the new count when they are back on top.
     */
    private void notifyCartChanged() {
        updateCartBadge();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeBaseFragment)
                ((HomeBaseFragment) fragment).onCartCountsUpdated();
        }
    }

    /**
     * Empties the current branch's cart after an order (or a logout).
     */
    public void deleteOrderWhenPlaced() {
        DBCartAdapter dbCartAdapter = new DBCartAdapter(this);
        ArrayList<SelectedMenuItemVO> cartItems = dbCartAdapter.getSelectedMenusToCart(String.valueOf(getApp().getBranchId()));
        for (SelectedMenuItemVO cartItem : cartItems) {
            dbCartAdapter.deleteMenuItemDetailFromCart(cartItem);
        }
        notifyCartChanged();
    }
}
