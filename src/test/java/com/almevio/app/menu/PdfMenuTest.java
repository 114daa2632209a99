/*
 * Robolectric tests for the branch's PDF menus on the dashboard: the list shows each PDF's name, a
 * tap opens ShowPdfFragment, and openFirstPdf waits until the download's ProgressDialog has closed
 * before anything is checked. The success test reads the saved file under the app's files
 * directory. The failure test stops its own server before the tap, so the download cannot reach
 * it, and then expects an empty view and no file.
 */
package com.almevio.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.ShowPdfFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import backend.Server;

/** The dashboard lists the branch's PDF menus; a tap downloads one and shows it. */
@RunWith(RobolectricTestRunner.class)
public class PdfMenuTest {
    /**
     * Set only when a test starts its own backend, so teardown knows what to stop.
     */
    private Server ownServer;

    @After
    public void backToSharedBackend() {
        if (ownServer != null) ownServer.stop();
        AppHost.backend();
    }

    private static RecyclerView pdfList(HomeActivity home) {
        return AppHost.view(home, R.id.rViewPdf);
    }

    private static TextView pdfView(HomeActivity home) {
        return AppHost.view(home, R.id.pdfView);
    }

    /** Taps the first PDF and waits until the download ended either way: its progress dialog is gone. */
    private static void openFirstPdf(HomeActivity home) {
        // The dialog seen before the tap lets the wait below tell the download's new progress
        // dialog from an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        pdfList(home).getChildAt(0).performClick();
        MenuScreens.waitFor(home, ShowPdfFragment.class);
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Needs a dialog other than the earlier one that is a ProgressDialog and no longer
            // showing, which holds after a finished or a failed download.
            return d != before && d instanceof ProgressDialog && !d.isShowing();
        });
    }

    @Test
    public void aBranchsPdfMenuDownloadsAndOpens() throws Exception {
        // The branch at index 1 lists exactly one PDF, named "Speisekarte".
        HomeActivity home = MenuScreens.home(1);
        assertEquals(List.of("Speisekarte"), AppHost.texts(pdfList(home)));

        openFirstPdf(home);
        assertEquals("Speisekarte", ((TextView) AppHost.view(home, R.id.toolbarTitle)).getText().toString());
        assertEquals("Speisekarte", pdfView(home).getText().toString());
        // ISO-8859-1 maps every byte to one char, so the binary PDF survives the conversion to
        // String for the text checks.
        String pdf = new String(Files.readAllBytes(new File(home.getFilesDir(), "PdfFiles/Speisekarte").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Hafen - Speisekarte"));
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndShowsNothing() throws Exception {
        ownServer = Server.start(0, Paths.get(getClass().getResource("/menu-one-branch.json").toURI()));
        HomeActivity home = MenuScreens.home(ownServer);
        assertEquals(List.of("Kaeseliste"), AppHost.texts(pdfList(home)));
        // Nulling the field after the stop keeps teardown from stopping the server a second time.
        ownServer.stop();
        ownServer = null;

        openFirstPdf(home);
        assertEquals("Kaeseliste", ((TextView) AppHost.view(home, R.id.toolbarTitle)).getText().toString());
        // The empty text and the absent file show that a failed download leaves nothing on screen
        // or on disk.
        assertEquals("", pdfView(home).getText().toString());
        assertFalse(new File(home.getFilesDir(), "PdfFiles/Kaeseliste").exists());
    }
}
