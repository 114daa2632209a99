/*
 * Handles Firebase Cloud Messaging events: each new registration token is saved to a local
 * database and the shared preferences, and incoming messages become a high-priority notification
 * that opens the splash screen. onMessageReceived reads the message text and the promotion flag
 * from the data payload and stores the resulting action in an instance field.
 * sendNotificationWhenDeviceLocked then reads that field when it builds the tap intent. The sound
 * and colour, and on Android 8 and later a notification channel, are set up again each time a
 * notification is posted.
 */
package com.almevio.app.FCM;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.SplashActivity;
import com.almevio.app.database.DBFireBaseAdapter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import takeaway.com.coreframework.Utils.Utility;

public class MyFirebaseMessagingServices extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseIIDService";
    /**
     * Created only in onNewToken, and storeDeviceToken depends on that order.
     */
    DBFireBaseAdapter dbHelper;
    /**
     * Set by onMessageReceived and read by sendNotificationWhenDeviceLocked. A message with an
     * empty data payload keeps the previous value, which starts out empty.
     */
    String action = "";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Utility.showLog(TAG, "here", true);
        dbHelper = new DBFireBaseAdapter(this);
        Utility.showLog(TAG, "Refreshed token received", true);
        saveToken(token);
    }


    private void saveToken(String token) {
        storeDeviceToken(token);
    }

    private void storeDeviceToken(String token) {
        // An existing token is updated and a new one is inserted, so the same token is not added
        // twice; the preferences copy is written in both cases.
        if (dbHelper.ifExists(token)) {
            dbHelper.updateFcmId(token);
        } else {
            dbHelper.addFcmId(token);
        }
        SharedPrefrences.saveToken(token);

    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String message = "";
        if (remoteMessage == null) return;
        SharedPrefrences.init(this);
        Utility.showLog(TAG, "From: " + remoteMessage.getFrom(), true);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Utility.showLog(TAG, "Message data payload: " + remoteMessage.getData().toString(), true);

            String notificationType = remoteMessage.getData().get("notification_type");
            message = remoteMessage.getData().get("message");
            // Only the exact string "1" marks a promotion; a missing flag or any other value gives
            // "order".
            if (remoteMessage.getData().get("isPromotion") != null && remoteMessage.getData().get("isPromotion").equals("1"))
                action = "promotion";
            else
                action = "order";


        }
        // A notification is still posted for an empty data payload, in which case its text is
        // empty.
        if (remoteMessage.getData() != null) {
            sendNotificationWhenDeviceLocked(message);
        }


    }


    @SuppressLint("WrongConstant")
    private void sendNotificationWhenDeviceLocked(String message) {


        PendingIntent pendingIntent;
        NotificationCompat.Builder mBuilder;
        Intent intent = new Intent(this, SplashActivity.class);
        // The chosen action reaches SplashActivity as the DIRECT extra.
        intent.putExtra("DIRECT", action);
        // One request code per notification: the system matches pending intents without their
        // extras, and a one-shot intent opens nothing after its first tap.
        int notificationId = (int) System.currentTimeMillis();
        pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The same pending intent serves a tap on the notification and its Open action, and
        // auto-cancel removes the notification after a tap.
        mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(this.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .addAction(R.drawable.ic_launcher, "Open", pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        try {
            // Builder sound taken from the bundled raw resource; it is what plays before Android
            // 8.
            mBuilder.setSound(Uri.parse("android.resource://"
                    + this.getPackageName() + "/" + R.raw.notification_sound));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The accent colour is applied from Lollipop on, and both branches set the same small
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mBuilder.setColor(this.getBaseContext().getResources()
                    .getColor(R.color.colorPrimary));
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = this.getString(R.string.app_name);
        String Description = this.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            // Once a channel exists, creating it again does not change its importance, sound or
            // vibration, so changes to these settings reach only devices where the channel is new
            // unless CHANNEL_ID changes.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_MAX);
            mChannel.setDescription(Description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // From Android 8 the channel's sound plays, not the builder's.
            mChannel.setSound(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notification_sound), null);
            mNotifyMgr.createNotificationChannel(mChannel);
            mBuilder.setChannelId(CHANNEL_ID);

        }
        // Uses the same clock-based id as the pending intent's request code, so each message gets
        // its own notification and does not replace an earlier one.
        mNotifyMgr.notify(notificationId, mBuilder.build());
    }


}
