/*
 * Checks, under Robolectric, that the branch list lets only open branches be chosen, and that
 * choosing one starts Home with that branch's ways, buffers, title and dashboard files. It also
 * checks that the branch list in Home's drawer switches the branch in place. The row helper lays
 * out a list so that its rows exist, and slide advances the drawer's animation step by step. Both
 * tests read the branch state from the one application object returned by app().
 */
package com.almevio.app.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.R;
import com.almevio.app.Views.BranchesActivity;
import com.almevio.app.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The branch picker and the branch switch in Home's drawer (stand-in data: Altstadt, Hafen open, Bahnhof closed). */
@RunWith(RobolectricTestRunner.class)
public class BranchPickerTest {

    /**
     * The branch id, the ways, the buffer minutes and the branch view object that the tests assert
     * all live on this application object.
     */
    private static MintRoomApplication app() {
        return (MintRoomApplication) RuntimeEnvironment.getApplication();
    }

    /** The tappable part of a branch row. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView that is never measured and laid out creates no view holders, so
        // findViewHolderForAdapterPosition would return null; an exact 1080 x 1920 pass makes
        // every row exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The clickable part is the row's relative_layout_branch child, so hasOnClickListeners
        // checks look at that child and not at the item view.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relative_layout_branch);
    }

    /** Runs the drawer's slide, which the screen's frames would draw. */
    private static void slide(DrawerLayout drawer) {
        // With no frames being drawn, each step moves the clock 50 ms and lets computeScroll
        // advance the drawer's drag helper; 20 steps give it one second to settle open or closed.
        for (int i = 0; i < 20; i++) {
            AppHost.idleFor(50);
            drawer.computeScroll();
        }
    }

    @Test
    public void anOpenBranchIsChosenAClosedOneIsNot() {
        // Before any branch is chosen, the launch is expected to land on the branch picker.
        Activity picker = AppHost.launch(null);
        assertTrue(picker instanceof BranchesActivity);
        List<String> texts = AppHost.texts(picker.getWindow().getDecorView());
        // The list's name and status pairs are the last six texts in the window, so only that tail
        // is compared.
        assertEquals(List.of("Altstadt", "Open", "Hafen", "Open", "Bahnhof", "Closed"), texts.subList(texts.size() - 6, texts.size()));

        // Position 2 is Bahnhof, the closed branch.
        View closed = row(picker, R.id.recycler_branches, 2);
        assertFalse(closed.hasOnClickListeners());
        closed.performClick();
        AppHost.idleFor(100);
        // No activity was started and the branch id is still 0, so the tap on the closed row
        // changed nothing.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertEquals(0, app().getBranchId());

        // Position 1 is Hafen, which is open; its tap starts Home, and startNext brings it up.
        row(picker, R.id.recycler_branches, 1).performClick();
        HomeActivity home = (HomeActivity) AppHost.startNext();
        assertTrue(AppHost.fragment(home) instanceof DashboardFragment);
        // Hafen has id 2, pickup and cool locker but no delivery, with buffers of 30 and 120
        // minutes.
        assertEquals(2, app().getBranchId());
        assertEquals(0, app().getIs_delivery());
        assertEquals(1, app().getIs_pickup());
        assertEquals(1, app().getIs_cool_locker());
        assertEquals("30", app().getPickup_buffer_minutes());
        assertEquals("", app().getDelivery_buffer_minutes()); // "0" reads as no buffer
        assertEquals("120", app().getCool_locker_buffer_minutes());
        assertEquals("1", home.price_visible);
        assertEquals("Hafen", ((TextView) AppHost.view(home, R.id.text_home_title)).getText().toString());
        // Hafen's dashboard lists a single file.
        assertEquals(List.of("Speisekarte"), AppHost.texts(((DashboardFragment) AppHost.fragment(home)).getView().findViewById(R.id.rViewPdf)));
    }

    @Test
    public void theDrawerSwitchesTheBranch() {
        row(AppHost.launch(null), R.id.recycler_branches, 1).performClick();
        HomeActivity home = (HomeActivity) AppHost.startNext();
        // The branch view object is filled in later than Home's start, so the test waits for it
        // before reading its id.
        AppHost.waitUntil(() -> app().getBranchesViewVO() != null);
        assertEquals("2", app().getBranchesViewVO().getId());
        // Kept so that the test can later prove the switch put in a new fragment rather than
        // reusing this one.
        Fragment before = AppHost.fragment(home);

        DrawerLayout drawer = AppHost.view(home, R.id.drawer_layout);
        Toolbar toolbar = AppHost.view(home, R.id.toolbar_home);
        ArrayList<View> drawerButton = new ArrayList<>();
        // The toolbar's navigation button has no id, so it is found by its content description.
        toolbar.findViewsWithText(drawerButton, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        drawerButton.get(0).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // In the drawer's list the closed Bahnhof row also has no click listener.
        assertFalse(row(home, R.id.recycler_drawer_branches, 2).hasOnClickListeners());
        row(home, R.id.recycler_drawer_branches, 0).performClick();
        // The switch counts as done once the branch view object reports Altstadt's id, "1".
        AppHost.waitUntil(() -> "1".equals(app().getBranchesViewVO().getId()));

        assertNotSame(before, AppHost.fragment(home));
        assertTrue(AppHost.fragment(home) instanceof DashboardFragment);
        assertEquals(1, app().getBranchId());
        // Altstadt delivers with a 45-minute buffer, has no cool locker and has two files.
        assertEquals(1, app().getIs_delivery());
        assertEquals(0, app().getIs_cool_locker());
        assertEquals("45", app().getDelivery_buffer_minutes());
        assertEquals(2, app().getPdfFilesArrayList().size());
        assertEquals("Altstadt", ((TextView) AppHost.view(home, R.id.text_home_title)).getText().toString());
        // The drawer has started to close after the switch; these steps let it finish closing.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Altstadt's second file showing on the new dashboard proves the dashboard was reloaded
        // for the new branch.
        assertTrue(AppHost.texts(AppHost.fragment(home).getView()).contains("Getraenkekarte"));
    }
}
