/*
 * Drives the cart as a user would through the CartScreens helpers: each test launches with a
 * branch, adds Margherita or Bratwurst lines, opens the cart and then checks row texts, the total
 * and the lines stored in the database. Offers are applied through the promo code dialog. Any
 * change to the cart while an offer applies first asks for confirmation in a dialog, and the tests
 * confirm it with ok. The last test signs up a backend account so that the login at checkout
 * succeeds and the server prices the order.
 */
package com.almevio.app.cart;

import static com.almevio.app.cart.CartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.AddToCartFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The cart's lines, amounts, removal, total, offers and the ways the branch offers. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Prices used here: Margherita costs 7.50 plus 2.50 a piece for Large, and Bratwurst costs
     * 1.80 a piece.
     */
    @Test
    public void theCartShowsItsLinesChangesThemAndEmpties() {
        HomeActivity home = CartScreens.home(0);
        // Amount row two with Large gives 2 x (7.50 + 2.50) = 20.00; amount row three of Bratwurst
        // gives 3 x 1.80 = 5.40.
        margherita(home, R.id.lnrTwo, 0);
        bratwurst(home, R.id.lnrThree);
        RecyclerView cart = openCart(home);
        // A row shows the name, the amount with "Stk", the price with a trailing space and each
        // chosen value prefixed with "-".
        assertEquals(List.of("Pizza Margherita", "2 Stk", "€20.00 ", "-Large (32 cm)"), AppHost.texts(row(cart, 0)));
        assertEquals(List.of("Bratwurst", "3 Stk", "€5.40 "), AppHost.texts(row(cart, 1)));
        // 20.00 + 5.40 = 25.40.
        assertEquals("€25.40 ", total(home));

        // One plus step gives 4 x 1.80 = 7.20, so the total is 20.00 + 7.20 = 27.20.
        tapIn(cart, 1, R.id.image_plus_item);
        assertEquals(List.of("Bratwurst", "4 Stk", "€7.20 "), AppHost.texts(row(cart, 1)));
        assertEquals("€27.20 ", total(home));
        // Two minus steps go from 4 pieces to 2: 3.60, and 20.00 + 3.60 = 23.60.
        tapIn(cart, 1, R.id.image_minus_item);
        tapIn(cart, 1, R.id.image_minus_item);
        assertEquals("€23.60 ", total(home));
        // The stored lines show that the steps changed the database and not only the screen.
        assertEquals(List.of("Pizza Margherita 2 20.00 [Large (32 cm)]", "Bratwurst 2 3.60 []"), stored(home));

        // After the pizza is deleted, Bratwurst moves up to position 0.
        tapIn(cart, 0, R.id.image_delete);
        assertEquals(List.of("Bratwurst", "2 Stk", "€3.60 "), AppHost.texts(row(cart, 0)));
        assertEquals("€3.60 ", total(home));
        tapIn(cart, 0, R.id.image_delete);
        // Deleting the last line puts the empty-cart text in the title and hides the cart card.
        assertEquals("Your cart is empty", text(home, R.id.txtBranchTitle));
        assertEquals(View.GONE, AppHost.view(home, R.id.card_cart).getVisibility());
        backHome(home);
        assertEquals("0", badge(home));
    }

    @Test
    public void anOfferTakesItsDiscountOffTheTotalUntilTheCartChanges() {
        HomeActivity home = CartScreens.home(0);
        // Same cart as in the first test: 20.00 + 5.40 = 25.40.
        margherita(home, R.id.lnrTwo, 0);
        bratwurst(home, R.id.lnrThree);
        RecyclerView cart = openCart(home);

        // Summer voucher needs 30.00: refused, nothing taken off
        applyOffer(home, 1);
        // The refusal comes as a dialog; ok dismisses it and the total stays at 25.40.
        Dialog refusal = dialog();
        assertEquals("The offer \"Summer voucher\" needs an order value of at least 30.00 EUR.", message(refusal));
        ok(refusal);
        assertEquals("€25.40 ", total(home));

        // Welcome discount: 10 % of 25.40
        applyOffer(home, 0);
        // The discount arrives asynchronously, so the test waits until the application holds a
        // non-zero discount.
        AppHost.waitUntil(() -> app(home).getTotalDiscount() > 0);
        assertEquals("Welcome discount: -€2.54 ", text(home, R.id.text_promo_code));
        // 10 % of 25.40 is 2.54, and 25.40 - 2.54 = 22.86.
        assertEquals("€22.86 ", total(home));

        // a changed amount asks first, then drops the offer
        tapIn(cart, 1, R.id.image_plus_item);
        // The plus step does not happen at once: the warning dialog comes first.
        Dialog warning = dialog();
        assertEquals("Changing the cart removes the applied offer. Continue?", message(warning));
        ok(warning);
        assertEquals("Promo code", text(home, R.id.text_promo_code));
        // With the offer dropped, the total is 20.00 + 4 x 1.80 = 27.20.
        assertEquals("€27.20 ", total(home));
    }

    /** Steps confirmed while an offer applies: the chosen values' prices count and the minimum holds. */
    @Test
    public void confirmedStepsUnderAnOfferKeepChoicePricesAndTheMinimum() {
        HomeActivity home = CartScreens.home(0);
        margherita(home, R.id.lnrTwo, 0);
        // Amount row one gives a single Bratwurst at 1.80.
        bratwurst(home, R.id.lnrOne);
        RecyclerView cart = openCart(home);

        applyOffer(home, 0);
        AppHost.waitUntil(() -> app(home).getTotalDiscount() > 0);
        // Under the offer the plus step asks first; ok confirms it and the pizza goes from 2 to 3.
        tapIn(cart, 0, R.id.image_plus_item);
        ok(dialog());
        // 3 x (7.50 + 2.50 for Large)
        assertEquals(List.of("Pizza Margherita", "3 Stk", "€30.00 ", "-Large (32 cm)"), AppHost.texts(row(cart, 0)));

        // The cart is now 30.00 + 1.80 = 31.80, enough for the Summer voucher's 30.00 minimum, so
        // this time it applies.
        applyOffer(home, 1);
        AppHost.waitUntil(() -> text(home, R.id.text_promo_code).startsWith("Summer voucher"));
        // one piece is the least, also when the step is confirmed
        tapIn(cart, 1, R.id.image_minus_item);
        // Confirming a minus step on a one-piece line leaves it at one piece, as the stored lines
        // show.
        ok(dialog());
        assertEquals(List.of("Pizza Margherita 3 30.00 [Large (32 cm)]", "Bratwurst 1 1.80 []"), stored(home));
    }

    @Test
    public void theWaysShownAreTheBranchsOwn() {
        // Hafen: pickup (30 min) and cool locker (120 min), no delivery
        HomeActivity home = CartScreens.home(1);
        // One Bratwurst is enough to reach the cart and its way choices.
        bratwurst(home, R.id.lnrOne);
        openCart(home);
        assertEquals(View.VISIBLE, AppHost.view(home, R.id.flAbholung).getVisibility());
        assertEquals(View.GONE, AppHost.view(home, R.id.flLieferung).getVisibility());
        assertEquals(View.VISIBLE, AppHost.view(home, R.id.flLocker).getVisibility());
        // The buffer text follows the chosen way: 120 minutes for the locker, then 30 for pickup.
        tap(home, R.id.rBLocker);
        assertEquals("Ready in 120 minutes", text(home, R.id.txtBufferTime));
        tap(home, R.id.rbAbholung);
        assertEquals("Ready in 30 minutes", text(home, R.id.txtBufferTime));
    }

    @Test
    public void aToppingChosenOnEditingALineCostsNothingHereNorInTheOrder() {
        // Created first, because the checkout below needs an account at the backend to log in.
        String email = CartScreens.account();
        HomeActivity home = CartScreens.home(0);
        margherita(home, R.id.lnrTwo, 0);
        RecyclerView cart = openCart(home);
        // Altstadt: pickup and delivery, no cool locker
        assertEquals(View.VISIBLE, AppHost.view(home, R.id.flLieferung).getVisibility());
        assertEquals(View.GONE, AppHost.view(home, R.id.flLocker).getVisibility());

        // Tapping a cart line opens it for editing on the add-to-cart screen.
        row(cart, 0).performClick();
        waitFor(home, AddToCartFragment.class);
        // the description's HTML is shown as text
        assertEquals("Tomato sauce, mozzarella, fresh basil.", text(home, R.id.text_itemDescription).trim());
        // dark text on the amber button
        assertEquals(home.getColor(R.color.text_dark), ((TextView) AppHost.view(home, R.id.button_cart)).getCurrentTextColor());
        // The extra toppings open as an AlertDialog; list item 0 is ticked, and ok confirms the
        // choice.
        tap(home, R.id.text_ExtraTopppings);
        AlertDialog toppings = (AlertDialog) dialog();
        toppings.getListView().performItemClick(null, 0, 0);
        ok(toppings);
        tap(home, R.id.button_cart);
        waitFor(home, CartDetailsFragment.class);
        // Olives is stored on the line, but the line still costs 20.00, so the topping adds
        // nothing.
        assertEquals(List.of("Pizza Margherita 2 20.00 [Large (32 cm), Olives]"), stored(home));
        // the cart under the add-to-cart screen shows the edited line
        assertTrue(AppHost.texts(row(cart, 0)).contains("- Olives  "));
        assertEquals("€20.00 ", total(home));

        // on to the order: login first, then the server prices it
        tap(home, R.id.rbAbholung);
        // Weiter with pickup chosen leads to the login screen while no user is signed in.
        tap(home, R.id.text_weiter);
        waitFor(home, LoginFragment.class);
        ((EditText) AppHost.view(home, R.id.edittext_username_login)).setText(email);
        ((EditText) AppHost.view(home, R.id.edittext_password_login)).setText(CartScreens.PASSWORD);
        tap(home, R.id.button_login);
        // A non-null JSON data object marks the server's reply; its total of 20.00 shows the
        // server also charged nothing for Olives.
        AppHost.waitUntil(() -> app(home).getJsonDataVO() != null);
        assertEquals(20.00, app(home).getTotalPrice(), 0.001);
    }
}
