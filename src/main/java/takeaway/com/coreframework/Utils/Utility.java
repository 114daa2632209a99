package takeaway.com.coreframework.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Small helpers shared by the screens: logging, short messages, an alert with one button,
 * hiding the keyboard, and the checks of form fields.
 */
public class Utility {

    /**
     * Writes msg to the debug log under tag when isShow is true.
     */
    public static void showLog(String tag, String msg, boolean isShow) {
        if (isShow) {
            Log.d(tag, "" + msg);
        }
    }

    /**
     * Shows msg briefly over the screen that view belongs to.
     */
    public static void showSnackbar(View view, String msg) {
        if (view == null) {
            return;
        }
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows msg in a dialog with one OK button; the button calls listener.
     */
    public static void showAlertBox(Context context, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives text with its first letter in upper case, for example "pizza" gives "Pizza". Null
     * gives "".
     */
    public static String upperStringConverter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * A phone number: an optional leading + and 6 to 15 digits, spaces allowed between them.
     */
    public static boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        String digits = mobile.trim().replace(" ", "");
        return digits.matches("\\+?[0-9]{6,15}");
    }

    /**
     * A card expiry month: a number from 1 to 12, "01" to "09" included.
     */
    public static boolean isValidMonth(String month) {
        try {
            int value = Integer.parseInt(month.trim());
            return value >= 1 && value <= 12;
        } catch (Exception e) {
            return false;
        }
    }
}
