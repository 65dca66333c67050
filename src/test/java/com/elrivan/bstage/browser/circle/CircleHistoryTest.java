package com.elrivan.bstage.browser.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.callbacks.CircleCallbackDispatcher;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleHistoryActivity;
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter;
import com.elrivan.bstage.browser.ui.circle.CircleHistoryFragment;
import com.elrivan.bstage.browser.ui.circle.CircleHistoryVodFragment;
import com.elrivan.bstage.sdk.core.database.entity.BookMark;
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.service.MediaPlayerService;
import com.google.gson.Gson;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;
import java.nio.charset.StandardCharsets;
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

/** A circle's history and the replay of a finished room. */
@RunWith(RobolectricTestRunner.class)
public class CircleHistoryTest {
    private static StandInServers.Endpoints servers;
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;

    @BeforeClass
    public static void startServers() {
        servers = StandInServers.start();
        servers.applySystemProperties();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /** Opens circle 101's history as the stage page does: its circle item, the stage as the bookmark. */
    static CircleHistoryVodFragment openReplay(AppDriver driver, Application app) throws Exception {
        String origin = servers.getStages().get("aurora");
        try (InputStream in = new URL(origin + "/svc/live-streaming/mapi/v2/circles/101").openStream()) {
            LiveCirclesRoomDataItem circle = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), LiveCirclesRoomDataItem.class);
            CircleActivity.Companion.setBookMarkViewItem(new BookMarkViewItem(new BookMark(null, "Aurora Stage", origin, 0L, 1L, null, null, "aurora", 0)));
            driver.installedFromStore().launch().start(new Intent(app, CircleHistoryActivity.class).putExtra("liveCircleItem", circle));
        }
        assertTrue(driver.dump(), driver.top() instanceof CircleHistoryActivity);
        CircleHistoryFragment history = (CircleHistoryFragment) ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("Aria", history.getBinding().titleText.getText().toString());
        RecyclerView list = history.getBinding().list;
        // the two rooms and the host's three messages
        assertEquals(5, list.getAdapter().getItemCount());
        View replay = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && replay == null; i++) {
            list.scrollToPosition(i);
            driver.settle();
            View card = ((CircleHistoryAdapter.ChatViewHolder) list.findViewHolderForAdapterPosition(i)).getBinding().vodCard;
            if (card.isShown()) replay = card;
        }
        assertNotNull(driver.dump(), replay);
        // the replay card takes a tap (a touch gesture), not a click
        driver.touch(replay);
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleHistoryVodFragment) return (CircleHistoryVodFragment) f;
        }
        return null;
    }

    /** The history lists the rooms and the host's messages; a room's replay opens the player on its stream; back returns to the list. */
    @Test
    public void replayOfFinishedRoomPlays() throws Exception {
        CircleHistoryVodFragment vod = openReplay(driver, app);

        assertNotNull(driver.dump(), vod);
        assertEquals(vod.getHistoryItem().getVideo().getDashPath(), vod.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Aria", vod.getBinding().nameText.getText().toString());

        driver.back();

        assertTrue(driver.top() instanceof CircleHistoryActivity);
        assertNull(vod.getPlayer());
    }

    /** A circle-history link opens the circle's history; scrolling to its end loads the next page, each item once. */
    @Test
    public void historyLinkOpensTheHistory_pagesWithoutDuplicates() throws Exception {
        StandInData data = servers.getData();
        for (int i = 0; i < 20; i++) data.addChat(data.getRooms().get("r2"), data.getUsers().get("h2"), "Rehearsal note " + i, "TEXT", null);
        String origin = URLEncoder.encode(servers.getStages().get("harbor"), "UTF-8");
        driver.installedFromStore().launch().open("bstage://circle-history?stageId=harbor&circleId=102&url=" + origin);
        assertTrue(driver.dump(), driver.top() instanceof CircleHistoryActivity);
        RecyclerView list = driver.top().findViewById(R.id.list);
        assertEquals(20, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(19);
        driver.settle();
        // the room and its host's 21 messages
        Set<String> ids = new HashSet<>();
        for (CircleHistoryItem item : ((CircleHistoryAdapter) list.getAdapter()).getCurrentList()) ids.add(item.getId());
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(22, ids.size());
    }

    /**
     * Background playback: once the replay plays, the player is handed to the bound media
     * service, which posts the host's name in the media channel and runs in the foreground. A
     * stream cannot start playing here (no DASH source, no decoders), so the test hands the
     * replay's player over as the fragment does when it starts playing.
     */
    @Test
    public void playingReplayShowsMediaNotification() throws Exception {
        MediaPlayerService service = playingReplay();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("media_playback_channel", shown.getChannelId());
        assertEquals("Aria", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        MediaPlayerService.Companion.getSharedClient(app).disconnectFromMediaService();
        assertTrue(shadowOf(service).isForegroundStopped());
        // Stopped and unbound, the service is destroyed, as on a phone.
        service.onDestroy();
    }

    /** Back from a playing replay lets the media service go: its binding and its notification. */
    @Test
    public void backFromPlayingReplayLetsTheMediaServiceGo() throws Exception {
        MediaPlayerService service = playingReplay();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        driver.back();

        assertTrue(driver.top() instanceof CircleHistoryActivity);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(service).isForegroundStopped());
        service.onDestroy();
    }

    /** An open replay whose player is handed to the bound media service, as the fragment does when it starts playing. */
    private MediaPlayerService playingReplay() throws Exception {
        CircleHistoryVodFragment vod = openReplay(driver, app);
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        MediaPlayerService.Client client = MediaPlayerService.Companion.getSharedClient(app);
        client.setServiceConnectCallback(new CircleCallbackDispatcher(vod.getPlayer(), vod, 1));
        client.connectToMediaService();
        driver.settle();
        return service;
    }
}
