package com.almevio.app.customer;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.almevio.app.AppHost;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Server;

/** What the order, review, news and contact tests do as a user, and what they ask the stand-in. */
final class CustomerScreens {
    static final String PASSWORD = "secret1";
    private static final AtomicInteger COUNT = new AtomicInteger();

    private CustomerScreens() {
    }

    /** A call to the stand-in as the app makes it (JSON body, session token header). */
    static JsonObject post(Server server, String path, String json, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .POST(HttpRequest.BodyPublishers.ofString(json));
        if (token != null) {
            request.header("token", token);
        }
        String body = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Registers a fresh account and returns its login data (id, email, token, ...). */
    static JsonObject freshUser(Server server, String firstname) throws Exception {
        String email = firstname.toLowerCase() + "-" + System.currentTimeMillis() % 100000000 + "-" + COUNT.incrementAndGet() + "@customer.example";
        post(server, "signUp", "{\"firstname\":\"" + firstname + "\",\"lastname\":\"Test\",\"email\":\"" + email
                + "\",\"mobile\":\"0170 5550123\",\"password\":\"" + PASSWORD + "\"}", null);
        return post(server, "login", "{\"username\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}", null).getAsJsonObject("data");
    }

    /**
     * Places an order with the cart's request shape (order/create), pays it cash (order/update) and
     * returns what order/create answered (order_id, total_amount, ...).
     */
    static JsonObject placeOrder(Server server, JsonObject user, String branchId, String deliveryType, String items) throws Exception {
        String token = user.get("token").getAsString();
        JsonObject created = post(server, "order/create", "{\"user_id\":\"" + user.get("id").getAsString() + "\",\"branch_id\":\"" + branchId
                + "\",\"delivery_type\":\"" + deliveryType + "\",\"special_request\":\"Ring twice\",\"items\":[" + items + "]}", token);
        String orderId = created.getAsJsonObject("data").get("order_id").getAsString();
        post(server, "order/update", "{\"order_id\":\"" + orderId + "\",\"paymentType\":\"COD\"}", token);
        return created.getAsJsonObject("data");
    }

    /** Launches the app, taps the first branch of the picker (Altstadt) and waits for its details. */
    static HomeActivity home() {
        return AppHost.home(0);
    }

    /** Taps the drawer row at position (5: offers and news, 7: about us, 8: settings). */
    static void drawer(HomeActivity home, int position) {
        ListView rows = AppHost.view(home, R.id.list_drawer);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        AppHost.idleFor(0);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) AppHost.view(a, id)).setText(text);
    }

    static void tap(Activity a, int id) {
        AppHost.view(a, id).performClick();
        AppHost.idleFor(0);
    }

    /** On the login screen: types the account and logs in. */
    static void logIn(Activity a, JsonObject user) {
        type(a, R.id.edittext_username_login, user.get("email").getAsString());
        type(a, R.id.edittext_password_login, PASSWORD);
        tap(a, R.id.button_login);
    }

    static void waitFor(Activity a, Class<?> screen) {
        AppHost.waitUntil(() -> screen.isInstance(AppHost.fragment(a)));
    }

    /** Taps and returns the toast the tap brings at once (a form's own check). */
    static String refused(Activity a, int id) {
        ShadowToast.reset();
        AppHost.view(a, id).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        AppHost.idleFor(0);
        return toast;
    }

    /** The visible texts of the screen on top, joined by "|". */
    static String shown(Activity a) {
        Fragment top = AppHost.fragment(a);
        return String.join("|", AppHost.texts(top != null && top.getView() != null ? top.getView() : a.getWindow().getDecorView()));
    }
}
