/*
 * Runs under Robolectric to check library pieces against a live activity. It covers two view
 * bindings from the action sheet package, the typefaces that three app layouts end up with, where
 * TopGravityDrawable paints, and the permission flow of PermissionUtils. The permission test is
 * one scripted sequence whose steps depend on each other, because grants and denials made on the
 * shadow application carry over from step to step. Calls collects each callback as a string, so
 * each step asserts on the newest entry.
 */
package com.almevio.app.AppFonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.almevio.app.R;
import com.almevio.app.Utils.PermissionUtils;
import com.telledor.actionsheets.databinding.ActionSheetBinding;
import com.telledor.actionsheets.databinding.RecyclerviewLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The action sheet bindings, the font views, TopGravityDrawable and PermissionUtils. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private static final String CALL = Manifest.permission.CALL_PHONE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity, already
     * taken through its setup lifecycle.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    @Test
    public void bindingsInflateTheirLayoutsAndFontViewsUseTheAssetFonts() {
        ActionSheetBinding sheet = ActionSheetBinding.inflate(inflater);
        // Checks the layout nesting: the recycler view sits directly inside lineContent.
        assertSame(sheet.lineContent, sheet.myRecyclerview.getParent());
        FrameLayout list = new FrameLayout(activity);
        // With attachToParent true, the inflated root is added to list and becomes child 0.
        RecyclerviewLayoutBinding row = RecyclerviewLayoutBinding.inflate(inflater, list, true);
        assertSame(row.getRoot(), list.getChildAt(0));

        // The expected values are typefaces loaded straight from the asset files; each inflated
        // view must report an equal typeface.
        Typeface ohio = Typeface.createFromAsset(activity.getAssets(), "fonts/OHIO_SCR.TTF");
        Typeface openSans = Typeface.createFromAsset(activity.getAssets(), "OpenSans_Semibold.ttf");
        assertEquals(ohio, font(R.layout.row_menu_list_header, R.id.txtMenuCategoryHeading));
        assertEquals(openSans, font(R.layout.row_attribute_layout, R.id.cbTitle));
        assertEquals(openSans, font(R.layout.dialog_ok, R.id.textview_dialog_title));
    }

    private Typeface font(int layout, int id) {
        // Inflates with no parent, so the view is built but never attached; only its typeface is
        // read.
        return ((TextView) inflater.inflate(layout, null).findViewById(id)).getTypeface();
    }

    @Test
    public void topGravityDrawableDrawsAtTheTopOfTheCanvas() {
        Bitmap icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        TopGravityDrawable drawable = new TopGravityDrawable(activity.getResources(), icon);
        // The bounds cover rows 45 to 54 in the middle of a 100 by 100 canvas, yet the asserts
        // expect the red 10 by 10 icon in rows 0 to 9. Pixel (5,5) must be red, while pixel
        // (5,50), inside the bounds, must stay transparent.
        drawable.setBounds(0, 45, 10, 55);
        Bitmap canvasBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(canvasBitmap));
        assertEquals(Color.RED, canvasBitmap.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, canvasBitmap.getPixel(5, 50));
    }

    @Test
    public void permissionUtilsAsksAndReportsGrantAndDenial() {
        ShadowApplication app = shadowOf(activity.getApplication());
        ShadowActivity shadow = shadowOf(activity);
        PermissionUtils utils = new PermissionUtils(activity);
        Calls calls = new Calls();

        // already granted: reported at once, nothing asked
        app.grantPermissions(CALL);
        // With CALL granted, the callback fires at once and no permission request is recorded.
        utils.validatePermissionCallPhone(calls);
        assertEquals("call granted", calls.last());
        assertNull(shadow.getLastRequestedPermission());

        // missing: asked under its own code; the refusal is reported
        app.denyPermissions(WRITE);
        utils.validatePermissionWriteExternalStorage(calls);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(PermissionUtils.REQ_PERMISSION_WRITE_EXTERNAL_STORAGE, request.requestCode);
        assertEquals(Arrays.asList(WRITE), Arrays.asList(request.requestedPermissions));
        // -1 is PackageManager.PERMISSION_DENIED; 0, used below, is PERMISSION_GRANTED.
        utils.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("write canceled", calls.last());

        // read held, write missing: both asked together, granted once both hold
        app.grantPermissions(READ);
        // READ was just granted and WRITE is still denied from the step above, yet the request
        // lists both, with READ first.
        utils.validateExternalStoragePermissions(calls);
        request = shadow.getLastRequestedPermission();
        assertEquals(PermissionUtils.REQ_PERMISSION_EXTERNAL_STORAGE, request.requestCode);
        assertEquals(Arrays.asList(READ, WRITE), Arrays.asList(request.requestedPermissions));
        // WRITE is granted on the shadow before the result arrives, so both the recorded grants
        // and the results array say granted.
        app.grantPermissions(WRITE);
        utils.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals("storage granted", calls.last());

        // after a refusal the explanation comes first and its OK button asks
        app.denyPermissions(CALL);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CALL, true);
        utils.validatePermissionCallPhone(calls);
        // The last recorded request still has the storage code from the step above, so no new
        // request was made; the rationale dialog appears instead.
        assertEquals(PermissionUtils.REQ_PERMISSION_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestCode);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs queued main-looper work so the request triggered by the button click is recorded
        // before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionUtils.REQ_PERMISSION_CALL_PHONE, shadow.getLastRequestedPermission().requestCode);
        utils.onRequestPermissionsResult(PermissionUtils.REQ_PERMISSION_CALL_PHONE, new String[]{CALL}, new int[]{-1});
        assertEquals("call canceled", calls.last());
    }

    /** Records what PermissionUtils reports. */
    private static class Calls extends ArrayList<String> implements PermissionUtils.CallPhonePermissionsCallback,
            PermissionUtils.WriteExternalStoragePermissionCallback, PermissionUtils.ExternalStoragePermissionsCallback {
        /**
         * Returns null when nothing has been reported yet, so an assert on last() fails cleanly
         * instead of throwing.
         */
        String last() { return isEmpty() ? null : get(size() - 1); }
        public void onCallPhonePermissionGranted() { add("call granted"); }
        public void onCallPhonePermissionCanceled() { add("call canceled"); }
        public void onWriteExternalStoragePermissionGranted() { add("write granted"); }
        public void onWriteExternalStoragePermissionCanceled() { add("write canceled"); }
        public void onExternalStoragePermissionsGranted() { add("storage granted"); }
        public void onExternalStoragePermissionsCanceled() { add("storage canceled"); }
    }
}
