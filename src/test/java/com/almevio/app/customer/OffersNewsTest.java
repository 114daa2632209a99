/*
 * Opens the offers list from drawer row 5 and reads its rows as visible text. The first test runs
 * against the default backend. The second starts a separate server from a one-branch data file,
 * which has no messages, and stops it afterwards.
 */
package com.almevio.app.customer;

import static com.almevio.app.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.ShowOffersFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import backend.Server;

/** The drawer's "Offers and news" lists the push messages from getNotifications. */
@RunWith(RobolectricTestRunner.class)
public class OffersNewsTest {

    @Test
    public void offersAndNewsAreListed() {
        HomeActivity home = home();
        drawer(home, 5);
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof ShowOffersFragment
                && ((ListView) AppHost.view(home, R.id.list_offer)).getCount() > 0);
        // A short idle after the first rows exist lets the list finish binding before its texts
        // are read.
        AppHost.idleFor(100);
        String list = shown(home);
        // shown joins the visible texts with "|", so the screen title comes first.
        assertTrue(list, list.startsWith("Offers and news|"));
        // Title, message and the send date turned from YYYY-MM-DD into DD-MM-YYYY.
        assertTrue(list, list.contains("|Summer voucher|Use the code SUMMER15 for 15% off orders from 30 EUR in Altstadt.|15-06-2024|"));
        assertTrue(list, list.contains("|New: Pizza Diavola|Try our new spicy Pizza Diavola in every branch.|02-05-2024"));
    }

    /** No messages: the server's message is shown and the list stays empty. */
    @Test
    public void noMessagesShowsTheServersMessage() throws Exception {
        // Port 0 lets the system pick a free port; the finally block stops this server even when
        // an assertion fails.
        Server kiosk = Server.start(0, Paths.get(getClass().getResource("/customer-one-branch.json").toURI()));
        try {
            HomeActivity home = (HomeActivity) AppHost.launch(kiosk, null);
            ShadowToast.reset();
            drawer(home, 5);
            // The toast comes with the server's answer and carries the server's own message.
            AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("No messages yet.", ShadowToast.getTextOfLatestToast());
            assertTrue(AppHost.fragment(home) instanceof ShowOffersFragment);
            assertEquals(0, ((ListView) AppHost.view(home, R.id.list_offer)).getCount());
        } finally {
            kiosk.stop();
        }
    }
}
