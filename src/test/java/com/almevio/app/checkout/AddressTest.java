/*
 * Covers delivery addresses reached from the cart: delivery is chosen, the address field asks for
 * a login, and the address list opens. The tests add an address through the form, select it and
 * check the delivery charge in the total. Other tests edit an address with the form's checks,
 * refuse a postcode the branch does not serve and delete an address, then confirm the result with
 * the backend's own list. A last test feeds error-page replies straight into the screens'
 * listeners and expects the generic message dialog.
 */
package com.almevio.app.checkout;

import static com.almevio.app.checkout.CheckoutScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.*;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Delivery addresses: list, add, edit, delete, select; the delivery charge of the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Every row lookup and count in these tests goes through this list.
     */
    private static RecyclerView list(HomeActivity home) {
        return AppHost.view(home, R.id.rViewAddress);
    }

    private static void tapInRow(HomeActivity home, int row, int id) {
        // Clicks a child view of the row at that adapter position, then idles so that work posted
        // by the click runs.
        list(home).findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        AppHost.idleFor(0);
    }

    private static String text(HomeActivity home, int id) {
        // The text is trimmed, so expected values here carry no trailing space, unlike the cart's
        // "€20.00 ".
        return ((TextView) AppHost.view(home, id)).getText().toString().trim();
    }

    /** Opens the address list from the cart's delivery address, logging in on the way. */
    private static HomeActivity addressList(JSONObject user, int rows) {
        // Branch 0 is Altstadt, which offers delivery.
        HomeActivity home = home(0);
        fillCartAndOpenIt(home);
        // Delivery must be chosen before the address field leads on toward the address list.
        tap(home, R.id.rBLieferung);
        tap(home, R.id.text_address);
        waitFor(home, LoginFragment.class);
        logIn(home, user.optString("email"));
        waitFor(home, AddressListFragment.class);
        // For zero rows the noData view must also be shown, so that a list which has not loaded
        // yet is not taken as empty.
        AppHost.waitUntil(() -> list(home).getChildCount() == rows && (rows > 0 || AppHost.view(home, R.id.noData).isShown()));
        return home;
    }

    @Test
    public void addedAddressChosenForDeliveryPutsItsChargeInTheTotal() {
        HomeActivity home = addressList(account(), 0);
        // the toolbar's action text is white on the dark red bar
        assertEquals(Color.WHITE, ((TextView) home.findViewById(R.id.action_add_address)).getCurrentTextColor());
        // The add action is the toolbar menu item, so it is clicked through the activity's menu.
        shadowOf(home).clickMenuItem(R.id.action_add_address);
        waitFor(home, AddreesAddEditFragment.class);
        type(home, R.id.edName, "Ida Storm");
        type(home, R.id.edAddress1, "Linienstrasse 7");
        type(home, R.id.edAddress2, "3. OG");
        type(home, R.id.edPostCode, "10115");
        type(home, R.id.edMobile, "01705550303");
        assertEquals("The address has been added.", answerToast(home, R.id.buttonSelectAddress));
        waitFor(home, AddressListFragment.class);
        AppHost.waitUntil(() -> list(home).getChildCount() == 1);

        tapInRow(home, 0, R.id.rBSelect);
        tap(home, R.id.buttonSelectAddress);
        waitFor(home, CartDetailsFragment.class);
        // 17.00 for the cart plus a 2.50 delivery charge gives 19.50; the pickup total checked
        // below is the same 17.00 without the charge.
        assertEquals("€19.50", text(home, R.id.text_totalPrice));
        assertEquals("Delivery address (Delivery charge: €2.50 )", text(home, R.id.deliveryAddressText));
        // The address line is built as name, street, postcode and then the second address line.
        assertEquals("Ida Storm, Linienstrasse 7, 10115 3. OG", text(home, R.id.txtdeliveryAddress));

        tap(home, R.id.rbAbholung);
        assertEquals("pickup pays no delivery charge", "€17.00", text(home, R.id.text_totalPrice));
    }

    @Test
    public void addressChecksEditDeleteAndAPostcodeNotServed() {
        JSONObject user = account();
        // Both addresses are created at the backend before the list opens; the served one's id is
        // kept to check which one survives the delete.
        String served = address(user, "Torstrasse 5", "10119");
        address(user, "Marienplatz 1", "80331");
        HomeActivity home = addressList(user, 2);

        // With no row selected, the select button is refused with a toast.
        assertEquals("Please choose a delivery address.", toastOf(home, R.id.buttonSelectAddress));

        tapInRow(home, 0, R.id.ivEdit);
        waitFor(home, AddreesAddEditFragment.class);
        assertEquals("Torstrasse 5", text(home, R.id.edAddress1));
        // A street of only a space counts as empty.
        type(home, R.id.edAddress1, " ");
        assertEquals("Please enter the street.", toastOf(home, R.id.buttonSelectAddress));
        type(home, R.id.edAddress1, "Brunnenstrasse 9");
        // A phone number that is too short is refused.
        type(home, R.id.edMobile, "0170555");
        assertEquals("Please enter a valid phone number.", toastOf(home, R.id.buttonSelectAddress));
        type(home, R.id.edMobile, "01705550404");
        assertEquals("The address has been updated.", answerToast(home, R.id.buttonSelectAddress));
        waitFor(home, AddressListFragment.class);
        // The list underneath shows the old rows until its reload arrives.
        AppHost.waitUntil(() -> list(home).getChildCount() == 2 && ((TextView) list(home).getChildAt(0)
                .findViewById(R.id.tvAddress)).getText().toString().contains("Brunnenstrasse"));
        assertEquals("Ida Storm, Brunnenstrasse 9, 10119 Berlin, 01705550404",
                ((TextView) list(home).getChildAt(0).findViewById(R.id.tvAddress)).getText().toString());

        tapInRow(home, 1, R.id.rBSelect);
        tap(home, R.id.buttonSelectAddress);
        // Munich's 80331 is outside Altstadt's area, so selecting it brings up a refusal dialog.
        Dialog refusal = dialogAfter(null);
        assertTrue(texts(refusal), texts(refusal).contains("Sorry, the branch Altstadt does not deliver to the postcode 80331."));
        refusal.dismiss();
        assertTrue(AppHost.fragment(home) instanceof AddressListFragment);
        // After the refusal the screen stays on the list and no order address id is set.
        assertEquals("", app(home).getOrder_delivery_address_id());

        tapInRow(home, 0, R.id.rBSelect);
        // Row 0 is selected first, then row 1, the unserved address, is deleted through the
        // confirmation dialog's button.
        tapInRow(home, 1, R.id.ivDelete);
        Dialog ask = dialog();
        assertTrue(texts(ask), texts(ask).contains("Do you really want to delete this address?"));
        ask.findViewById(R.id.button_dialog).performClick();
        AppHost.waitUntil(() -> list(home).getAdapter().getItemCount() == 1);
        // The backend's own list confirms that one address is left: the served one, carrying the
        // edited street.
        JSONObject left = post("deliveryaddress/list", "{\"user_id\":\"" + user.optString("id") + "\"}", user.optString("token"));
        assertEquals(1, left.optJSONArray("data").length());
        assertEquals(served, left.optJSONArray("data").optJSONObject(0).optString("id"));
        assertEquals("Brunnenstrasse 9", left.optJSONArray("data").optJSONObject(0).optString("address1"));
    }

    /** The generic message in the screen's own dialog after the reply, which is an error page. */
    private static void genericMessageAfter(HomeActivity home, Runnable reply) {
        // The reply runs on the test thread; dialog() then waits until a non-progress dialog is
        // showing.
        reply.run();
        Dialog shown = dialog();
        assertTrue(texts(shown), texts(shown).contains(home.getString(R.string.etwas)));
        shown.dismiss();
    }

    @Test
    public void errorPageRepliesShowTheGenericMessage() {
        HomeActivity home = addressList(account(), 0);
        String page = "<html>Bad gateway</html>";
        AddressListFragment list = (AddressListFragment) AppHost.fragment(home);
        // Each listener gets an HTML body instead of JSON, and each is expected to show the
        // generic message.
        genericMessageAfter(home, () -> list.onDeliveryAddressListListener(page));
        genericMessageAfter(home, () -> list.onDeliveryAddressDeleteListener(page));
        genericMessageAfter(home, () -> list.onDeliveryAddressChargesListener(page));
        shadowOf(home).clickMenuItem(R.id.action_add_address);
        waitFor(home, AddreesAddEditFragment.class);
        // The form's create and update listeners are tried only after the form itself has opened.
        AddreesAddEditFragment form = (AddreesAddEditFragment) AppHost.fragment(home);
        genericMessageAfter(home, () -> form.onDeliveryAddressCreateListener(page));
        genericMessageAfter(home, () -> form.onDeliveryAddressUpdateListener(page));
    }
}
