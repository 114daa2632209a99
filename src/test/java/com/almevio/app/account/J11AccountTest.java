package com.almevio.app.account;

import static com.almevio.app.account.AccountScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.*;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11 account: register, log in, change, forget and reset the password; the pending action. */
@RunWith(RobolectricTestRunner.class)
public class J11AccountTest {

    @Test
    public void registerLogOutLogInChangeAndResetPassword() {
        HomeActivity home = home();
        String email = freshEmail("j11");
        register(home, email, "first1");
        waitFor(home, SettingsFragment.class);
        assertEquals(email, SharedPrefrences.getLoginData(home).getEmail());
        assertFalse(SharedPrefrences.getAuthToken().isEmpty());

        press(tapForDialog(home, R.id.button_logout), YES);
        AppHost.waitUntil(() -> !home.isUserLoggedIn());

        drawer(home, 8);
        waitFor(home, LoginFragment.class);
        logIn(home, email, "wrong1");
        assertEquals("Invalid email address or password.", tapForToast(home, R.id.button_login));
        assertFalse(home.isUserLoggedIn());
        logIn(home, email, "first1");
        waitFor(home, SettingsFragment.class);

        tap(home, R.id.button_update_passwordSettings);
        type(home, R.id.edittext_old_password, "first1");
        type(home, R.id.edittext_new_password, "second2");
        type(home, R.id.edittext_confirm_passwoord, "second2");
        assertEquals("Your password has been changed.", tapForToast(home, R.id.button_update_password));
        waitFor(home, SettingsFragment.class);
        assertTrue(backendAccepts(email, "second2"));

        press(tapForDialog(home, R.id.button_logout), YES);
        AppHost.waitUntil(() -> !home.isUserLoggedIn());
        drawer(home, 8);
        tap(home, R.id.text_forgotPassword);
        type(home, R.id.edittext_username_forgot, email);
        Dialog sent = tapForDialog(home, R.id.button_forgot);
        String code = AppHost.backend().backend().resetCodeFor(email);
        assertTrue(message(sent), message(sent).endsWith("Your code is " + code + "."));
        press(sent, YES);
        waitFor(home, ForgotResetPasswordFragment.class);
        type(home, R.id.edittext_otp, code);
        type(home, R.id.edittext_new_password, "third3");
        type(home, R.id.edittext_confirm_passwoord, "third3");
        Dialog done = tapForDialog(home, R.id.button_submit);
        assertEquals("Your password has been reset. Please log in with your new password.", message(done));
        press(done, YES);
        waitFor(home, LoginFragment.class);
        logIn(home, email, "third3");
        waitFor(home, SettingsFragment.class);
        assertTrue(home.isUserLoggedIn());
    }

    @Test
    public void pendingActionOpensOrdersAfterLogin() {
        String email = freshEmail("j11p");
        account(email, "pending1");
        HomeActivity home = home();
        tap(home, R.id.frame_gallery);
        waitFor(home, LoginFragment.class);
        logIn(home, email, "pending1");
        waitFor(home, OrdersFragment.class);
        home.onBackPressed();
        AppHost.idleFor(0);
        assertTrue(AppHost.screen(home), AppHost.fragment(home) instanceof DashboardFragment);
    }

    @Test
    public void loginForgotAndResetFormsRefuseBadInput() {
        String email = freshEmail("j11f");
        account(email, "forms1");
        HomeActivity home = home();
        drawer(home, 8);
        refused(home, R.id.button_login, "Please enter your email address.");
        type(home, R.id.edittext_username_login, "anna@");
        refused(home, R.id.button_login, "Please enter a valid email address.");
        type(home, R.id.edittext_username_login, email);
        refused(home, R.id.button_login, "Please enter your password.");

        tap(home, R.id.text_forgotPassword);
        refused(home, R.id.button_forgot, "Please enter your email address.");
        type(home, R.id.edittext_username_forgot, "anna");
        refused(home, R.id.button_forgot, "Please enter a valid email address.");
        type(home, R.id.edittext_username_forgot, "nobody@account.example");
        assertEquals("There is no account with the email nobody@account.example.", tapForToast(home, R.id.button_forgot));
        type(home, R.id.edittext_username_forgot, email);
        press(tapForDialog(home, R.id.button_forgot), YES);
        waitFor(home, ForgotResetPasswordFragment.class);
        refused(home, R.id.button_submit, "Please enter the code you received.");
        String wrong = String.format("%06d", (Integer.parseInt(AppHost.backend().backend().resetCodeFor(email)) + 1) % 1000000);
        type(home, R.id.edittext_otp, wrong);
        type(home, R.id.edittext_new_password, "abc");
        refused(home, R.id.button_submit, "The password must have at least 6 characters.");
        type(home, R.id.edittext_new_password, "abc123");
        type(home, R.id.edittext_confirm_passwoord, "abc124");
        refused(home, R.id.button_submit, "The passwords do not match.");
        type(home, R.id.edittext_confirm_passwoord, "abc123");
        assertEquals("The verification code is not valid.", tapForToast(home, R.id.button_submit));
        assertTrue(backendAccepts(email, "forms1"));
    }

    @Test
    public void registerAndChangePasswordFormsRefuseBadInput() {
        String taken = freshEmail("j11r");
        account(taken, "taken1");
        HomeActivity home = home();
        drawer(home, 8);
        tap(home, R.id.text_new_register);
        refused(home, R.id.button_create_account, "Please enter your first name.");
        type(home, R.id.edittext_firstname, "Jo");
        type(home, R.id.edittext_lastname, "Berg");
        type(home, R.id.edittext_mobile, "12ab");
        refused(home, R.id.button_create_account, "Please enter a valid phone number.");
        type(home, R.id.edittext_mobile, "0170 5550303");
        type(home, R.id.edittext_email, taken);
        type(home, R.id.edittext_password, "abc");
        refused(home, R.id.button_create_account, "The password must have at least 6 characters.");
        type(home, R.id.edittext_password, "abc123");
        type(home, R.id.edittext_confirmPass, "abc124");
        refused(home, R.id.button_create_account, "The passwords do not match.");
        type(home, R.id.edittext_confirmPass, "abc123");
        refused(home, R.id.button_create_account, "Please accept the privacy policy.");
        tap(home, R.id.check_box_terms);
        assertEquals("An account with the email " + taken + " already exists.", tapForToast(home, R.id.button_create_account));
        assertFalse(home.isUserLoggedIn());

        home.onBackPressed();
        logIn(home, taken, "taken1");
        waitFor(home, SettingsFragment.class);
        tap(home, R.id.button_update_passwordSettings);
        refused(home, R.id.button_update_password, "Please enter the old password.");
        type(home, R.id.edittext_old_password, "wrong1");
        type(home, R.id.edittext_new_password, "new123");
        refused(home, R.id.button_update_password, "Please confirm the new password.");
        type(home, R.id.edittext_confirm_passwoord, "new124");
        refused(home, R.id.button_update_password, "The passwords do not match.");
        type(home, R.id.edittext_confirm_passwoord, "new123");
        assertEquals("The old password is not correct.", tapForToast(home, R.id.button_update_password));
        assertTrue(AppHost.fragment(home) instanceof UpdatePasswordFragment);
        assertTrue(backendAccepts(taken, "taken1"));
    }
}
