/*
 * Callback contract through which home-screen fragments ask their host to switch screens and
 * report events such as login, registration, review, reorder and cart changes. Two query methods,
 * isUserLoggedIn and getNumberOfItemsInCart, give fragments state without holding it themselves.
 * The login and register entries take a pendingAction int; onUserLogInSucceed and
 * onUserRegistrationSucceed receive such an int back. navigateToOrderDetailsFragment and
 * navigateToCategoryDetailsFragment each come in two overloads, one taking a ready fragment
 * instance and one taking no arguments.
 */
package com.almevio.app.base;

import android.content.Context;

import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.Interfaces.ISelectedAddress;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public interface HomeFragmentListener {
    void navigatePdfScreen(String url, String screenName);

    void navigateToCartDetailsFragmentReplace();

    void navigateToDashboardFragment();

    void navigateToMainCategoriesFragment();

    void navigateToOrdersFragment();

    void navigateToOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment);

    void navigateToCategoryDetailsFragment(CategoryDetailsFragment categoryDetailsFragment);

    void navigateToSubCategoriesFragment(ArrayList<MenuCategoryListVO> subCategories, int categoryId);

    void applyOffer(OffersVO offer);

    void navigateToLoginFragment(int pendingAction);

    void navigateToRegisterFragment(int pendingAction);

    void navigateToPaymentScrees();

    void navigateToOrderDetailsFragment();

    void navigateToContactUsFragment();

    void navigateToSettingsFragment();

    void navigateToForgotFragment();

    void navigateToForgotResetPasswordFragment();

    void navigateToReviewsFragment();

    void navigateToUpdatePasswordFragment();

    void navigateToCategoryDetailsFragment();

    /**
     * Both add-to-cart entries carry the item, its position and an itemUpdatedFromCart flag;
     * navigateToAddUnitFragment also takes a quantity and puts position last.
     */
    void navigateToAddToCartFragment(SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO item, int position, boolean itemUpdatedFromCart);

    void navigateToCartDetailsFragment();

    void navigateToAddReviewFragment();

    void navigateToAddUnitFragment(SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO item, int quantity, boolean itemUpdatedFromCart, int position);

    /**
     * Receives the ids of offers already applied, the offer list and the subtotal as a double.
     */
    void navigateToOffersFragment(ArrayList<Integer> appliedOfferIds, ArrayList<OffersVO> offersListVOS, double subTotal);

    void navigateToItemDetailsFragment(MenuCategoryListItemsVO itemData);

    void navigateToOrderThanksFragment();

    void navigateToSearchItemFragment(String categoryId, String parentId);

    void onReviewAddedSuccessfully();

    void onReOrderSucceed();

    void navigateToAddAttributeFragment(MenuCategoryListItemsVO menuCategoryListItemsVO, double price, double totalPrice, int quantity);

    /**
     * Takes an ISelectedAddress callback along with the current addressId and an isLocker flag.
     */
    void navigateToAddressListing(ISelectedAddress iSelectedAddress, String addressId, boolean isLocker);

    void navigateToAddressAddEdit(IDestroyFragment iDestroyFragment, boolean isEdit, AddressVO addressVO);

    void onCartItemsUpdated();

    boolean isUserLoggedIn();

    int getNumberOfItemsInCart();

    void removeLoginFragment();

    /**
     * Receives the LoginFragment.LogInPendingAction the login was started for. It is passed through
     * from the caller as is.
     */
    void onUserLogInSucceed(int pendingAction);

    /**
     * Counterpart of onUserLogInSucceed for registration, taking the same kind of pendingAction
     * int as navigateToRegisterFragment.
     */
    void onUserRegistrationSucceed(int pendingAction);
}
