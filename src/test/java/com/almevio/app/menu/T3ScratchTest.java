package com.almevio.app.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Fragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class T3ScratchTest {
    @Test
    public void walk() {
        Activity branches = AppHost.launch(null);
        RecyclerView rv = branches.findViewById(R.id.recycler_branches);
        System.out.println(AppHost.screen(branches));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout_branch).performClick();
        Activity home = AppHost.startNext();
        MintRoomApplication app = (MintRoomApplication) home.getApplicationContext();
        AppHost.waitUntil(() -> app.getBranchesViewVO() != null);
        System.out.println(AppHost.screen(home));
        // PDF list
        RecyclerView pdfs = home.findViewById(R.id.rViewPdf);
        System.out.println("pdf rows " + pdfs.getAdapter().getItemCount());
        home.findViewById(R.id.frame_menu).performClick();
        AppHost.waitUntil(() -> {
            RecyclerView r = home.findViewById(R.id.expandable_list_view);
            return r != null && r.getAdapter() != null && r.getChildCount() > 0;
        });
        System.out.println(AppHost.screen(home));
        RecyclerView cats = home.findViewById(R.id.expandable_list_view);
        cats.getChildAt(0).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof SubCategoriesFragment && ((RecyclerView) home.findViewById(R.id.expandable_list_view)).getChildCount() > 0);
        System.out.println(AppHost.screen(home));
        ((RecyclerView) home.findViewById(R.id.expandable_list_view)).getChildAt(0).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof CategoryDetailsFragment);
        System.out.println(AppHost.screen(home));
        ListView items = home.findViewById(R.id.list_menu_category_items);
        View row = items.getChildAt(0);
        row.findViewById(R.id.imgInformation).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof ItemDetailsFragment);
        AppHost.idleFor(2000);
        System.out.println(AppHost.screen(home));
        android.widget.ImageView img = home.findViewById(R.id.image_item);
        System.out.println("image drawable " + img.getDrawable() + " w=" + img.getWidth() + " h=" + img.getHeight() + " shown=" + img.isShown() + " laidout=" + img.isLaidOut());
        for (int k = 0; k < 20; k++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); try { Thread.sleep(100);} catch (Exception e) {} }
        System.out.println("image drawable " + img.getDrawable() + " w=" + img.getWidth() + " h=" + img.getHeight() + " shown=" + img.isShown() + " laidout=" + img.isLaidOut());
        AppHost.waitUntil(() -> img.getDrawable() != null);
        System.out.println("image drawable " + img.getDrawable());
        home.onBackPressed(); AppHost.waitUntil(() -> AppHost.fragment(home) instanceof CategoryDetailsFragment);
        home.findViewById(R.id.text_search).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof SearchItemFragment);
        EditText search = home.findViewById(R.id.text_search);
        search.setText("pizza");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitUntil(() -> ((ListView) home.findViewById(R.id.list_menu_category_items_search)).getChildCount() > 0);
        System.out.println(AppHost.screen(home));
        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("dialog: " + AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();
        ((com.almevio.app.Views.HomeActivity) home).navigateToDashboardFragment();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof DashboardFragment);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView pdfs2 = home.findViewById(R.id.rViewPdf);
        pdfs2.getChildAt(1).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof ShowPdfFragment);
        AppHost.waitUntil(() -> ((android.widget.TextView) home.findViewById(R.id.pdfView)).getText().length() > 0);
        System.out.println(AppHost.screen(home));
    }

    @Test
    public void hidden() throws Exception {
        backend.Server s = backend.Server.start(0, java.nio.file.Paths.get(getClass().getResource("/j4-prices-hidden.json").toURI()));
        System.setProperty("api.base.url", s.baseUrl());
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.almevio.app.Views.SplashActivity.class);
        org.robolectric.Robolectric.buildActivity(com.almevio.app.Views.SplashActivity.class, intent).setup();
        AppHost.idleFor(3000);
        Activity home = AppHost.startNext();
        MintRoomApplication app = (MintRoomApplication) home.getApplicationContext();
        AppHost.waitUntil(() -> app.getBranchesViewVO() != null);
        System.out.println(AppHost.screen(home));
        home.findViewById(R.id.frame_menu).performClick();
        AppHost.waitUntil(() -> {
            RecyclerView r = home.findViewById(R.id.expandable_list_view);
            return r != null && r.getAdapter() != null && r.getChildCount() > 0;
        });
        ((RecyclerView) home.findViewById(R.id.expandable_list_view)).getChildAt(0).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof SubCategoriesFragment && ((RecyclerView) home.findViewById(R.id.expandable_list_view)).getChildCount() > 0);
        ((RecyclerView) home.findViewById(R.id.expandable_list_view)).getChildAt(0).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof CategoryDetailsFragment);
        System.out.println(AppHost.screen(home));
        s.stop();
    }
}
