/*
 * Turns incoming Firebase messages that carry a notification payload into system notifications
 * that open Dashboard when tapped. onMessageReceived first stores the default notification sound
 * in the uri field, which both builders read. On API 26 and later it calls
 * sendNotification_8_1_normal, which registers the high-importance channel "TEST" and posts
 * through Notification.Builder. Older versions use sendNotification with NotificationCompat. Each
 * notification gets a random id from 1000 to 9998, so messages usually stack rather than replace
 * one another. Data-only messages produce just a log line.
 */
package com.welnonex.dsejapp;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Holds the sound set by the latest onMessageReceived; if either send method is called before
     * any message arrives, this is still null.
     */
    private Uri uri ;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


         uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        //Displaying data in log
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        //Calling method to generate notification
        if (remoteMessage.getNotification() != null) {
            // Android 8.0 and later need a notification channel, so those versions take the
            // channel-based path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendNotification_8_1_normal(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            } else {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Only logs the root intent's data; the service does nothing else when its task is
        // removed.
        Log.e(TAG, "onTaskRemoved: "+rootIntent.getData() );

    }


    //This method is only generating push notification
    public void sendNotification( String title, String messageBody) {
        Random rand = new Random();
        // nextInt(8999) returns 0 to 8998, so ids run from 1000 to 9998. A repeated id replaces
        // the earlier notification that carries it.
        int notificationId = rand.nextInt(8999) + 1000;

        Intent intent = new Intent(this, Dashboard.class);
        // Together with NEW_TASK, a tap clears the app's existing task and starts Dashboard as its
        // new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The random id doubles as the request code, so separate notifications get separate
        // PendingIntents. ONE_SHOT lets each one be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId , intent,
                PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.logo);


        // This builder sets no channel id, which is fine because onMessageReceived sends here only
        // below API 26.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setLargeIcon(icon)
                .setColor(getResources().getColor(android.R.color.white))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(uri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    public void sendNotification_8_1_normal(String title, String messageBody) {
        Random rand = new Random();
        int notificationId = rand.nextInt(8999) + 1000;
        NotificationChannel mChannel = null;
        // CANCEL_CURRENT discards any existing PendingIntent with the same request code. This
        // intent carries none of the task flags that sendNotification adds.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId , new Intent(this, Dashboard.class), PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match setChannelId below. Creating a channel that already exists
            // is permitted and does not reset the user's settings for it.
            mChannel = new NotificationChannel("TEST", "hi", NotificationManager.IMPORTANCE_HIGH);
        }
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(uri)
                    .setChannelId("TEST")
                    .setContentIntent(pendingIntent)
                    .build();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel has to exist before notify, otherwise Android 8.0 and later will not
            // display the notification.
            notificationManager.createNotificationChannel(mChannel);
        }
        // Reached only on API 26 and later from onMessageReceived, where all three version checks
        // pass, so mChannel and notification are set.
        notificationManager.notify(notificationId, notification);
    }

}
