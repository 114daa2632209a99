package com.almevio.app.language;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Locale;

/**
 * The application, started as a phone starts it, applies the stored language (LocaleManager's
 * "language_key" in the default preferences), replaces "en" with "de" and keeps "it"; the splash
 * sends that language to the server as is.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static SharedPreferences languagePrefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** The splash's two requests, as the stand-in received them. */
    private static void assertSplashAsksIn(String language) {
        AppHost.launch(null);
        assertEquals(language, AppHost.backend().requestLanguage("companyDetails"));
        assertEquals(language, AppHost.backend().requestLanguage("branch/list"));
    }

    @Test
    @Config(qualifiers = "en")
    public void anEnglishPhoneGetsGermanStoredAppliedAndSent() {
        // Robolectric has started MintRoomApplication on an English phone with nothing stored
        assertEquals("de", languagePrefs().getString("language_key", null));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", language(RuntimeEnvironment.getApplication()));
        assertSplashAsksIn("de");
    }

    @Test
    public void aStoredItalianIsAppliedAtTheNextStartKeptAndSentAsIs() throws Exception {
        languagePrefs().edit().putString("language_key", "it").commit();
        // the phone starts the application again as Robolectric did: attach, then onCreate
        Application app = RuntimeEnvironment.getApplication();
        MintRoomApplication restarted = new MintRoomApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ClassParameter.from(Context.class, app.createPackageContext(app.getPackageName(), 0)));
        restarted.onCreate();

        assertEquals("it", languagePrefs().getString("language_key", null));
        assertEquals("it", Locale.getDefault().getLanguage());
        assertEquals("it", language(restarted));
        assertSplashAsksIn("it");
    }
}
