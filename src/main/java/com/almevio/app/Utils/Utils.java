package com.almevio.app.Utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: the token headers sent with every request, the privacy policy page, keyboard
 * and date formatting.
 */
public class Utils {

    /**
     * The app's own token key and IV, sent as the TOKENKEY and TOKENIV request headers.
     */
    private static final String TOKEN_KEY = "app-token-key";
    private static final String TOKEN_IV = "app-token-iv";

    /**
     * Filled by MintRoomApplication.onCreate from GET_TOKEN_KEY() and GET_TOKEN_IV().
     */
    public static String TOKENKEY = "";
    public static String TOKENIV = "";

    /**
     * A page shipped in the app's assets, so the WebView needs no outside host.
     */
    public static final String PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html";

    public static String GET_TOKEN_KEY() {
        return TOKEN_KEY;
    }

    public static String GET_TOKEN_IV() {
        return TOKEN_IV;
    }

    /**
     * Hides the soft keyboard of the activity's focused view. Any other context is ignored.
     */
    public static void closeKeyBoard(Context context) {
        if (context instanceof Activity) {
            closeKeyBoard(context, ((Activity) context).getCurrentFocus());
        }
    }

    public static void closeKeyBoard(Context context, View view) {
        if (context == null || view == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads date in the given format (e.g. "dd-MMM-yyyy HH:mm") and writes it as
     * "EEE dd MMM yyyy", keeping the time when the given format has one. Text that does not parse
     * is returned as it is, and null as "".
     */
    public static String getDateInEEEddMMMyyyyFormat(String date, String format) {
        if (TextUtils.isEmpty(date))
            return "";
        Date parsed = parse(date.trim(), format, Locale.ENGLISH);
        if (parsed == null)
            parsed = parse(date.trim(), format, Locale.getDefault());
        if (parsed == null)
            return date;
        String outFormat = format.contains("H") ? "EEE dd MMM yyyy HH:mm" : "EEE dd MMM yyyy";
        return new SimpleDateFormat(outFormat, Locale.getDefault()).format(parsed);
    }

    private static Date parse(String date, String format, Locale locale) {
        try {
            return new SimpleDateFormat(format, locale).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
