package com.almevio.app.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.MainCategoriesFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import backend.Server;

/** What the menu tests do as a user: reach Home, tap tiles, cells, rows and search. */
final class MenuScreens {
    private MenuScreens() {
    }

    /** Launches the app and taps the branch at this place of the picker. */
    static HomeActivity home(int branch) {
        return AppHost.home(branch);
    }

    /** Launches the app against another stand-in whose one branch opens Home at once. */
    static HomeActivity home(Server other) {
        return ready((HomeActivity) AppHost.launch(other, null));
    }

    /** Home once the branch's details, which the menu tile reads, have arrived. */
    private static HomeActivity ready(HomeActivity home) {
        AppHost.waitUntil(() -> ((MintRoomApplication) home.getApplication()).getBranchesViewVO() != null);
        return home;
    }

    /** Taps the dashboard's menu tile and waits for the categories. */
    static void openMenu(HomeActivity home) {
        AppHost.view(home, R.id.frame_menu).performClick();
        waitFor(home, MainCategoriesFragment.class);
        AppHost.waitUntil(() -> ((RecyclerView) AppHost.view(home, R.id.expandable_list_view)).getChildCount() > 0);
    }

    /** The titles of the category grid shown. */
    static List<String> cells(HomeActivity home) {
        RecyclerView grid = AppHost.view(home, R.id.expandable_list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtMenuCategoryHeading)).getText().toString());
        }
        return titles;
    }

    /** Taps the grid cell with this title and waits for the screen it opens. */
    static void tapCell(HomeActivity home, String title, Class<?> next) {
        RecyclerView grid = AppHost.view(home, R.id.expandable_list_view);
        grid.getChildAt(cells(home).indexOf(title)).performClick();
        waitFor(home, next);
        AppHost.idleFor(0);
    }

    static void waitFor(HomeActivity home, Class<?> screen) {
        AppHost.waitUntil(() -> screen.isInstance(AppHost.fragment(home)));
    }

    /** Each row of an item list as the adapter draws it: "name price". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add((((TextView) row.findViewById(R.id.text_menuCatList)).getText() + " "
                    + ((TextView) row.findViewById(R.id.text_menuPriceCatList)).getText()).trim());
        }
        return rows;
    }

    /** Types into the search field and presses the keyboard's search key. */
    static void search(HomeActivity home, String text) {
        EditText field = AppHost.view(home, R.id.text_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
