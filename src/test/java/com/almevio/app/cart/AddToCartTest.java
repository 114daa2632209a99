package com.almevio.app.cart;

import static com.almevio.app.cart.CartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.AddUnitDynamicQtyFragment;
import com.almevio.app.Fragments.AddUnitFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Items go from the menu into the cart (SQLite) with their amounts and choices; Home's badge counts the lines. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    @Test
    public void eachKindOfItemGoesIntoTheCartWithItsChoices() {
        HomeActivity home = CartScreens.home(0);
        assertEquals("0", badge(home));

        // 2 x 7.50 with Large (2.50 a piece) and Garlic dip (0.80 once)
        margherita(home, R.id.lnrTwo, 0, 3);
        // back on the category screen: its own cart badge counts the line and its cart button opens the cart
        TextView categoryBadge = AppHost.view(home, R.id.cartCount);
        assertEquals("1", categoryBadge.getText().toString());
        ((View) categoryBadge.getParent()).performClick();
        waitFor(home, CartDetailsFragment.class);
        // sold by the piece: 3 x 1.80
        bratwurst(home, R.id.lnrThree);
        // the item's own amounts: 400 g at 34.90 a kg
        item(home, 1, 0, 0, AddUnitDynamicQtyFragment.class);
        row(AppHost.view(home, R.id.rViewDynamicQty), 1).performClick();
        tap(home, R.id.txtAddToCart);

        backHome(home);
        assertEquals("3", badge(home));
        assertEquals(List.of("Pizza Margherita 2 20.80 [Large (32 cm), Garlic dip]", "Bratwurst 3 5.40 []",
                "Rump Steak 400 13.96 []"), stored(home));
    }

    @Test
    public void amountsOutsideTheLimitsAreRefusedAndTheSameChoicesAddUp() {
        HomeActivity home = CartScreens.home(0);

        // Bratwurst: 1..30 pieces; a typed amount counts before the rows
        item(home, 1, 1, 0, AddUnitFragment.class);
        ((EditText) AppHost.view(home, R.id.etAddcard)).setText("31");
        ShadowToast.reset();
        tap(home, R.id.txtAddToCart);
        assertEquals("Please choose a valid quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.fragment(home) instanceof AddUnitFragment);
        assertEquals(List.of(), stored(home));
        ((EditText) AppHost.view(home, R.id.etAddcard)).setText("2");
        tap(home, R.id.txtAddToCart);
        bratwurst(home, R.id.lnrThree);
        assertEquals(List.of("Bratwurst 5 9.00 []"), stored(home));

        // Rump Steak: 100..2000 g
        item(home, 1, 0, 0, AddUnitDynamicQtyFragment.class);
        ((EditText) AppHost.view(home, R.id.etAddcard)).setText("50");
        ShadowToast.reset();
        tap(home, R.id.txtAddToCart);
        assertEquals("Please choose a valid quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.fragment(home) instanceof AddUnitDynamicQtyFragment);

        // the same attributes add up on one line; other ones make a new line
        margherita(home, R.id.lnrOne, 0);
        margherita(home, R.id.lnrTwo, 0);
        margherita(home, R.id.lnrOne);
        assertEquals(List.of("Bratwurst 5 9.00 []", "Pizza Margherita 3 30.00 [Large (32 cm)]", "Pizza Margherita 1 7.50 []"),
                stored(home));
        backHome(home);
        assertEquals("3", badge(home));
    }
}
