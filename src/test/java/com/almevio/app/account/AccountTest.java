/*
 * Drives the account screens through Home as a user would, using the AccountScreens helpers, and
 * checks the results in the app (fragment shown, toasts, dialogs, stored login data) and at the
 * backend through direct requests. Each test makes its own fresh email, so tests sharing the JVM's
 * one backend never meet; accounts that are not the subject are made straight at the backend with
 * account(). Local form checks are tested with refused(), which expects the toast at once, while
 * server answers are awaited with tapForToast and tapForDialog. The last test calls the fragments'
 * reply listeners directly with an HTML page.
 */
package com.almevio.app.account;

import static com.almevio.app.R.id.*;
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
import org.robolectric.shadows.ShadowToast;

/** Account: register, log in, change, forget and reset the password; the pending action. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void registerLogOutLogInChangeAndResetPassword() {
        HomeActivity home = home();
        String email = freshEmail("j11");
        // register ends logged in on settings; the stored email and a non-empty auth token show
        // that the sign-up answer was saved.
        register(home, email, "first1");
        waitFor(home, SettingsFragment.class);
        assertEquals(email, SharedPrefrences.getLoginData(home).getEmail());
        assertFalse(SharedPrefrences.getAuthToken().isEmpty());
        logOut(home);

        // Drawer row 8 is settings, which shows the login form to a logged-out user.
        drawer(home, 8);
        fill(home, edittext_username_login, email, edittext_password_login, "wrong1");
        // A wrong password must leave the user logged out; the right one then leads back to
        // settings.
        assertEquals("Invalid email address or password.", tapForToast(home, button_login));
        assertFalse(home.isUserLoggedIn());
        logIn(home, email, "first1");
        waitFor(home, SettingsFragment.class);

        tap(home, button_update_passwordSettings);
        fill(home, edittext_old_password, "first1", edittext_new_password, "second2", edittext_confirm_passwoord, "second2");
        assertEquals("Your password has been changed.", tapForToast(home, button_update_password));
        waitFor(home, SettingsFragment.class);
        // Checked at the backend itself, not only by the toast, so the change really reached the
        // account.
        assertTrue(backendAccepts(email, "second2"));
        logOut(home);

        drawer(home, 8);
        // Forgot password: the reset code is read from the backend object and must match the one
        // in the dialog's message; it is then typed into the reset form together with a new
        // password.
        tap(home, text_forgotPassword);
        type(home, edittext_username_forgot, email);
        Dialog sent = tapForDialog(home, button_forgot);
        String code = AppHost.backend().backend().resetCodeFor(email);
        assertTrue(message(sent), message(sent).endsWith("Your code is " + code + "."));
        press(sent, YES);
        fill(home, edittext_otp, code, edittext_new_password, "third3", edittext_confirm_passwoord, "third3");
        Dialog done = tapForDialog(home, button_submit);
        assertEquals("Your password has been reset. Please log in with your new password.", message(done));
        press(done, YES);
        // Confirming the reset dialog returns to login, where the third password must work.
        waitFor(home, LoginFragment.class);
        logIn(home, email, "third3");
        waitFor(home, SettingsFragment.class);
    }

    @Test
    public void pendingActionOpensOrdersAfterLogin() {
        String email = freshEmail("j11p");
        // The account exists before launch; tapping the gallery frame while logged out asks for a
        // login, and after it the app carries on to orders, the pending action.
        account(email, "pending1");
        HomeActivity home = home();
        tap(home, frame_gallery);
        waitFor(home, LoginFragment.class);
        logIn(home, email, "pending1");
        waitFor(home, OrdersFragment.class);
        // Back from orders must reach the dashboard, not the login form that came before.
        home.onBackPressed();
        waitFor(home, DashboardFragment.class);
    }

    @Test
    public void loginForgotAndResetFormsRefuseBadInput() {
        String email = freshEmail("j11f");
        account(email, "forms1");
        HomeActivity home = home();
        drawer(home, 8);
        // The refusals follow the form's check order: empty email, malformed email, missing
        // password; none of them sends a request.
        refused(home, button_login, "Please enter your email address.");
        type(home, edittext_username_login, "anna@");
        refused(home, button_login, "Please enter a valid email address.");
        type(home, edittext_username_login, email);
        refused(home, button_login, "Please enter your password.");

        tap(home, text_forgotPassword);
        refused(home, button_forgot, "Please enter your email address.");
        type(home, edittext_username_forgot, "anna");
        refused(home, button_forgot, "Please enter a valid email address.");
        // A well-formed email with no account passes the local checks, so the refusal toast comes
        // from the backend.
        type(home, edittext_username_forgot, "nobody@account.example");
        assertEquals("There is no account with the email nobody@account.example.", tapForToast(home, button_forgot));
        type(home, edittext_username_forgot, email);
        press(tapForDialog(home, button_forgot), YES);
        refused(home, button_submit, "Please enter the code you received.");
        int code = Integer.parseInt(AppHost.backend().backend().resetCodeFor(email));
        // Adding 1 modulo 1000000 and padding to six digits gives a code of the same form that
        // differs from the real one, e.g. 999999 becomes 000000; it is only sent once the password
        // checks below pass.
        fill(home, edittext_otp, String.format("%06d", (code + 1) % 1000000), edittext_new_password, "abc");
        refused(home, button_submit, "The password must have at least 6 characters.");
        fill(home, edittext_new_password, "abc123", edittext_confirm_passwoord, "abc124");
        refused(home, button_submit, "The passwords do not match.");
        type(home, edittext_confirm_passwoord, "abc123");
        assertEquals("The verification code is not valid.", tapForToast(home, button_submit));
        // The rejected code must leave the old password in force.
        assertTrue(backendAccepts(email, "forms1"));
    }

    @Test
    public void registerAndChangePasswordFormsRefuseBadInput() {
        String taken = freshEmail("j11r");
        account(taken, "taken1");
        HomeActivity home = home();
        drawer(home, 8);
        tap(home, text_new_register);
        // Register checks in order: first name, phone format ("12ab" fails), password length,
        // match, privacy checkbox; only then does a request go out.
        refused(home, button_create_account, "Please enter your first name.");
        fill(home, edittext_firstname, "Jo", edittext_lastname, "Berg", edittext_mobile, "12ab");
        refused(home, button_create_account, "Please enter a valid phone number.");
        fill(home, edittext_mobile, "0170 5550303", edittext_email, taken, edittext_password, "abc");
        refused(home, button_create_account, "The password must have at least 6 characters.");
        fill(home, edittext_password, "abc123", edittext_confirmPass, "abc124");
        refused(home, button_create_account, "The passwords do not match.");
        type(home, edittext_confirmPass, "abc123");
        refused(home, button_create_account, "Please accept the privacy policy.");
        tap(home, check_box_terms);
        // The taken email passes every local check and is refused by the backend, leaving the user
        // logged out.
        assertEquals("An account with the email " + taken + " already exists.", tapForToast(home, button_create_account));
        assertFalse(home.isUserLoggedIn());

        // Back from the register form returns to login.
        home.onBackPressed();
        waitFor(home, LoginFragment.class);
        logIn(home, taken, "taken1");
        waitFor(home, SettingsFragment.class);
        tap(home, button_update_passwordSettings);
        // Password change checks: old password, then confirmation, then match; a wrong old
        // password reaches the backend and the password stays as it was.
        refused(home, button_update_password, "Please enter the old password.");
        fill(home, edittext_old_password, "wrong1", edittext_new_password, "new123");
        refused(home, button_update_password, "Please confirm the new password.");
        type(home, edittext_confirm_passwoord, "new124");
        refused(home, button_update_password, "The passwords do not match.");
        type(home, edittext_confirm_passwoord, "new123");
        assertEquals("The old password is not correct.", tapForToast(home, button_update_password));
        assertTrue(backendAccepts(taken, "taken1"));
    }

    /** Error-page replies show the generic message; a reply after leaving the form shows nothing. */
    @Test
    public void errorPageRepliesShowTheGenericMessage() {
        // An HTML body stands where the listeners expect JSON; the generic message is read from
        // the resources, so the test does not depend on its wording.
        String email = freshEmail("j11e"), page = "<html>Bad gateway</html>";
        account(email, "error1");
        HomeActivity home = home();
        String etwas = home.getString(R.string.etwas);
        drawer(home, 8);
        waitFor(home, LoginFragment.class);
        ShadowToast.reset();
        ((LoginFragment) AppHost.fragment(home)).onLoginListner(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());

        tap(home, text_new_register);
        waitFor(home, RegisterFragment.class);
        RegisterFragment register = (RegisterFragment) AppHost.fragment(home);
        ShadowToast.reset();
        register.onSignUpListener(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        waitFor(home, LoginFragment.class);
        // Once back has removed the fragment, a late reply must show no toast.
        assertFalse(register.isAdded());
        ShadowToast.reset();
        register.onSignUpListener(page);
        assertNull(ShadowToast.getLatestToast());

        logIn(home, email, "error1");
        waitFor(home, SettingsFragment.class);
        tap(home, button_update_passwordSettings);
        waitFor(home, UpdatePasswordFragment.class);
        UpdatePasswordFragment update = (UpdatePasswordFragment) AppHost.fragment(home);
        ShadowToast.reset();
        update.onUpdatetPasswordListener(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        waitFor(home, SettingsFragment.class);
        // The same rule for the password change: detached, so a late reply stays silent.
        assertFalse(update.isAdded());
        ShadowToast.reset();
        update.onUpdatetPasswordListener(page);
        assertNull(ShadowToast.getLatestToast());
    }
}
