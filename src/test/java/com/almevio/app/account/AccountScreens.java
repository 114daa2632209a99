package com.almevio.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.almevio.app.AppHost;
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

/** What the account tests do as a user: reach Home, tap, type, read toasts and dialogs. */
final class AccountScreens {
    static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;
    private static final AtomicInteger COUNT = new AtomicInteger();

    private AccountScreens() {
    }

    /** A fresh email, so tests sharing the backend don't meet. */
    static String freshEmail(String who) {
        return who + "-" + System.currentTimeMillis() % 100000000 + "-" + COUNT.incrementAndGet() + "@account.example";
    }

    /** Launches the app and taps the first (open) branch of the picker. */
    static HomeActivity home() {
        return AppHost.home(0);
    }

    /** Taps the drawer row at position (8: settings). */
    static void drawer(HomeActivity home, int position) {
        ListView rows = AppHost.view(home, R.id.list_drawer);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        AppHost.idleFor(0);
    }

    /** Types into a field, which must be open for typing. */
    static void type(Activity a, int id, String text) {
        EditText field = AppHost.view(a, id);
        assertTrue("field is locked", field.isEnabled());
        field.setText(text);
    }

    /** Types into several fields: id, text, id, text, ... */
    static void fill(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            type(a, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
    }

    static void tap(Activity a, int id) {
        AppHost.view(a, id).performClick();
        AppHost.idleFor(0);
    }

    static void waitFor(Activity a, Class<?> screen) {
        AppHost.waitUntil(() -> screen.isInstance(AppHost.fragment(a)));
    }

    /** Taps and asserts the form's own check refused at once, before any answer could come. */
    static void refused(Activity a, int id, String message) {
        ShadowToast.reset();
        AppHost.view(a, id).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        AppHost.idleFor(0);
    }

    /** Taps and waits for the toast with the server's answer. */
    static String tapForToast(Activity a, int id) {
        ShadowToast.reset();
        tap(a, id);
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps and returns the dialog (not the progress one) that the tap brings up. */
    static Dialog tapForDialog(Activity a, int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(a, id);
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a dialog button and waits for the toast with the server's answer. */
    static String pressForToast(Dialog dialog, int which) {
        ShadowToast.reset();
        press(dialog, which);
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void press(Dialog dialog, int which) {
        View button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        AppHost.idleFor(0);
    }

    static void logIn(Activity a, String email, String password) {
        fill(a, R.id.edittext_username_login, email, R.id.edittext_password_login, password);
        tap(a, R.id.button_login);
    }

    /** Logs out from settings, saying yes when asked. */
    static void logOut(HomeActivity home) {
        press(tapForDialog(home, R.id.button_logout), YES);
        AppHost.waitUntil(() -> !home.isUserLoggedIn());
    }

    /** From Home as a new user: settings asks for a login, register from there; ends on settings. */
    static void register(HomeActivity home, String email, String password) {
        drawer(home, 8);
        tap(home, R.id.text_new_register);
        fill(home, R.id.edittext_firstname, "Mia", R.id.edittext_lastname, "Kranz", R.id.edittext_mobile, "0170 5550101",
                R.id.edittext_email, email, R.id.edittext_password, password, R.id.edittext_confirmPass, password);
        tap(home, R.id.check_box_terms);
        assertEquals("Welcome, Mia! Your account has been created.", tapForToast(home, R.id.button_create_account));
        AppHost.waitUntil(home::isUserLoggedIn);
    }

    /** Asks the backend directly (path under /manage/api/); returns its JSON answer. */
    static JSONObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the backend takes this email and password. */
    static boolean backendAccepts(String email, String password) {
        return post("login", "{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}").optInt("status") == 1;
    }

    /** An account made at the backend, for tests whose subject is not the registration. */
    static void account(String email, String password) {
        String body = "{\"firstname\":\"Ole\",\"lastname\":\"Brandt\",\"mobile\":\"0170 5550202\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\"}";
        assertEquals(1, post("signUp", body).optInt("status"));
    }
}
