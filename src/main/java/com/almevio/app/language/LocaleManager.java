package com.almevio.app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the app language in the default shared preferences (key "language_key") and applies it
 * to a context's resources. Without a stored value the device language is used.
 */
public class LocaleManager {
    private static final String LANGUAGE_KEY = "language_key";

    private final SharedPreferences prefs;

    public LocaleManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Applies the stored language and returns the context to use from now on.
     */
    public Context setLocale(Context context) {
        return updateResources(context, getLanguage());
    }

    /**
     * Stores language and applies it.
     */
    public Context setNewLocale(Context context, String language) {
        persistLanguage(language);
        return updateResources(context, language);
    }

    public String getLanguage() {
        return prefs.getString(LANGUAGE_KEY, Locale.getDefault().getLanguage());
    }

    private void persistLanguage(String language) {
        // commit, not apply: the value must be there for the next read at once.
        prefs.edit().putString(LANGUAGE_KEY, language).commit();
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        // The context's own resources follow too, for callers that ignore the returned context.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
