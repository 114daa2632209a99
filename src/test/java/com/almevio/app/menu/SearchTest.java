/*
 * Robolectric tests for the menu search: a click on the search field swaps in SearchItemFragment,
 * MenuScreens.search types a query and fires the keyboard's search action, and results are read
 * row by row from the results list's adapter. One search starts from the whole menu and one from
 * inside a category, where a query that finds nothing brings an AlertDialog and an empty list. The
 * last test hands an HTML error page to the fragment's listener.
 */
package com.almevio.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.ListView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.SearchItemFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The menu's search bar finds the items whose name holds the text. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static ListView results(HomeActivity home) {
        return AppHost.view(home, R.id.list_menu_category_items_search);
    }

    @Test
    public void theMenusSearchFindsItemsWhoseNameHoldsTheText() {
        HomeActivity home = MenuScreens.home(0);
        MenuScreens.openMenu(home);
        // A click on the field, not typing, opens the search screen; the wait confirms the swap.
        AppHost.view(home, R.id.text_search).performClick();
        MenuScreens.waitFor(home, SearchItemFragment.class);

        // The query is lower case with a trailing space, yet the expected rows below list five
        // pizzas.
        MenuScreens.search(home, "pizza ");
        // Results come after the request returns, so this waits on the adapter's count rather than
        // on the fragment.
        AppHost.waitUntil(() -> results(home).getAdapter().getCount() > 0);
        assertEquals(List.of("Pizza Margherita \u20ac7.50", "Pizza Salami \u20ac8.90", "Pizza Funghi \u20ac8.50",
                "Pizza Quattro Formaggi \u20ac9.90", "Pizza Diavola \u20ac9.50"), MenuScreens.rows(results(home)));
    }

    @Test
    public void aCategorysSearchKeepsToItAndFindingNothingEmptiesTheListWithTheServersMessage() {
        HomeActivity home = MenuScreens.home(0);
        MenuScreens.openMenu(home);
        // Pizza opens its sub-categories and Special Pizza then opens its items, so the search
        // starts inside that category.
        MenuScreens.tapCell(home, "Pizza", SubCategoriesFragment.class);
        AppHost.waitUntil(() -> MenuScreens.cells(home).size() > 0);
        MenuScreens.tapCell(home, "Special Pizza", CategoryDetailsFragment.class);
        AppHost.view(home, R.id.text_search).performClick();
        MenuScreens.waitFor(home, SearchItemFragment.class);

        MenuScreens.search(home, "pizza");
        AppHost.waitUntil(() -> results(home).getAdapter().getCount() > 0);
        // Only two rows come back here, against five from the same text in the whole-menu search.
        assertEquals(List.of("Pizza Quattro Formaggi \u20ac9.90", "Pizza Diavola \u20ac9.50"), MenuScreens.rows(results(home)));

        MenuScreens.search(home, "sushi");
        // the request's progress dialog is an AlertDialog too: wait for the message after it
        AppHost.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("No items found for \"sushi\".", shadowOf(alert).getMessage().toString());
        // The earlier two results are gone after the empty reply.
        assertEquals(0, results(home).getAdapter().getCount());
    }

    /** An error page as the search's reply: the generic message. */
    @Test
    public void anErrorPageReplyShowsTheGenericMessage() {
        HomeActivity home = MenuScreens.home(0);
        MenuScreens.openMenu(home);
        AppHost.view(home, R.id.text_search).performClick();
        MenuScreens.waitFor(home, SearchItemFragment.class);
        ((SearchItemFragment) AppHost.fragment(home)).onSearchItemListListener("<html>Bad gateway</html>");
        assertEquals(home.getString(R.string.etwas), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
