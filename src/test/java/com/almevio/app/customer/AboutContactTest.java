/*
 * Checks the About-us screen in its two uses: the company text opened from the drawer, and the
 * bundled privacy page reached from registration. Also checks the contact form being sent,
 * prefilled and refused. Everything runs through the shared CustomerScreens helpers against
 * AppHost's backend. Some replies are fed straight into the fragments' listeners, to check a
 * non-JSON body and a reply that arrives after the screen has closed.
 */
package com.almevio.app.customer;

import static com.almevio.app.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.AboutUsFragment;
import com.almevio.app.Fragments.ContactUsFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.RegisterFragment;
import com.almevio.app.Fragments.SettingsFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About us (the company's HTML text; the privacy policy page) and the contact form. */
@RunWith(RobolectricTestRunner.class)
public class AboutContactTest {

    /**
     * Reads an EditText's current text, used to check what the form was prefilled with.
     */
    private static String field(HomeActivity home, int id) {
        return ((EditText) AppHost.view(home, id)).getText().toString();
    }

    @Test
    public void aboutUsTextAndPrivacyPolicyPage() {
        HomeActivity home = home();
        drawer(home, 7);
        waitFor(home, AboutUsFragment.class);
        TextView text = AppHost.view(home, R.id.txtConten);
        // The text arrives from the server, so the test waits until it is non-empty before reading
        // it.
        AppHost.waitUntil(() -> text.getText().length() > 0);
        String about = text.getText().toString();
        assertTrue(about, about.contains("Lindenhof Kitchen") && about.contains("Fresh pizza, meat from our own butchery"));
        // The HTML is rendered, so no literal paragraph tag may remain; in this mode the web view
        // stays gone.
        assertFalse(about, about.contains("<p>"));
        assertEquals(View.GONE, AppHost.view(home, R.id.webview).getVisibility());

        home.onBackPressed();
        AppHost.idleFor(0);
        // While logged out, drawer row 8 opens the login screen, from which registration and its
        // privacy link are reached.
        drawer(home, 8);
        waitFor(home, LoginFragment.class);
        tap(home, R.id.text_new_register);
        waitFor(home, RegisterFragment.class);
        tap(home, R.id.tv_privacy_policy);
        waitFor(home, AboutUsFragment.class);
        WebView page = AppHost.fragment(home).getView().findViewById(R.id.webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        // Robolectric's WebView shadow records the URL last passed to loadUrl, here the privacy
        // page bundled in the app's assets.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shown(home), shown(home).contains(home.getString(R.string.datenschutz)));

        // re-created as the system does after a restart: from its class and its arguments
        Fragment again = home.getSupportFragmentManager().getFragmentFactory().instantiate(home.getClassLoader(), AboutUsFragment.class.getName());
        again.setArguments(AppHost.fragment(home).getArguments());
        // commitNow makes the fragment's view exist before the next line reads it.
        home.getSupportFragmentManager().beginTransaction().add(R.id.content_frame_full, again).commitNow();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) again.getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void contactMessageIsSent() {
        HomeActivity home = home();
        tap(home, R.id.frame_contact);
        waitFor(home, ContactUsFragment.class);
        type(home, R.id.edittext_youname, "Carla Gast");
        type(home, R.id.edittext_email, "carla@guest.example");
        type(home, R.id.edittext_phone, "0170 5550999");
        type(home, R.id.edittext_subject, "Table for ten");
        type(home, R.id.edittext_message, "Do you take group bookings?");
        ShadowToast.reset();
        tap(home, R.id.button_submit_contact);
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast comes only with the server's answer, which repeats the name, subject and email
        // sent.
        assertEquals("Thank you, Carla Gast. Your message \"Table for ten\" has been sent; we will answer to carla@guest.example.",
                ShadowToast.getTextOfLatestToast());
        waitFor(home, DashboardFragment.class);
    }

    /** A logged-in user finds the form filled in; the form's checks refuse before anything is sent. */
    @Test
    public void contactFormPrefilledAndChecked() throws Exception {
        // The account is made with last name Test and mobile 0170 5550123, which is why those
        // values appear prefilled below.
        JsonObject user = freshUser(AppHost.backend(), "Nina");
        HomeActivity home = home();
        drawer(home, 8);
        waitFor(home, LoginFragment.class);
        logIn(home, user);
        // Logging in from the drawer lands on settings; going back leaves it before the contact
        // form is opened.
        waitFor(home, SettingsFragment.class);
        home.onBackPressed();
        AppHost.idleFor(0);
        tap(home, R.id.frame_contact);
        waitFor(home, ContactUsFragment.class);
        assertEquals("Nina Test", field(home, R.id.edittext_youname));
        assertEquals(user.get("email").getAsString(), field(home, R.id.edittext_email));
        assertEquals("0170 5550123", field(home, R.id.edittext_phone));

        // The checks run in order (subject, then message, then email), so each field filled in
        // reveals the next refusal.
        assertEquals(home.getString(R.string.err_subject), refused(home, R.id.button_submit_contact));
        type(home, R.id.edittext_subject, "Opening hours");
        assertEquals(home.getString(R.string.err_message), refused(home, R.id.button_submit_contact));
        type(home, R.id.edittext_message, "Open on Sunday?");
        type(home, R.id.edittext_email, "nina-at-mail");
        assertEquals(home.getString(R.string.error_email), refused(home, R.id.button_submit_contact));
        // Half a second later the form must still be on top, showing that none of the refused taps
        // sent anything.
        AppHost.idleFor(500);
        assertTrue(AppHost.fragment(home) instanceof ContactUsFragment);
    }

    /** An error page instead of JSON: the generic message; the contact reply after leaving the form: nothing. */
    @Test
    public void errorPageRepliesShowTheGenericMessage() {
        HomeActivity home = home();
        drawer(home, 7);
        waitFor(home, AboutUsFragment.class);
        AppHost.waitUntil(() -> ((TextView) AppHost.view(home, R.id.txtConten)).getText().length() > 0);
        ShadowToast.reset();
        ((AboutUsFragment) AppHost.fragment(home)).onAboutUsListener("<html>Bad gateway</html>");
        assertEquals(home.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        AppHost.idleFor(0);

        tap(home, R.id.frame_contact);
        waitFor(home, ContactUsFragment.class);
        ContactUsFragment contact = (ContactUsFragment) AppHost.fragment(home);
        ShadowToast.reset();
        contact.onContactUsListener("<html>Bad gateway</html>");
        assertEquals(home.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        AppHost.idleFor(0);
        // After going back the fragment is no longer added, and a late reply to it must then show
        // no toast at all.
        assertFalse(contact.isAdded());
        ShadowToast.reset();
        contact.onContactUsListener("<html>Bad gateway</html>");
        assertNull(ShadowToast.getLatestToast());
    }
}
