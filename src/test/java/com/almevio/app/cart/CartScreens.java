package com.almevio.app.cart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.AddAttributeFragment;
import com.almevio.app.Fragments.AddUnitFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * What the cart tests do as a user: pick a branch, walk Home > Menu > category > sub-category,
 * tap an item, open the cart from Home's badge, and read the cart rows the app stored.
 * Menu of the stand-in: Pizza (0) > Classic (0): Margherita, Salami, Funghi; Butchery (1) >
 * Beef (0): Rump Steak, Minced Beef; Sausages (1): Bratwurst.
 */
final class CartScreens {
    static final String PASSWORD = "cart123";
    private static final AtomicInteger COUNT = new AtomicInteger();

    private CartScreens() {
    }

    /** A fresh account, signed up at the backend; returns its email. */
    static String account() {
        String email = "t7-" + System.currentTimeMillis() % 100000000 + "-" + COUNT.incrementAndGet() + "@cart.example";
        String body = "{\"firstname\":\"Lena\",\"lastname\":\"Kurz\",\"mobile\":\"0170 5550707\",\"email\":\""
                + email + "\",\"password\":\"" + PASSWORD + "\"}";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "signUp").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(1, new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).optInt("status"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return email;
    }

    static MintRoomApplication app(Activity a) {
        return (MintRoomApplication) a.getApplicationContext();
    }

    /** Launches the app and taps the branch at the position (0 Altstadt, 1 Hafen). */
    static HomeActivity home(int branch) {
        return AppHost.home(branch);
    }

    static void tap(Activity a, int id) {
        AppHost.view(a, id).performClick();
        AppHost.idleFor(0);
    }

    static void waitFor(Activity a, Class<?> screen) {
        AppHost.waitUntil(() -> screen.isInstance(AppHost.fragment(a)));
    }

    /** Back, back, ... to Home. */
    static void backHome(HomeActivity home) {
        while (!(AppHost.fragment(home) instanceof DashboardFragment)) {
            home.onBackPressed();
            AppHost.idleFor(0);
        }
    }

    private static RecyclerView cells(Activity a) {
        return AppHost.view(a, R.id.expandable_list_view);
    }

    /** From Home: Menu > category > sub-category, then taps the item, which opens next. */
    static void item(HomeActivity home, int category, int sub, int item, Class<?> next) {
        backHome(home);
        tap(home, R.id.frame_menu);
        AppHost.waitUntil(() -> cells(home) != null && cells(home).getChildCount() > category);
        cells(home).getChildAt(category).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof SubCategoriesFragment && cells(home).getChildCount() > sub);
        cells(home).getChildAt(sub).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof CategoryDetailsFragment
                && ((ListView) AppHost.view(home, R.id.list_menu_category_items)).getChildCount() > item);
        ((ListView) AppHost.view(home, R.id.list_menu_category_items)).getChildAt(item).findViewById(R.id.parentLayout).performClick();
        waitFor(home, next);
        AppHost.idleFor(100);
    }

    /** Pizza Margherita: the amount row on the unit screen, then the attribute rows ticked (none: "No, thanks"). */
    static void margherita(HomeActivity home, int amountRow, int... attributeRows) {
        item(home, 0, 0, 0, AddUnitFragment.class);
        tap(home, amountRow);
        tap(home, R.id.txtAddToCart);
        waitFor(home, AddAttributeFragment.class);
        RecyclerView values = AppHost.view(home, R.id.rViewAttribute);
        for (int i : attributeRows) {
            row(values, i).findViewById(R.id.cbTitle).performClick();
        }
        tap(home, attributeRows.length == 0 ? R.id.cbNein : R.id.txtAddToCart);
        waitFor(home, CategoryDetailsFragment.class);
    }

    /** Bratwurst (1.80 a piece): the amount row on the unit screen. */
    static void bratwurst(HomeActivity home, int amountRow) {
        item(home, 1, 1, 0, AddUnitFragment.class);
        tap(home, amountRow);
        tap(home, R.id.txtAddToCart);
    }

    /** Row i of a list, scrolled into view as a finger would. */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppHost.idleFor(50);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Home's cart badge, then the cart. */
    static RecyclerView openCart(HomeActivity home) {
        backHome(home);
        tap(home, R.id.frame_home_cart);
        waitFor(home, CartDetailsFragment.class);
        AppHost.idleFor(100);
        return AppHost.view(home, R.id.recycleView_cart);
    }

    static String badge(HomeActivity home) {
        return ((TextView) AppHost.view(home, R.id.text_home_cart_count)).getText().toString();
    }

    static String total(Activity a) {
        return text(a, R.id.text_totalPrice);
    }

    static void tapIn(RecyclerView list, int row, int id) {
        row(list, row).findViewById(id).performClick();
    }

    /** The dialog's positive button (button1 in both the platform's and appcompat's alert). */
    static void ok(Dialog d) {
        d.findViewById(android.R.id.button1).performClick();
        AppHost.idleFor(0);
    }

    static String text(Activity a, int id) {
        return ((TextView) AppHost.view(a, id)).getText().toString();
    }

    /** The cart lines the app stored for the branch: "name amount total [chosen values]". */
    static List<String> stored(Activity a) {
        List<String> lines = new ArrayList<>();
        for (SelectedMenuItemVO s : new DBCartAdapter(a).getSelectedMenusToCart(String.valueOf(app(a).getBranchId()))) {
            List<String> chosen = new ArrayList<>();
            for (MenuCategoryListItemsVO.MenuAttributes attribute : s.getMenuItem().getAttributes())
                for (MenuCategoryListItemsVO.MenuToppings value : attribute.getAttributesGroup())
                    if (value.isSelected()) chosen.add(value.getValue());
            for (MenuCategoryListItemsVO.MenuToppings topping : s.getMenuItem().getToppings())
                if (topping.isSelected()) chosen.add(topping.getName());
            lines.add(s.getMenuItem().getName() + " " + s.getCalCVO().getTotalItemValue() + " "
                    + String.format(Locale.US, "%.2f", s.getCalCVO().getTotalPrice()) + " " + chosen);
        }
        return lines;
    }

    /** The cart's promo code opens the offers dialog; the offer in row is chosen and applied. */
    static void applyOffer(HomeActivity home, int row) {
        tap(home, R.id.text_promo_code);
        Dialog offers = dialog();
        tapIn(offers.findViewById(R.id.recycleView_offers), row, R.id.radio_offers);
        offers.findViewById(R.id.button_apply_offers).performClick();
    }

    /** The newest dialog other than a progress one. */
    static Dialog dialog() {
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }
}
