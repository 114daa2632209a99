/*
 * Settings tests register through the screens, then edit the profile, open orders and log out,
 * checking the stored login data, the app state and the backend. The same image_editSettings
 * button first unlocks the profile fields and then saves them, after which they are locked again.
 * Checks on the profile form are tested in their order, and one duplicate-email case reaches the
 * backend. The error-page test calls the fragment's listeners directly with an HTML body.
 */
package com.almevio.app.account;

import static com.almevio.app.R.id.*;
import static com.almevio.app.account.AccountScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.*;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import takeaway.com.takeawaydomainframework.dao.LoginVO;

/** Settings: update the profile, open the orders, log out after asking. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void updateProfileThenLogOutAfterAsking() {
        HomeActivity home = home();
        String email = freshEmail("j12"), renamed = freshEmail("j12new");
        register(home, email, "settings1");
        waitFor(home, SettingsFragment.class);
        // The whole window must show the first name, last name and email given at registration.
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).containsAll(List.of("Mia", "Kranz", email)));

        // The first tap unlocks the fields (type asserts they are enabled); the second tap below
        // saves them.
        tap(home, image_editSettings);
        fill(home, edittext_f_name_setting, "Lena", edittext_email_setting, renamed);
        assertEquals("Your profile has been updated.", tapForToast(home, image_editSettings));
        assertFalse(AppHost.view(home, edittext_f_name_setting).isEnabled());
        LoginVO stored = SharedPrefrences.getLoginData(home);
        assertEquals("Lena", stored.getFirstname());
        assertEquals(renamed, stored.getEmail());
        // The old password working with the new email shows the rename reached the backend
        // account.
        assertTrue(backendAccepts(renamed, "settings1"));

        tap(home, button_history);
        waitFor(home, OrdersFragment.class);
        home.onBackPressed();
        waitFor(home, SettingsFragment.class);

        MintRoomApplication app = (MintRoomApplication) home.getApplication();
        // A special request is set so the logout can be seen clearing it along with the auth
        // token.
        app.setSpecialRequest("Ring twice");
        Dialog ask = tapForDialog(home, button_logout);
        assertEquals("Do you really want to log out?", message(ask));
        // NO must keep the user logged in; only YES logs out and shows the toast.
        press(ask, NO);
        assertTrue(home.isUserLoggedIn());
        assertEquals("You have been logged out.", pressForToast(tapForDialog(home, button_logout), YES));
        assertFalse(home.isUserLoggedIn());
        assertEquals("", SharedPrefrences.getAuthToken());
        assertEquals("", app.getSpecialRequest());
        // After logout Home returns to the dashboard, and settings asks for a login again.
        waitFor(home, DashboardFragment.class);
        drawer(home, 8);
        waitFor(home, LoginFragment.class);
    }

    @Test
    public void profileChecksRefuseBadInput() {
        HomeActivity home = home();
        String email = freshEmail("j12c"), other = freshEmail("j12o");
        // A second account owns an email that the profile update then tries to take.
        account(other, "other1");
        register(home, email, "checks1");
        waitFor(home, SettingsFragment.class);
        tap(home, image_editSettings);
        // Checks come in order: empty first name, malformed email, empty phone, each refused
        // locally.
        type(home, edittext_f_name_setting, "");
        refused(home, image_editSettings, "Please enter your first name.");
        fill(home, edittext_f_name_setting, "Lena", edittext_email_setting, "lena@");
        refused(home, image_editSettings, "Please enter a valid email address.");
        fill(home, edittext_email_setting, email, edittext_phone_setting, "");
        refused(home, image_editSettings, "Please enter your phone number.");

        fill(home, edittext_phone_setting, "0170 5550404", edittext_email_setting, other);
        // The backend refuses the duplicate; stored data and password stay as registered.
        assertEquals("Another account already uses the email " + other + ".", tapForToast(home, image_editSettings));
        LoginVO stored = SharedPrefrences.getLoginData(home);
        assertEquals("Mia", stored.getFirstname());
        assertEquals(email, stored.getEmail());
        assertTrue(backendAccepts(email, "checks1"));
    }

    /** An error page as the reply to the profile update or the logout: the generic message. */
    @Test
    public void errorPageRepliesShowTheGenericMessage() {
        String email = freshEmail("j12e"), page = "<html>Bad gateway</html>";
        account(email, "error1");
        HomeActivity home = home();
        drawer(home, 8);
        logIn(home, email, "error1");
        waitFor(home, SettingsFragment.class);
        SettingsFragment settings = (SettingsFragment) AppHost.fragment(home);
        ShadowToast.reset();
        // Both listeners are called directly with the page, skipping the network.
        settings.onSettingsListner(page);
        assertEquals(home.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        settings.onLogOutListener(page);
        assertEquals(home.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
    }
}
