package com.almevio.app.checkout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.AddUnitFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** What the checkout tests do as a user: reach Home, fill the cart, tap, type, read toasts and dialogs. */
final class CheckoutScreens {
    static final String PASSWORD = "check123";
    private static final AtomicInteger COUNT = new AtomicInteger();

    private CheckoutScreens() {
    }

    /** A fresh account made at the backend; returns its session (token, user id, email). */
    static JSONObject account() {
        String email = "t8-" + System.currentTimeMillis() % 100000000 + "-" + COUNT.incrementAndGet() + "@checkout.example";
        JSONObject answer = post("signUp", "{\"firstname\":\"Ida\",\"lastname\":\"Storm\",\"mobile\":\"0170 5550303\",\"email\":\""
                + email + "\",\"password\":\"" + PASSWORD + "\"}", null);
        assertEquals(1, answer.optInt("status"));
        return answer.optJSONObject("data");
    }

    /** An address of the account, made at the backend; returns its id. */
    static String address(JSONObject user, String street, String postcode) {
        String body = "{\"user_id\":\"" + user.optString("id") + "\",\"name\":\"Ida Storm\",\"address1\":\"" + street
                + "\",\"address2\":\"Berlin\",\"postcode\":\"" + postcode + "\",\"mobile\":\"01705550303\"}";
        return post("deliveryaddress/create", body, user.optString("token")).optJSONObject("data").optString("id");
    }

    /** Asks the backend directly (path under /manage/api/) as the given session; returns its answer. */
    static JSONObject post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null)
                c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The user's newest order as the backend lists it. */
    static JSONObject lastOrder(JSONObject user) {
        return post("orders/list", "{\"user_id\":\"" + user.optString("id") + "\"}", user.optString("token"))
                .optJSONArray("data").optJSONObject(0);
    }

    static MintRoomApplication app(Activity a) {
        return (MintRoomApplication) a.getApplicationContext();
    }

    /** Launches the app, taps the branch at the position in the picker and waits for its details. */
    static HomeActivity home(int branch) {
        return AppHost.home(branch);
    }

    private static RecyclerView rows(Activity a) {
        return AppHost.view(a, R.id.expandable_list_view);
    }

    /** Menu > Pizza > Classic Pizza > Pizza Funghi (8.50), two of them, into the cart; then the cart. */
    static void fillCartAndOpenIt(HomeActivity home) {
        tap(home, R.id.frame_menu);
        AppHost.waitUntil(() -> rows(home) != null && rows(home).getChildCount() > 0);
        rows(home).getChildAt(0).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof SubCategoriesFragment && rows(home).getChildCount() > 0);
        rows(home).getChildAt(0).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof CategoryDetailsFragment
                && ((ListView) AppHost.view(home, R.id.list_menu_category_items)).getChildCount() > 2);
        ((ListView) AppHost.view(home, R.id.list_menu_category_items)).getChildAt(2).findViewById(R.id.parentLayout).performClick();
        waitFor(home, AddUnitFragment.class);
        tap(home, R.id.lnrTwo);
        tap(home, R.id.txtAddToCart);
        home.navigateToCartDetailsFragment();
        waitFor(home, CartDetailsFragment.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) AppHost.view(a, id)).setText(text);
    }

    /** Taps, then lets the main looper run (which also frees ButterKnife's click debounce). */
    static void tap(Activity a, int id) {
        AppHost.view(a, id).performClick();
        AppHost.idleFor(0);
    }

    static void waitFor(Activity a, Class<?> screen) {
        AppHost.waitUntil(() -> screen.isInstance(AppHost.fragment(a)));
    }

    static void logIn(Activity a, String email) {
        type(a, R.id.edittext_username_login, email);
        type(a, R.id.edittext_password_login, PASSWORD);
        tap(a, R.id.button_login);
    }

    /** The toast the tap shows at once, before any answer could come. */
    static String toastOf(Activity a, int id) {
        return toastOf(AppHost.view(a, id));
    }

    static String toastOf(View view) {
        ShadowToast.reset();
        view.performClick();
        String text = ShadowToast.getTextOfLatestToast();
        AppHost.idleFor(0);
        return text;
    }

    /** Waits for the toast with the server's answer to the tap. */
    static String answerToast(Activity a, int id) {
        ShadowToast.reset();
        tap(a, id);
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The newest dialog showing, other than a progress dialog, or null. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
    }

    /** Waits for a new dialog (after the given one) and returns it. */
    static Dialog dialogAfter(Dialog before) {
        AppHost.waitUntil(() -> dialog() != null && dialog() != before);
        return dialog();
    }

    static String texts(Dialog d) {
        return String.join(" | ", AppHost.texts(d.getWindow().getDecorView()));
    }
}
