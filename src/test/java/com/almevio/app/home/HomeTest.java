/*
 * Checks navigation in HomeActivity. Every dashboard tile and every navigation method in the
 * listener table must put the expected fragment on top, and back must return to the dashboard with
 * an empty back stack. Menu data for the calls that need it is fetched straight from the backend
 * with ask and parsed by the app's JsonDataParser. That data is then passed to the fragments or
 * stored on MintRoomApplication. The thank-you screen and the cart-replace call get their own back
 * checks, and the last test fills the cart through the add-to-cart screen to check the badge, the
 * count and the vibration.
 */
package com.almevio.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.*;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/** Home's dashboard tiles, every HomeFragmentListener call with back, and the cart badge. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class HomeTest {

    /**
     * Robolectric's application is the app's MintRoomApplication, so the cast reaches the lists
     * the tests set and read on it.
     */
    private static MintRoomApplication app() {
        return (MintRoomApplication) RuntimeEnvironment.getApplication();
    }

    /** Home of Altstadt, chosen in the branch picker, with its details loaded. */
    private static HomeActivity openHome() {
        return AppHost.home(0);
    }

    private static void settle() {
        // Half a second of idling lets fragment transactions and replies finish before the top
        // fragment is checked; every step here relies on it.
        AppHost.idleFor(500);
    }

    /** Asks the stand-in for a list, parsed as the app parses it. */
    private static <T> T ask(String path, String body, TypeToken<BaseResponse<T>> type) throws Exception {
        // Posts the JSON body to the backend's base URL plus path with java.net.http, outside the
        // app. The raw body and the TypeToken's type go to JsonDataParser, and getData returns
        // only the payload, such as the category list.
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(AppHost.backend().baseUrl() + path))
                .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        return JsonDataParser.<BaseResponse<T>>getInternalParser(answer.body(), type.getType()).getData();
    }

    /**
     * Back from a screen opened on the dashboard must land there with zero back stack entries,
     * which shows the screen added a single entry. step names the screen in failure messages.
     */
    private static void backToDashboard(HomeActivity home, String step) {
        home.onBackPressed();
        settle();
        assertTrue(step + ": back", AppHost.fragment(home) instanceof DashboardFragment);
        assertEquals(step, 0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void dashboardTilesOpenTheirScreensAndBackReturns() {
        HomeActivity home = openHome();
        View dashboard = AppHost.fragment(home).getView();
        // A LinkedHashMap keeps insertion order, so the tiles are opened in the same order on
        // every run.
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.frame_menu, MainCategoriesFragment.class);
        tiles.put(R.id.frame_gallery, LoginFragment.class); // the orders, after a login
        tiles.put(R.id.frame_reviews, ReviewsFragment.class);
        tiles.put(R.id.frame_contact, ContactUsFragment.class);
        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            // The dashboard view is looked up again on each pass, as returning with back can give
            // the fragment a new view.
            AppHost.fragment(home).getView().findViewById(tile.getKey()).performClick();
            settle();
            assertSame(tile.getValue(), AppHost.fragment(home).getClass());
            backToDashboard(home, tile.getValue().getSimpleName());
        }
        RecyclerView pdfs = AppHost.fragment(home).getView().findViewById(R.id.rViewPdf);
        // The dashboard lists two PDFs; the second one is opened.
        assertEquals(2, pdfs.getAdapter().getItemCount());
        pdfs.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertSame(ShowPdfFragment.class, AppHost.fragment(home).getClass());
        backToDashboard(home, "pdf");
    }

    @Test
    public void everyListenerCallOpensItsScreenAndBackReturns() throws Exception {
        HomeActivity home = openHome();
        // logged out, the orders ask for a login first and open after it
        home.navigateToOrdersFragment();
        settle();
        // The login fields are filled and its button clicked. The orders screen then takes the
        // login's place, so a single back reaches the dashboard.
        View login = AppHost.fragment(home).getView();
        ((EditText) login.findViewById(R.id.edittext_username_login)).setText("demo@lindenhof.example");
        ((EditText) login.findViewById(R.id.edittext_password_login)).setText("demo123");
        login.findViewById(R.id.button_login).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof OrdersFragment);
        backToDashboard(home, "login");

        // The first category of branch 1 serves as the pizza category; its sub-categories and id
        // feed the sub-category call.
        MenuCategoryListVO pizzaCategory = ask("menucategory/list", "{\"branch_id\":\"1\"}", new TypeToken<BaseResponse<ArrayList<MenuCategoryListVO>>>() { }).get(0);
        MenuCategoryListItemsVO pizza = items("1").get(0);
        MenuCategoryListItemsVO steak = items("2").get(0); // sold in preset quantities
        // The application is given category 1's items before any screen that reads them is opened.
        app().setMenuCategoryListItemsVOArrayList(items("1"));
        // One selection wraps the pizza and is shared by the add-to-cart and add-unit calls.
        SelectedMenuItemVO selected = new SelectedMenuItemVO();
        selected.setMenuItem(pizza);
        CategoryDetailsFragment categoryDetails = CategoryDetailsFragment.newInstance();
        // The category details fragment is prepared here for the call that takes a ready instance.
        categoryDetails.setArgumentUI(home, pizzaCategory, false);
        app().setJsonDataVO(new JsonDataVO()); // the order the payment screen leaves for the thank-you screen

        // Each entry pairs the fragment class expected on top with the call that should open it.
        // Several methods appear twice, with and without an argument. The two add-unit calls
        // differ only in the item, pizza or steak, which selects a different fragment.
        List<Object[]> calls = List.of(
                call(ShowPdfFragment.class, h -> h.navigatePdfScreen(app().getPdfFilesArrayList().get(0).getLink(), "Speisekarte")),
                call(MainCategoriesFragment.class, HomeActivity::navigateToMainCategoriesFragment),
                call(OrdersFragment.class, HomeActivity::navigateToOrdersFragment),
                call(OrderDetailsFragment.class, h -> h.navigateToOrderDetailsFragment(OrderDetailsFragment.newInstance())),
                call(OrderDetailsFragment.class, HomeActivity::navigateToOrderDetailsFragment),
                call(SubCategoriesFragment.class, h -> h.navigateToSubCategoriesFragment(pizzaCategory.getSubCategory(), pizzaCategory.getId())),
                call(CategoryDetailsFragment.class, h -> h.navigateToCategoryDetailsFragment(categoryDetails)),
                call(CategoryDetailsFragment.class, HomeActivity::navigateToCategoryDetailsFragment),
                call(LoginFragment.class, h -> h.navigateToLoginFragment(LoginFragment.LogInPendingAction.NONE)),
                call(RegisterFragment.class, h -> h.navigateToRegisterFragment(LoginFragment.LogInPendingAction.NONE)),
                call(PaymentFragment.class, HomeActivity::navigateToPaymentScrees),
                call(ContactUsFragment.class, HomeActivity::navigateToContactUsFragment),
                call(SettingsFragment.class, HomeActivity::navigateToSettingsFragment),
                call(ForgotFragment.class, HomeActivity::navigateToForgotFragment),
                call(ForgotResetPasswordFragment.class, HomeActivity::navigateToForgotResetPasswordFragment),
                call(ReviewsFragment.class, HomeActivity::navigateToReviewsFragment),
                call(UpdatePasswordFragment.class, HomeActivity::navigateToUpdatePasswordFragment),
                call(AddToCartFragment.class, h -> h.navigateToAddToCartFragment(selected, h, pizza, 1, false)),
                call(CartDetailsFragment.class, HomeActivity::navigateToCartDetailsFragment),
                call(CartDetailsFragment.class, HomeActivity::onReOrderSucceed),
                call(AddReviewFragment.class, HomeActivity::navigateToAddReviewFragment),
                call(AddUnitFragment.class, h -> h.navigateToAddUnitFragment(selected, h, pizza, 1, false, 0)),
                call(AddUnitDynamicQtyFragment.class, h -> h.navigateToAddUnitFragment(selected, h, steak, 1, false, 0)),
                call(OffersFragment.class, h -> h.navigateToOffersFragment(new ArrayList<>(), new ArrayList<>(), 0)),
                call(ItemDetailsFragment.class, h -> h.navigateToItemDetailsFragment(pizza)),
                call(SearchItemFragment.class, h -> h.navigateToSearchItemFragment("1", "0")),
                call(AddAttributeFragment.class, h -> h.navigateToAddAttributeFragment(pizza, 7.5, 7.5, 1)),
                call(AddressListFragment.class, h -> h.navigateToAddressListing((main, user, isNew) -> { }, "", false)),
                call(AddreesAddEditFragment.class, h -> h.navigateToAddressAddEdit(() -> { }, false, null)),
                call(OrderThanksFragment.class, HomeActivity::navigateToOrderThanksFragment));
        // Each call starts from the dashboard with an empty stack, since the previous pass
        // returned there.
        for (Object[] call : calls) {
            ((Consumer<HomeActivity>) call[1]).accept(home);
            settle();
            assertSame(call[0], AppHost.fragment(home).getClass());
            if (call[0] == OrderThanksFragment.class) {
                // the thank-you screen keeps back to itself; the dashboard call clears the stack
                home.onBackPressed();
                settle();
                assertSame(call[0], AppHost.fragment(home).getClass());
                home.navigateToDashboardFragment();
                settle();
                assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
            } else {
                backToDashboard(home, ((Class<?>) call[0]).getSimpleName());
            }
        }
        // the cart can take the place of the screen on top: back then skips that screen
        home.navigateToReviewsFragment();
        // The login goes on top of the reviews screen.
        home.navigateToLoginFragment(LoginFragment.LogInPendingAction.NONE);
        settle();
        // The replace call swaps the login for the cart, so one back returns to the reviews screen
        // rather than the login.
        home.navigateToCartDetailsFragmentReplace();
        settle();
        assertSame(CartDetailsFragment.class, AppHost.fragment(home).getClass());
        home.onBackPressed();
        settle();
        assertSame(ReviewsFragment.class, AppHost.fragment(home).getClass());
    }

    /**
     * Packs a screen class and its call into one array for the listener table; the loop casts both
     * parts back.
     */
    private static Object[] call(Class<?> screen, Consumer<HomeActivity> call) {
        return new Object[]{screen, call};
    }

    /**
     * Fetches the backend's items of one category of branch 1, parsed as the app parses them.
     */
    private static ArrayList<MenuCategoryListItemsVO> items(String categoryId) throws Exception {
        return ask("menuitem/list", "{\"branch_id\":\"1\",\"category_id\":\"" + categoryId + "\"}", new TypeToken<BaseResponse<ArrayList<MenuCategoryListItemsVO>>>() { });
    }

    @Test
    public void theCartBadgeShowsTheCartCount() throws Exception {
        HomeActivity home = openHome();
        TextView badge = AppHost.view(home, R.id.text_home_cart_count);
        // A fresh cart shows 0. Tapping the cart then only toasts that it is empty, and home stays
        // on the dashboard.
        assertEquals("0", badge.getText().toString());
        AppHost.view(home, R.id.frame_home_cart).performClick();
        settle();
        assertEquals(home.getString(R.string.cart_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.fragment(home) instanceof DashboardFragment);

        // The first two drinks of category 3 are each added once through the add-to-cart screen,
        // whose cart button returns to the dashboard.
        for (MenuCategoryListItemsVO drink : items("3").subList(0, 2)) {
            SelectedMenuItemVO selected = new SelectedMenuItemVO();
            selected.setMenuItem(drink);
            home.navigateToAddToCartFragment(selected, home, drink, 1, false);
            settle();
            AppHost.fragment(home).getView().findViewById(R.id.button_cart).performClick();
            settle();
        }
        assertTrue(AppHost.fragment(home) instanceof DashboardFragment);
        // Two added items give a badge of 2 and the same count from the activity.
        assertEquals("2", badge.getText().toString());
        assertEquals(2, home.getNumberOfItemsInCart());
        // Adding to the cart vibrates, and the last vibration lasted 100 ms.
        assertEquals(100, shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // With items in the cart, the same tap opens the cart screen instead of the toast.
        AppHost.view(home, R.id.frame_home_cart).performClick();
        settle();
        assertTrue(AppHost.fragment(home) instanceof CartDetailsFragment);
    }
}
