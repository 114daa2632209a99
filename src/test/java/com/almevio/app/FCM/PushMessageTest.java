/*
 * Hands remote messages straight to the messaging service, finds the notification it posted in the
 * shadow notification manager by its text, and follows that notification's content intent. tap()
 * replays the saved intent through AppHost.launch, so the splash screen and branch picker run as
 * on a real start, then picks the first branch and starts Home. The tests then check which
 * fragment the message's kind led to. JUnit makes a new instance for each test, so each test gets
 * its own service from the fields.
 */
package com.almevio.app.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.OrdersFragment;
import com.almevio.app.Fragments.ShowOffersFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.SplashActivity;
import com.almevio.app.database.DBFireBaseAdapter;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push message handed to the service, its notification, and the screen its tap opens. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setupService builds the service and runs its onCreate, so onMessageReceived can be called at
     * once without any real delivery.
     */
    private final MyFirebaseMessagingServices service = Robolectric.setupService(MyFirebaseMessagingServices.class);
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds a data-only message: "message" is the text, notification_type is always "1", and
     * isPromotion "1" or "0" decides where the tap should lead, as the tests below check.
     */
    private void receive(String message, String isPromotion) {
        service.onMessageReceived(new RemoteMessage.Builder("4711@fcm.googleapis.com")
                .addData("message", message).addData("notification_type", "1")
                .addData("isPromotion", isPromotion).build());
    }

    private Notification posted(String text) {
        // Scans every posted notification, not just the latest, because some tests post two and
        // need the older one too; the match is on the text extra only, so with equal texts the
        // first one found is returned.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(n.extras.getString(Notification.EXTRA_TEXT))) return n;
        }
        throw new AssertionError("no notification with " + text);
    }

    /** The tap's intent started as the system would, then the first (open) branch picked. */
    private Activity tap(Notification n) {
        // getSavedIntent reads the intent inside the PendingIntent without sending it, so its
        // target can be checked and its extras passed to launch.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The tap's extras are put onto the launcher intent, so SplashActivity starts as if opened
        // from the notification.
        Activity branches = AppHost.launch(intent);
        RecyclerView list = branches.findViewById(R.id.recycler_branches);
        // Takes the first laid-out row, which is the open branch.
        list.getChildAt(0).performClick();
        return AppHost.startNext();
    }

    @Test
    public void promotionShowsNotificationThatOpensOffersAndNews() {
        // A promotion ("1") must post a notification and, once tapped, lead to the offers screen.
        receive("Pizza Diavola is new", "1");
        Notification n = posted("Pizza Diavola is new");
        // the channel that the notification names plays the pinned raw sound
        assertEquals("com.almevio.app:raw/notification_sound", app.getResources().getResourceName(2131820546));
        assertEquals("android.resource://com.almevio.app/2131820546",
                manager.getNotificationChannel(n.getChannelId()).getSound().toString());

        // The fragment check passes as soon as Home starts; waitUntil then runs the looper until
        // the backend's offers answer has filled in the expected text.
        Activity home = tap(n);
        assertTrue(AppHost.screen(home), AppHost.fragment(home) instanceof ShowOffersFragment);
        AppHost.waitUntil(() -> AppHost.texts(home.getWindow().getDecorView()).contains("Cool lockers at Hafen"));
    }

    @Test
    public void orderMessageAfterPromotionOpensOrdersAfterLogin() {
        // A promotion and then an order message: tapping the later one must still lead to orders,
        // so each notification has to keep its own intent.
        receive("Offer of the week", "1");
        receive("Your order is ready", "0");
        Activity home = tap(posted("Your order is ready"));
        // Orders need a logged-in user, so the tap first lands on LoginFragment; logging in with
        // the backend's demo account then continues to OrdersFragment.
        assertTrue(AppHost.screen(home), AppHost.fragment(home) instanceof LoginFragment);
        ((EditText) AppHost.view(home, R.id.edittext_username_login)).setText("demo@lindenhof.example");
        ((EditText) AppHost.view(home, R.id.edittext_password_login)).setText("demo123");
        AppHost.view(home, R.id.button_login).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof OrdersFragment);
        // the older promotion keeps its own action
        assertEquals("promotion", shadowOf(posted("Offer of the week").contentIntent).getSavedIntent().getStringExtra("DIRECT"));
    }

    @Test
    public void eachNotificationOfOneKindOpensTheAppOnItsOwnTap() throws Exception {
        // Two promotions of the same kind with 10 ms of looper time between them; each must still
        // start the app with its own tap.
        receive("Lunch deal", "1");
        AppHost.idleFor(10);
        receive("Dinner deal", "1");
        // send() only records the start in the shadow application, and getNextStartedActivity
        // removes it, so the second assertion reads the second tap's intent, not the first.
        posted("Lunch deal").contentIntent.send();
        assertEquals("promotion", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("DIRECT"));
        posted("Dinner deal").contentIntent.send();
        assertEquals("promotion", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("DIRECT"));
    }

    @Test
    public void newTokenIsStored() {
        // init must come first: the last assertion reads the token back from SharedPrefrences.
        SharedPrefrences.init(app);
        service.onNewToken("token-one");
        service.onNewToken("token-two");
        DBFireBaseAdapter db = new DBFireBaseAdapter(app);
        // The database must return the latest token while still holding the first one, so a new
        // token is expected to add a row rather than overwrite the old one.
        assertEquals("token-two", db.getFCMID());
        assertTrue(db.ifExists("token-one"));
        assertEquals("token-two", SharedPrefrences.getToken());
    }
}
