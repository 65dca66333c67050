/*
 * Exercises BmfFirebaseMessagingService under Robolectric by calling onMessageReceived or
 * onNewToken on a separate thread, as FCM would, then checking the outcome. Results are read from
 * the shadow NotificationManager, the app preferences, the bookmark database and the data the
 * StandInServers record. The servers start once for the whole class, while each test gets a fresh
 * AppDriver and service instance, and the driver is closed after each test.
 */
package com.elrivan.bstage.browser.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.GlobalConfig;
import com.elrivan.bstage.browser.service.BmfFirebaseMessagingService;
import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.sdk.core.database.BrowserDatabase;
import com.elrivan.bstage.sdk.core.database.entity.BookMark;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInData;
import stubs.server.StandInServers;

/** Push notifications: a chat message shown as a conversation, a new token registered per stage. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static StandInServers.Endpoints servers;
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;
    private BmfFirebaseMessagingService service;

    @BeforeClass
    public static void startServers() {
        servers = StandInServers.start();
        // Runs in @BeforeClass, so the properties are set before any setUp builds the service.
        servers.applySystemProperties();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        driver = new AppDriver();
        // Robolectric creates the service and drives it through onCreate before the test uses it.
        service = Robolectric.setupService(BmfFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /** FCM calls the service on a worker thread of its own. */
    private void deliver(Runnable call) throws InterruptedException {
        Thread t = new Thread(call);
        t.start();
        // join blocks until the call finishes, so the assertions see its effects; an exception
        // thrown inside the thread does not reach the test through join.
        t.join();
    }

    /** A private message becomes a conversation notification on the app's channel that opens MainActivity with its url. */
    @Test
    public void chatMessageIsNotified() throws Exception {
        String url = "bstage://circle-history?stageId=aurora&circleId=101";
        Map<String, String> data = new HashMap<>();
        data.put("url", url);
        data.put("stageId", "aurora");
        data.put("notificationId", "n7");
        data.put("pushId", "p7");
        data.put("eventType", "OFFLINE_ROOM_CHAT_MESSAGE");
        data.put("senderUserId", "h1");
        data.put("senderName", "Aria");
        // The image URL is built from the servers' files base, so the address points at the
        // running test servers.
        data.put("senderProfileImage", servers.getFilesBase() + "static/h1.png");
        data.put("circleId", "101");
        data.put("notificationTitle", "Aria");
        data.put("notificationBody", "Good morning from Aria");
        // A data-only message with no notification payload, so every field reaches the service
        // through getData.
        RemoteMessage message = new RemoteMessage.Builder("bstage@fcm.googleapis.com").setData(data).build();

        deliver(() -> service.onMessageReceived(message));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Polls at most five settle rounds and stops as soon as a notification exists, since
        // posting may finish after onMessageReceived returns.
        for (int i = 0; i < 5 && shadowOf(manager).getAllNotifications().isEmpty(); i++) driver.settle();

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id_new), n.getChannelId());
        // The shortcut id is stageId followed by senderUserId, so "aurora" and "h1" give
        // "aurorah1".
        assertEquals("aurora" + "h1", n.getShortcutId());
        // Reads back the Intent wrapped inside the notification's PendingIntent.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(url, open.getStringExtra("url"));
        assertEquals("n7", open.getStringExtra("notificationId"));
    }

    /** A private message from a sender without a profile image is notified all the same. */
    @Test
    public void chatMessageWithoutProfileImageIsNotified() throws Exception {
        // Leaves out senderProfileImage, notificationTitle, notificationId and pushId.
        Map<String, String> data = new HashMap<>();
        data.put("url", "bstage://circle-history?stageId=aurora&circleId=102");
        data.put("stageId", "aurora");
        data.put("eventType", "OFFLINE_ROOM_CHAT_MESSAGE");
        data.put("senderUserId", "h2");
        data.put("senderName", "Bo");
        data.put("circleId", "102");
        data.put("notificationBody", "Hello from Bo");
        RemoteMessage message = new RemoteMessage.Builder("bstage@fcm.googleapis.com").setData(data).build();

        deliver(() -> service.onMessageReceived(message));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (int i = 0; i < 5 && shadowOf(manager).getAllNotifications().isEmpty(); i++) driver.settle();

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("aurora" + "h2", posted.get(0).getShortcutId());
    }

    /** A new token is stored and connected on every bookmarked stage; an expired login is refreshed first. */
    @Test
    public void newTokenIsConnectedPerStage() throws Exception {
        StandInData data = servers.getData();
        // The negative lifetime issues an access token for u2 that has already expired, while 3600
        // gives a valid one.
        String expired = data.issue("u2", "access", -60, Map.of());
        // Needs at least two stage entries; each key is stored as the bookmark's stage id and each
        // value as its second string field.
        Map.Entry<String, String>[] stages = servers.getStages().entrySet().toArray(new Map.Entry[0]);
        deliver(() -> {
            BrowserDatabase db = BrowserDatabase.Companion.getDatabase(app);
            // Clearing first leaves exactly these two bookmarks, so registration touches only u1
            // and u2.
            db.clearAllTables();
            db.bookMarkDao().insert(new BookMark(null, "A", stages[0].getValue(), 0L, 1L,
                data.issue("u1", "access", 3600, Map.of()), data.issue("u1", "refresh", 3600, Map.of()), stages[0].getKey(), 0));
            // Stage B pairs the expired access token with a valid refresh token, so it can only be
            // registered after a refresh.
            db.bookMarkDao().insert(new BookMark(null, "B", stages[1].getValue(), 0L, 2L,
                expired, data.issue("u2", "refresh", 3600, Map.of()), stages[1].getKey(), 1));
        });

        deliver(() -> service.onNewToken("token-9"));
        // Lets the asynchronous registration and refresh work finish before checking.
        driver.settle();

        assertEquals("token-9", GlobalConfig.Prefs.INSTANCE.getFcmToken(app));
        // Devices are keyed as user id, colon, token; the failure message prints every registered
        // key.
        assertTrue(data.getPushDevices().keySet().toString(), data.getPushDevices().containsKey("u1:token-9"));
        assertTrue(data.getPushDevices().keySet().toString(), data.getPushDevices().containsKey("u2:token-9"));
        // The sent token is recorded only once registration has gone through.
        assertEquals("token-9", GlobalConfig.Prefs.INSTANCE.getSendedFcmToken(app));
        // A one-element array lets the lambda hand its result back, since a lambda cannot assign a
        // local variable.
        String[] refreshed = new String[1];
        deliver(() -> refreshed[0] = BrowserDatabase.Companion.getDatabase(app).bookMarkDao().getBookMark(stages[1].getKey()).getAccessToken());
        // A changed access token for stage B shows the expired login was refreshed.
        assertNotEquals(expired, refreshed[0]);
    }
}
