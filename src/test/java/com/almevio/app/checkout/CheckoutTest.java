/*
 * Drives checkout through the real screens under Robolectric, against the backend that AppHost
 * points at. Each paying test makes its own account and fills the cart the same way. It then
 * checks both the screens and the newest order the backend lists for that user. The login is
 * reached from the cart's go-on button while logged out, so each paying path logs in mid-checkout
 * and must land back on the address or payment screen. Toasts and dialogs are read through
 * Robolectric's shadows, which record them.
 */
package com.almevio.app.checkout;

import static com.almevio.app.checkout.CheckoutScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Dialog.DialogStripe;
import com.almevio.app.Fragments.*;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Placing the order and paying: cash to the thank-you screen, the card refused, the ways a branch takes. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * isShown is true only when the view and every ancestor are visible and it is attached, so a
     * view inside a hidden parent also counts as not shown.
     */
    private static boolean shown(HomeActivity home, int id) {
        return AppHost.view(home, id).isShown();
    }

    /** From the cart, "Go on" as a logged-out user: the login comes first and checkout resumes after it. */
    private static void goOnLoggingIn(HomeActivity home, JSONObject user) {
        tap(home, R.id.text_weiter);
        waitFor(home, LoginFragment.class);
        logIn(home, user.optString("email"));
    }

    /** A pickup of the filled cart, paid by card: the card form (cash is no longer ticked). */
    private static Dialog cardForm(HomeActivity home, JSONObject user) {
        fillCartAndOpenIt(home);
        // Pickup is chosen here, so the login leads straight to the payment screen with no address
        // step, unlike the delivery path in the cash test.
        tap(home, R.id.rbAbholung);
        goOnLoggingIn(home, user);
        waitFor(home, PaymentFragment.class);
        tap(home, R.id.tvStripe);
        // Tapping the card label must untick cash; only then does the pay button open the card
        // form instead of placing a cash order.
        assertFalse(((RadioButton) AppHost.view(home, R.id.rBCOD)).isChecked());
        tap(home, R.id.btn_pay_now);
        // dialog() skips progress dialogs and gives null when nothing shows, which the caller's
        // instanceof check would then fail on.
        return dialog();
    }

    @Test
    public void cashOrderReachesThanksEmptiesTheCartAndIsListed() {
        JSONObject user = account();
        // The account gets exactly one address, which the address list below waits for as its only
        // row.
        address(user, "Torstrasse 5", "10119");
        HomeActivity home = home(0);
        fillCartAndOpenIt(home);
        tap(home, R.id.rBLieferung);
        goOnLoggingIn(home, user);
        waitFor(home, AddressListFragment.class);
        RecyclerView addresses = AppHost.view(home, R.id.rViewAddress);
        AppHost.waitUntil(() -> addresses.getChildCount() == 1);
        addresses.getChildAt(0).findViewById(R.id.rBSelect).performClick();
        tap(home, R.id.buttonSelectAddress);
        // Selecting the address returns to the cart, so go-on is tapped a second time to reach
        // payment.
        waitFor(home, CartDetailsFragment.class);
        tap(home, R.id.text_weiter);
        waitFor(home, PaymentFragment.class);
        assertTrue(((RadioButton) AppHost.view(home, R.id.rBCOD)).isChecked());

        tap(home, R.id.btn_pay_now);
        waitFor(home, OrderThanksFragment.class);
        // The cart count may still be non-zero when the thanks screen appears, so this waits for
        // it rather than checking at once.
        AppHost.waitUntil(() -> home.getNumberOfItemsInCart() == 0);
        JSONObject order = lastOrder(user);
        // Only the text before the first comma is compared, so whatever follows on the thanks text
        // is not checked; the number must match the backend's newest order.
        assertEquals("Thank you for your order! Your order number is " + order.optString("order_id"),
                ((TextView) AppHost.view(home, R.id.text_thanks)).getText().toString().split(",")[0]);
        assertEquals("Confirmed", order.optString("order_status"));
        assertEquals("Delivery", order.optString("delivery_type"));
        assertEquals("Pay on delivery", order.optString("payment_status"));
        assertEquals("19.50", order.optString("total_amount"));

        tap(home, R.id.txtOk);
        waitFor(home, DashboardFragment.class);
        assertEquals("0", ((TextView) AppHost.view(home, R.id.text_home_cart_count)).getText().toString());
    }

    @Test
    public void cardIsRefusedAndAnEmptyCardNumberStopsBeforeThat() {
        JSONObject user = account();
        HomeActivity home = home(0);
        Dialog card = cardForm(home, user);
        assertTrue(card instanceof DialogStripe);

        // toastOf reads the toast right after the tap, before any server answer could come, so
        // this is the form's own check; the next line confirms that no new dialog replaced the
        // form.
        assertEquals("Please enter the card number.", toastOf(card.findViewById(R.id.save)));
        assertSame("no answer from the processor", card, dialog());

        ((android.widget.EditText) card.findViewById(R.id.edittext_number)).setText("4242 4242 4242 4242");
        ((android.widget.EditText) card.findViewById(R.id.edittext_cvc)).setText("123");
        ((android.widget.EditText) card.findViewById(R.id.edittext_exp_month)).setText("12");
        ((android.widget.EditText) card.findViewById(R.id.edittext_exp_year)).setText("2099");
        card.findViewById(R.id.save).performClick();
        // dialogAfter waits for a showing dialog other than the card form, which here is the
        // processor's refusal.
        Dialog refusal = dialogAfter(card);
        assertTrue(texts(refusal), texts(refusal).startsWith("Payment declined: card payments are not available."));
        ((android.app.AlertDialog) refusal).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleFor(0);
        // Confirming the refusal must also close the card form.
        assertFalse(card.isShowing());
        for (Dialog shown : ShadowDialog.getShownDialogs())
            assertFalse("the wait is over", shown instanceof ProgressDialog && shown.isShowing());
        assertTrue(AppHost.fragment(home) instanceof PaymentFragment);
        // The user stays on payment with the cart kept, and the backend still holds the order as
        // awaiting payment and unpaid.
        assertEquals(1, home.getNumberOfItemsInCart());
        JSONObject order = lastOrder(user);
        assertEquals("Awaiting payment", order.optString("order_status"));
        assertEquals("Unpaid", order.optString("payment_status"));
    }

    @Test
    public void paymentWaysFollowTheBranchSettings() {
        HomeActivity home = home(0);
        home.navigateToPaymentScrees();
        waitFor(home, PaymentFragment.class);
        assertTrue(shown(home, R.id.rBCOD) && shown(home, R.id.rBStripe));
        assertFalse(shown(home, R.id.noCod) || shown(home, R.id.noStripe));

        RecyclerView branches = AppHost.view(home, R.id.recycler_drawer_branches);
        // With no layout pass, the RecyclerView has bound no rows and
        // findViewHolderForAdapterPosition would give null, so it is measured and laid out by hand
        // at a fixed 1000 by 2000.
        branches.measure(0, 0);
        branches.layout(0, 0, 1000, 2000);
        branches.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_layout_branch).performClick();
        waitFor(home, DashboardFragment.class);
        // Switching branches is asynchronous; the payment screen is reopened only once the app's
        // current branch id is "2".
        AppHost.waitUntil(() -> "2".equals(app(home).getBranchesViewVO().getId()));
        home.navigateToPaymentScrees();
        waitFor(home, PaymentFragment.class);
        assertTrue(shown(home, R.id.rBCOD) && ((RadioButton) AppHost.view(home, R.id.rBCOD)).isChecked());
        // For this branch the card radio and label are hidden, and the noStripe note with its text
        // takes their place.
        assertFalse(shown(home, R.id.rBStripe) || shown(home, R.id.tvStripe));
        assertEquals("Card payment is not available for this branch", ((TextView) AppHost.view(home, R.id.noStripe)).getText().toString());
        assertTrue(shown(home, R.id.noStripe));
    }

    /** An error page as the card payment's order update: the generic message. */
    @Test
    public void anErrorPageAsTheOrderUpdateShowsTheGenericMessage() {
        HomeActivity home = home(0);
        DialogStripe card = (DialogStripe) cardForm(home, account());
        ShadowToast.reset();
        // The listener is called directly with an HTML body where JSON is expected; the toast must
        // be the app's generic string.
        card.onOrderUpdateListner("<html>Bad gateway</html>");
        assertEquals(home.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
    }
}
