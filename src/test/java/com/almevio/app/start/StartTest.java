/*
 * Robolectric tests of SplashActivity's start: it fetches the branch list and company details,
 * stores the currency in SharedPrefrences, then opens the branch picker, goes to Home for a single
 * branch, or shows the server's message. launchAgainst sets api.base.url before building the
 * splash and then idles 3000 ms of main-looper time. A test uses the shared backend, its own
 * Server from a JSON resource, or a small JDK HttpServer whose branch-list reply can change
 * between launches; @After stops whichever was started and then calls AppHost.backend().
 */
package com.almevio.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.BranchesActivity;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.Views.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import backend.Server;

/** The splash stores the currency and opens the branch picker, Home, or the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Server ownServer;
    /**
     * A minimal JDK HTTP server used only by the refusal test.
     */
    private HttpServer refusing;

    private MintRoomApplication app() {
        return (MintRoomApplication) RuntimeEnvironment.getApplication();
    }

    /** Launches the splash against another server and lets the splash time pass. */
    private SplashActivity launchAgainst(String baseUrl) {
        // Set before the activity is built, so the splash's first requests already go to this URL.
        System.setProperty("api.base.url", baseUrl);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        AppHost.idleFor(3000);
        return splash;
    }

    @After
    public void stopServers() {
        if (ownServer != null) ownServer.stop();
        // A delay of 0 closes the server without waiting for open exchanges.
        if (refusing != null) refusing.stop(0);
        AppHost.backend();
    }

    @Test
    public void severalOpenBranchesStoreTheCurrencyAndOpenThePicker() {
        // The shared backend has three branches, so the splash opens the picker rather than Home.
        Activity next = AppHost.launch(null);

        assertTrue(AppHost.screen(next), next instanceof BranchesActivity);
        assertEquals("\u20ac", SharedPrefrences.getString("company_currency_symbol_left"));
        // With position "left" the symbol goes into the left key and the right key holds an empty
        // string.
        assertEquals("", SharedPrefrences.getString("company_currency_symbol_right"));
        assertEquals("left", SharedPrefrences.getString("company_currency_position"));
        assertEquals("EUR", SharedPrefrences.getString("currency_code"));
        assertEquals(3, app().getBranchesListVOArrayList().size());
        assertTrue(AppHost.texts(next.getWindow().getDecorView()).containsAll(java.util.List.of("Altstadt", "Hafen", "Bahnhof")));
    }

    @Test
    public void oneBranchGoesStraightHomeWithItsSettings() throws Exception {
        ownServer = Server.start(0, Paths.get(getClass().getResource("/start-one-branch.json").toURI()));
        SplashActivity splash = launchAgainst(ownServer.baseUrl());
        Activity next = AppHost.startNext();

        assertTrue(AppHost.screen(next), next instanceof HomeActivity);
        // the splash closes, so back on Home leaves the app
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.fragment(next) instanceof DashboardFragment);
        assertEquals("0", ((HomeActivity) next).price_visible);
        // The branch id from start-one-branch.json is held as an int.
        assertEquals(42, app().getBranchId());
        assertEquals(0, app().getIs_delivery());
        assertEquals(1, app().getIs_pickup());
        assertEquals(1, app().getIs_cool_locker());
        assertEquals("25", app().getPickup_buffer_minutes());
        assertEquals("90", app().getCool_locker_buffer_minutes());
        assertEquals("Karte", app().getPdfFilesArrayList().get(0).getName());
        // Home shows the single branch's name somewhere in its view tree.
        assertTrue(AppHost.texts(next.getWindow().getDecorView()).contains("Solo"));
        // the currency goes after the price when the company says "right"
        assertEquals("", SharedPrefrences.getString("company_currency_symbol_left"));
        assertEquals("\u00a3", SharedPrefrences.getString("company_currency_symbol_right"));
    }

    @Test
    public void aRefusalShowsTheServersMessageAndAnEmptyListClosesTheSplash() throws Exception {
        // A one-element array lets the handler read whichever reply the test put there last; the
        // second launch swaps it.
        String[] answer = {"{\"status\":0,\"message\":\"The shop is closed for maintenance.\",\"data\":[]}"};
        refusing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        refusing.createContext("/", ex -> {
            // Only paths ending in branch/list get the changeable answer; every other path gets a
            // fixed status-1 reply with a dollar currency.
            byte[] body = (ex.getRequestURI().getPath().endsWith("branch/list") ? answer[0]
                    : "{\"status\":1,\"message\":\"ok\",\"data\":{\"currency_symbol\":\"$\",\"currency_code\":\"USD\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as Content-Length before the bytes are written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        // The port is the one the system gave the server bound to port 0.
        String url = "http://localhost:" + refusing.getAddress().getPort() + "/manage/api/";

        SplashActivity splash = launchAgainst(url);
        AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The shop is closed for maintenance.", shadowOf(alert).getMessage().toString());
        // Confirming a status-0 refusal leaves the splash open, starts nothing and stores no
        // branch list.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleFor(3000);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(app().getBranchesListVOArrayList());

        // Status 1 with an empty list takes another path: the dialog's button closes the splash.
        answer[0] = "{\"status\":1,\"message\":\"No branch is set up yet.\",\"data\":[]}";
        // Cleared so the wait below sees the second launch's dialog, not the first.
        ShadowAlertDialog.reset();
        splash = launchAgainst(url);
        AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No branch is set up yet.", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(splash::isFinishing);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** An error page as the branch list: the splash shows the generic message. */
    @Test
    public void anErrorPageAsTheBranchListShowsTheGenericMessage() {
        SplashActivity splash = launchAgainst(AppHost.backend().baseUrl());
        // Waits until the splash has handled the real reply and started its next activity; peek
        // leaves that start in the queue, and only then is the HTML page fed to the listener.
        AppHost.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ShadowToast.reset();
        splash.onBranchListListener("<html>Bad gateway</html>");
        assertEquals(splash.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
    }
}
