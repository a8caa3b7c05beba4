package com.welnonex.dsejapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 14 and 15, through the real Firebase libraries and the services Robolectric creates. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {
    @Before
    public void startFirebaseAsTheDeviceDoes() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.welnonex.dsejapp.firebaseinitprovider");
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void job14_pushMessagePostsANotificationThatOpensDashboard() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "School closed");
        message.putString("gcm.n.body", "No classes on Monday");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("TEST", notification.getChannelId());
        assertEquals("School closed", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("No classes on Monday", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Dashboard.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void job15_tokenRefreshLogsTheToken() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseIIDService");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.startsWith("Refreshed token: "));
    }
}
