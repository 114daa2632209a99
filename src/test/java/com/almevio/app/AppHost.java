package com.almevio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.Views.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Server;

/**
 * The host's part for the start command and the tests: starts the stand-in backend, points the
 * app at it (api.base.url), launches activities as a phone's launcher does, lets the main looper
 * run while the app's requests are answered, and reads the screen.
 */
public final class AppHost {
    private static Server server;

    private AppHost() {
    }

    /** The stand-in backend of this test JVM, started on a free port on first use. */
    public static Server backend() {
        if (server == null) {
            server = Server.start(0);
        }
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (the app's answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper, e.g. the splash time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches SplashActivity as the launcher does and returns the activity it opens. */
    public static Activity launch(Intent extras) {
        backend();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        idleFor(3000);
        return startNext();
    }

    /**
     * Launches SplashActivity against another stand-in (Server.start(0, path) with a test's data
     * file); the app keeps talking to it until backend() is called again.
     */
    public static Activity launch(Server other, Intent extras) {
        Server shared = backend();
        server = other;
        try {
            return launch(extras);
        } finally {
            server = shared;
        }
    }

    /**
     * Launches the app, taps the branch at this place of the picker (0 Altstadt, 1 Hafen) and
     * returns Home once the branch's details have arrived.
     */
    public static HomeActivity home(int branch) {
        RecyclerView list = launch(null).findViewById(R.id.recycler_branches);
        list.findViewHolderForAdapterPosition(branch).itemView.findViewById(R.id.relative_layout_branch).performClick();
        HomeActivity home = (HomeActivity) startNext();
        waitUntil(() -> ((MintRoomApplication) home.getApplication()).getBranchesViewVO() != null);
        return home;
    }

    /** Starts the activity that the app asked for last, as the system would. */
    public static Activity startNext() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment shown in Home's content frame, or null. */
    public static Fragment fragment(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
    }

    /**
     * A view of the screen on top: looked up in the top fragment's view (the screens below keep
     * theirs, with the same ids), else in the activity (its toolbar and drawer).
     */
    public static <T extends View> T view(Activity activity, int id) {
        Fragment top = fragment(activity);
        T view = top == null || top.getView() == null ? null : top.getView().findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** What a person sees: the activity, the fragment on top, its visible texts (else the window's). */
    public static String screen(Activity activity) {
        Fragment fragment = fragment(activity);
        View shown = fragment == null || fragment.getView() == null ? activity.getWindow().getDecorView() : fragment.getView();
        return "activity: " + activity.getClass().getSimpleName()
                + "\nfragment: " + (fragment == null ? "-" : fragment.getClass().getSimpleName())
                + "\ntexts: " + texts(shown);
    }
}
