/*
 * Robolectric tests that drive the menu from Home through MenuScreens, which opens the menu tile,
 * reads the category grid and the item rows, and waits for each fragment swap before the test
 * asserts. The first test walks from categories to items against the shared backend. The second
 * starts its own Server from menu-one-branch.json, where price_visible is "0" and one sub-category
 * is empty. The third hands an HTML error page straight to the list callbacks of both fragments
 * and both adapters and expects the generic toast. A test that starts a server keeps it in
 * ownServer so the @After method can stop it.
 */
package com.almevio.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Adapter.MainCategoryListAdapter;
import com.almevio.app.Adapter.MenuCategoryListAdapter;
import com.almevio.app.AppHost;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.MainCategoriesFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

import backend.Server;

/** The menu tile shows the branch's categories, their sub-categories and a category's items. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Set only by a test that starts its own backend; while it stays null, teardown skips the
     * stop.
     */
    private Server ownServer;

    @After
    public void backToSharedBackend() {
        // The per-test server is stopped first, then AppHost.backend() is called so the next test
        // finds the shared backend again.
        if (ownServer != null) ownServer.stop();
        AppHost.backend();
    }

    @Test
    public void menuTileLeadsToACategorysItemsWithPrices() {
        // Picks the branch at index 0 of the picker, which leads to Home.
        HomeActivity home = MenuScreens.home(0);
        MenuScreens.openMenu(home);
        assertEquals(List.of("Pizza", "Butchery", "Drinks", "Desserts", "Salads"), MenuScreens.cells(home));

        // a main category without sub-categories opens its own items
        MenuScreens.tapCell(home, "Salads", CategoryDetailsFragment.class);
        assertEquals("Salads", ((TextView) AppHost.view(home, R.id.text_menuCategoryListItemBranchTitle)).getText().toString());
        // MenuScreens.rows joins each row's name and price with a space, so an item priced 6.00
        // shows as "Mixed Salad €6.00".
        assertEquals(List.of("Mixed Salad \u20ac6.00"), MenuScreens.rows(AppHost.view(home, R.id.list_menu_category_items)));
        // Back returns to the category grid; waiting for MainCategoriesFragment before the next
        // tap keeps tapCell from reading the cells of the item screen.
        home.onBackPressed();
        MenuScreens.waitFor(home, MainCategoriesFragment.class);

        MenuScreens.tapCell(home, "Butchery", SubCategoriesFragment.class);
        // tapCell waits only for the fragment class, not for its list, so the grid may still be
        // empty; this waits for the first drawn cell before comparing titles.
        AppHost.waitUntil(() -> MenuScreens.cells(home).size() > 0);
        assertEquals(List.of("Beef", "Sausages"), MenuScreens.cells(home));

        MenuScreens.tapCell(home, "Beef", CategoryDetailsFragment.class);
        assertEquals("Beef", ((TextView) AppHost.view(home, R.id.text_menuCategoryListItemBranchTitle)).getText().toString());
        assertEquals(List.of("Rump Steak \u20ac34.90", "Minced Beef \u20ac12.90"),
                MenuScreens.rows(AppHost.view(home, R.id.list_menu_category_items)));

        // re-created as the system does after a restart, from its class alone: it opens
        Fragment again = home.getSupportFragmentManager().getFragmentFactory().instantiate(home.getClassLoader(), CategoryDetailsFragment.class.getName());
        // commitNow runs the transaction at once, so getView() is already set when the next line
        // checks it.
        home.getSupportFragmentManager().beginTransaction().add(R.id.content_frame_full, again).commitNow();
        assertTrue(again.getView().isShown());
    }

    @Test
    public void aBranchWithPriceVisibleZeroHidesPricesAndAnEmptyCategoryStaysPut() throws Exception {
        // The server is built from the menu-one-branch.json resource and kept in ownServer so
        // teardown stops it.
        ownServer = Server.start(0, Paths.get(getClass().getResource("/menu-one-branch.json").toURI()));
        HomeActivity home = MenuScreens.home(ownServer);
        // price_visible is held as a String, not a number.
        assertEquals("0", home.price_visible);
        MenuScreens.openMenu(home);
        MenuScreens.tapCell(home, "Cheese", SubCategoriesFragment.class);
        AppHost.waitUntil(() -> MenuScreens.cells(home).size() > 0);

        // a sub-category without items shows the server's message and opens nothing
        ShadowToast.reset();
        // The expected class is the current one because an empty sub-category opens nothing;
        // tapCell's wait is met at once.
        MenuScreens.tapCell(home, "Soft cheese", SubCategoriesFragment.class);
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No items in this category.", ShadowToast.getTextOfLatestToast());
        // The toast came without leaving the sub-category screen.
        assertTrue(AppHost.fragment(home) instanceof SubCategoriesFragment);

        MenuScreens.tapCell(home, "Hard cheese", CategoryDetailsFragment.class);
        assertEquals(List.of("Bergkaese"), MenuScreens.rows(AppHost.view(home, R.id.list_menu_category_items)));
    }

    /** Error-page replies to the category lists and the item lists: the generic message. */
    @Test
    public void errorPageRepliesShowTheGenericMessage() {
        HomeActivity home = MenuScreens.home(0);
        MenuScreens.openMenu(home);
        // The same HTML page goes to all four callbacks, and R.string.etwas is the text each must
        // show.
        String page = "<html>Bad gateway</html>", etwas = home.getString(R.string.etwas);
        ShadowToast.reset();
        ((MainCategoriesFragment) AppHost.fragment(home)).onMenuCategoryListListener(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((MainCategoryListAdapter) ((RecyclerView) AppHost.view(home, R.id.expandable_list_view)).getAdapter())
                .onMenuCategoryItemListListener(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());

        // The sub-category screen has its own fragment and adapter callbacks, so the same two
        // checks repeat there.
        MenuScreens.tapCell(home, "Butchery", SubCategoriesFragment.class);
        AppHost.waitUntil(() -> MenuScreens.cells(home).size() > 0);
        ShadowToast.reset();
        ((SubCategoriesFragment) AppHost.fragment(home)).onMenuCategoryListListener(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((MenuCategoryListAdapter) ((RecyclerView) AppHost.view(home, R.id.expandable_list_view)).getAdapter())
                .onMenuCategoryItemListListener(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());
    }
}
