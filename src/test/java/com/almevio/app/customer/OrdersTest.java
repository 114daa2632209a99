/*
 * Drives the customer orders flow under Robolectric. Each test creates a user and orders on a
 * backend through the CustomerScreens helpers, opens the orders tile from home, logs in and then
 * reads the text on screen. Order details are reached through openRow. Order again is triggered
 * from the details menu and checked against the local cart in DBCartAdapter. One test feeds an
 * HTML page straight into the fragments' listener methods to check the generic alert, and the
 * empty-history test runs its own one-branch server and stops it in a finally block.
 */
package com.almevio.app.customer;

import static com.almevio.app.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.Fragments.OrdersFragment;
import com.almevio.app.R;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Server;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/** The orders tile lists the user's orders; a row opens the order; order again fills the cart. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Asks the history adapter for a fresh row view at the position and clicks its inner row
     * layout, so the click works even if that row is not a laid-out child. It then waits for the
     * order details screen, so callers can read the details right away.
     */
    private static void openRow(Activity home, int position) {
        ListView rows = AppHost.view(home, R.id.list_history);
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.linear_row_history).performClick();
        waitFor(home, OrderDetailsFragment.class);
    }

    @Test
    public void historyDetailsAndOrderAgain() throws Exception {
        JsonObject user = freshUser(AppHost.backend(), "Olga");
        JsonObject order = placeOrder(AppHost.backend(), user, "1", "Pickup",
                "{\"menu_item_id\":\"101\",\"quantity\":2,\"attributes\":[\"5011\"],\"toppings\":[\"601\"],\"options\":[]}");
        String orderId = order.get("order_id").getAsString(), total = "€" + order.get("total_amount").getAsString();
        Activity home = home();
        tap(home, R.id.frame_gallery);
        waitFor(home, LoginFragment.class);
        logIn(home, user);
        // Waits for both the fragment and a row count of one, because the list fills only after
        // the history reply arrives; checking the fragment alone could read an empty list.
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof OrdersFragment
                && ((ListView) AppHost.view(home, R.id.list_history)).getCount() == 1);
        String list = shown(home);
        // The leading space keeps the id from matching as the tail of a longer number in the row
        // text.
        assertTrue(list, list.contains(" " + orderId) && list.contains("Confirmed") && list.contains("Pickup"));
        assertTrue(list, list.contains(total));

        openRow(home, 0);
        AppHost.waitUntil(() -> shown(home).contains("Margherita"));
        // A short idle after the first match lets the remaining detail views bind before the whole
        // text is captured.
        AppHost.idleFor(100);
        String details = shown(home);
        for (String part : new String[]{orderId, "Cash - Pay on pickup", "Ring twice", "Pizza Margherita", "2 Stk",
                "Size: Large (32 cm)", "Olives", total}) {
            assertTrue(part + " in " + details, details.contains(part));
        }
        // the row bound once more, as a recycled holder is, still shows its choices
        RecyclerView lines = AppHost.view(home, R.id.recycleView_history);
        // Binding the holder at position 0 again, as RecyclerView does when it reuses a holder,
        // checks that the attribute and topping lines are rebuilt and not lost.
        lines.getAdapter().bindViewHolder(lines.findViewHolderForAdapterPosition(0), 0);
        assertTrue(shown(home), shown(home).contains("Size: Large (32 cm)") && shown(home).contains("Olives"));

        shadowOf(home).clickMenuItem(R.id.action_reorder);
        waitFor(home, CartDetailsFragment.class);
        // The cart is read from the local database for the same id passed to placeOrder, so the
        // check covers what was stored and not only what the screen shows.
        ArrayList<SelectedMenuItemVO> cart = new DBCartAdapter(home).getSelectedMenusToCart("1");
        assertEquals(1, cart.size());
        assertEquals("101", cart.get(0).getMenuItem().getId());
        assertEquals(2, cart.get(0).getCalCVO().getTotalItemValue());
        assertTrue(shown(home), shown(home).contains("Pizza Margherita"));
    }

    /** Order again twice: the same line adds up on itself; the item's line with other choices keeps its amount and total. */
    @Test
    public void orderAgainAddsUpOnItsOwnLineOnly() throws Exception {
        JsonObject user = freshUser(AppHost.backend(), "Rita");
        // Two orders of the same item, one plain with quantity 1 and one with an attribute and
        // quantity 2, so the cart must keep them on separate lines.
        String plain = placeOrder(AppHost.backend(), user, "1", "Pickup",
                "{\"menu_item_id\":\"101\",\"quantity\":1,\"attributes\":[],\"toppings\":[],\"options\":[]}").get("order_id").getAsString();
        String large = placeOrder(AppHost.backend(), user, "1", "Pickup",
                "{\"menu_item_id\":\"101\",\"quantity\":2,\"attributes\":[\"5011\"],\"toppings\":[],\"options\":[]}").get("order_id").getAsString();
        Activity home = home();
        tap(home, R.id.frame_gallery);
        waitFor(home, LoginFragment.class);
        logIn(home, user);
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof OrdersFragment
                && ((ListView) AppHost.view(home, R.id.list_history)).getCount() == 2);
        // The large order is reordered once and the plain one twice. The rows are looked up again
        // on each pass because the list is shown anew after returning to it.
        for (String order : new String[]{large, plain, plain}) {
            ListView rows = AppHost.view(home, R.id.list_history);
            // With two rows, the order is in row 0 if that row's text contains the id after a
            // space, otherwise in row 1.
            int row = AppHost.texts(rows.getChildAt(0)).toString().contains(" " + order) ? 0 : 1;
            openRow(home, row);
            AppHost.waitUntil(() -> shown(home).contains("Margherita"));
            shadowOf(home).clickMenuItem(R.id.action_reorder);
            waitFor(home, CartDetailsFragment.class);
            // Two backs leave the cart and then the details, returning to the orders list for the
            // next pass.
            home.onBackPressed();
            home.onBackPressed();
            waitFor(home, OrdersFragment.class);
        }
        List<String> cart = new ArrayList<>();
        // Each line becomes its quantity and its total with two decimals in US format, so the
        // decimal point does not depend on the default locale.
        for (SelectedMenuItemVO line : new DBCartAdapter(home).getSelectedMenusToCart("1"))
            cart.add(line.getCalCVO().getTotalItemValue() + " " + String.format(Locale.US, "%.2f", line.getCalCVO().getTotalPrice()));
        // In cart order, the large order's line stays at 2 and 20.00, and the plain reorders add 1
        // + 1 = 2 on one line at 15.00, which is 7.50 each.
        assertEquals(List.of("2 20.00", "2 15.00"), cart);
    }

    /** No orders: the server's message and an empty list; a branch that hides prices shows no amounts. */
    @Test
    public void emptyHistoryThenPricesHidden() throws Exception {
        // The one-branch resource gives this branch its own settings. The finally block stops the
        // server even when an assertion fails.
        Server kiosk = Server.start(0, Paths.get(getClass().getResource("/customer-one-branch.json").toURI()));
        try {
            JsonObject user = freshUser(kiosk, "Paul");
            Activity home = AppHost.launch(kiosk, null);
            // Clearing toasts first makes the wait below end on the toast from this history
            // request, not an older one.
            ShadowToast.reset();
            tap(home, R.id.frame_gallery);
            logIn(home, user);
            AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("You have no orders yet.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((ListView) AppHost.view(home, R.id.list_history)).getCount());

            // An order placed after the list loaded shows only when the tile is opened again. The
            // user is still logged in, so the tile goes straight to the list.
            placeOrder(kiosk, user, "61", "Pickup", "{\"menu_item_id\":\"811\",\"quantity\":3}");
            home.onBackPressed();
            AppHost.idleFor(0);
            tap(home, R.id.frame_gallery);
            AppHost.waitUntil(() -> ((ListView) AppHost.view(home, R.id.list_history)).getCount() == 1);
            AppHost.idleFor(100);
            // For this branch, neither the list nor, further down, the details may contain a euro
            // sign anywhere in the shown text.
            assertFalse(shown(home), shown(home).contains("€"));
            openRow(home, 0);
            AppHost.waitUntil(() -> shown(home).contains("Lemonade"));
            AppHost.idleFor(100);
            assertFalse(shown(home), shown(home).contains("€"));
        } finally {
            kiosk.stop();
        }
    }

    /** Error-page replies to the history, the order and order again: the generic message in an alert. */
    @Test
    public void errorPageRepliesShowTheGenericMessage() throws Exception {
        JsonObject user = freshUser(AppHost.backend(), "Vera");
        placeOrder(AppHost.backend(), user, "1", "Pickup", "{\"menu_item_id\":\"101\",\"quantity\":1}");
        Activity home = home();
        tap(home, R.id.frame_gallery);
        logIn(home, user);
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof OrdersFragment
                && ((ListView) AppHost.view(home, R.id.list_history)).getCount() == 1);
        // An HTML body is a reply that cannot be parsed as JSON. etwas is the generic message
        // every alert below must show.
        String page = "<html>Bad gateway</html>", etwas = home.getString(R.string.etwas);
        ((OrdersFragment) AppHost.fragment(home)).onOrderListListner(page);
        assertEquals(etwas, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        openRow(home, 0);
        AppHost.waitUntil(() -> shown(home).contains("Margherita"));
        OrderDetailsFragment details = (OrderDetailsFragment) AppHost.fragment(home);
        // Resetting before each call makes the assertion read the alert raised by that call, not
        // the earlier one.
        ShadowAlertDialog.reset();
        details.onOrderViewListner(page);
        assertEquals(etwas, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        details.onReOrderListener(page);
        assertEquals(etwas, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
