/*
 * Checks the item details screen reached from Home's menu tile through the MenuScreens helpers.
 * The items helper walks from the menu tile through a category cell and a sub-category cell to the
 * item list and waits for its rows. One test opens the first row's information button and reads
 * the detail texts and the image. The other checks which rows show that button.
 */
package com.almevio.app.menu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.ItemDetailsFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An item's information button opens its details: name, description, allergy note, image. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailsTest {

    /** Opens the item list of a sub-category from Home's menu tile. */
    private static ListView items(HomeActivity home, String category, String sub) {
        MenuScreens.openMenu(home);
        MenuScreens.tapCell(home, category, SubCategoriesFragment.class);
        // The sub-category cells appear only after their reply, so the wait comes before tapping
        // one.
        AppHost.waitUntil(() -> MenuScreens.cells(home).size() > 0);
        MenuScreens.tapCell(home, sub, CategoryDetailsFragment.class);
        ListView list = AppHost.view(home, R.id.list_menu_category_items);
        // Rows are laid out after the item reply, so the wait checks child views, which the tests
        // then use directly.
        AppHost.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(HomeActivity home, int id) {
        // Trims the text so that spaces around it in the views do not affect the comparisons.
        return ((TextView) AppHost.view(home, id)).getText().toString().trim();
    }

    @Test
    public void theInformationButtonShowsTheItemsDetailsAndImage() {
        HomeActivity home = MenuScreens.home(0);
        items(home, "Pizza", "Classic Pizza").getChildAt(0).findViewById(R.id.imgInformation).performClick();
        MenuScreens.waitFor(home, ItemDetailsFragment.class);

        // The toolbar and the item title both show the item name.
        assertEquals("Pizza Margherita", text(home, R.id.toolbarTitle));
        assertEquals("Pizza Margherita", text(home, R.id.text_item_title));
        assertEquals("Tomato sauce, mozzarella, fresh basil.", text(home, R.id.text_description));
        assertEquals("Contains gluten and milk.", text(home, R.id.text_allergic_info));
        // the picture is fetched from the stand-in once the view has its size
        ImageView image = AppHost.view(home, R.id.image_item);
        // Each poll idles 50 ms so the image load can complete; the wait ends once the view holds
        // a drawable.
        AppHost.waitUntil(() -> {
            AppHost.idleFor(50);
            return image.getDrawable() != null;
        });
    }

    @Test
    public void onlyItemsWithADescriptionOfferTheInformationButton() {
        HomeActivity home = MenuScreens.home(0);
        ListView list = items(home, "Drinks", "Soft drinks");
        // Row 0, the cola, hides the button entirely with GONE, while row 1 shows it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgInformation).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgInformation).getVisibility());
        assertEquals("Cola 0.33 l", ((TextView) list.getChildAt(0).findViewById(R.id.text_menuCatList)).getText().toString());
    }
}
