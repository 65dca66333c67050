package com.elrivan.bstage.browser.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amazonaws.ivs.player.Player;
import com.amazonaws.ivs.player.PlayerView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantIvsFragment;
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServers;

/** A fan joins a running live (IVS player). */
@RunWith(RobolectricTestRunner.class)
public class LiveViewerTest {
    private static StandInServers.Endpoints servers;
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

    /** The room entrance the stage page makes before it opens the circle. */
    private static CircleBaseResponseData enter(BookMarkViewItem bookmark, String roomId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(bookmark.getUrl() + "/svc/live-streaming/mapi/v2/circle/rooms/" + roomId + "/entrance").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + bookmark.getAccessToken());
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream())) {
            return new Gson().fromJson(in, CircleBaseResponseData.class);
        }
    }

    /** The host's phone mutes her microphone on the server (PUT live/mute, as CircleLiveHostViewModel sends it). */
    private static void hostMutesAudio(BookMarkViewItem bookmark, String hostId, String roomId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(bookmark.getUrl() + "/svc/live-streaming/mapi/v2/circle/rooms/" + roomId + "/live/mute").openConnection();
        c.setRequestMethod("PUT");
        c.setRequestProperty("Authorization", "Bearer " + servers.getData().tokens(hostId).get("accessToken"));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"liveMute\":[\"AUDIO\"]}".getBytes());
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void fanJoinsTheLiveAndPlaysItsStream() throws Exception {
        // The room's sync documents are read through the "secondary" Firebase app, made from hidden keys.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).stream().noneMatch(a -> a.getName().equals("secondary"))) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder().setProjectId("standin").setApplicationId("1:1:android:1").setApiKey("standin").build(), "secondary");
        }
        driver.installedFromStore().launch();
        BookMarkViewItem bookmark = LiveSteps.signIn(driver, servers, "u1", "harbor");
        CircleBaseResponseData room = enter(bookmark, "r2");
        // what the stage page's circle event starts for a fan of a live room
        CircleActivity.startCircleActivityForResult(driver.top(), bookmark, LiveSteps.stageInfo("u1", "harbor"), room,
            CircleActivity.ModeType.TypeLiveParticipant, 96);
        driver.settle();

        assertTrue(driver.dump(), driver.top() instanceof CircleActivity);
        CircleActivity circle = (CircleActivity) driver.top();
        assertTrue(driver.dump(), circle.getLiveParticipantFragment() instanceof CircleLiveParticipantIvsFragment);
        assertEquals("Harbor live", CircleActivity.getRoomInfo().getTitle());
        // the player (the served IVS player on the stubs/ stand-in of its native part) plays the room's stream
        CircleLiveParticipantIvsFragment viewer = (CircleLiveParticipantIvsFragment) circle.getLiveParticipantFragment();
        PlayerView player = viewer.getViewModel().getPlayerView();
        assertEquals(room.getLives().get(0).getPlaybackUrl(), String.valueOf(player.getMediaUri()));
        assertEquals(Player.State.PLAYING, player.getPlayer().getState());
        assertEquals(Boolean.FALSE, viewer.getViewModel().getHostPaused().getValue());

        // the host mutes her microphone: the room's sync document tells the fan within a second (the mic-off mark)
        assertEquals(View.GONE, circle.findViewById(R.id.iconMicOff).getVisibility());
        hostMutesAudio(bookmark, "h2", "r2");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, circle.findViewById(R.id.iconMicOff).getVisibility());

        // the room's chat is drawn over the video in the dark-mode colours
        RecyclerView chat = circle.findViewById(R.id.containerChat).findViewById(R.id.list);
        RecyclerView.ViewHolder row = chat.getAdapter().createViewHolder(chat, chat.getAdapter().getItemViewType(0));
        chat.getAdapter().bindViewHolder(row, 0);
        assertEquals(circle.getColor(R.color.dark_mode_text_primary_a), ((TextView) row.itemView.findViewById(R.id.textMessage)).getCurrentTextColor());

        // the room info is read again after its 30 s: the room is still live and the same player plays on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        driver.settle();
        assertSame(viewer, circle.getLiveParticipantFragment());
        assertSame(player, viewer.getViewModel().getPlayerView());
        assertEquals(Player.State.PLAYING, player.getPlayer().getState());
    }

    /**
     * A fan enters the chat of a room that is live, and the entrance names no live yet: the room's info turns him to the live,
     * whose stream the live's reception info gives.
     */
    @Test
    public void fanInTheChatOfALiveRoomWithoutLives_joinsTheLive() throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).stream().noneMatch(a -> a.getName().equals("secondary"))) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder().setProjectId("standin").setApplicationId("1:1:android:1").setApiKey("standin").build(), "secondary");
        }
        LiveSteps.phone(driver);
        BookMarkViewItem bookmark = LiveSteps.signIn(driver, servers, "u1", "harbor");
        CircleBaseResponseData room = enter(bookmark, "r2");
        room.setLives(new ArrayList<>());
        CircleActivity.startCircleActivityForResult(driver.top(), bookmark, LiveSteps.stageInfo("u1", "harbor"), room,
            CircleActivity.ModeType.TypeChat, 96);
        driver.settle();

        assertTrue(driver.dump(), driver.top() instanceof CircleActivity);
        CircleActivity circle = (CircleActivity) driver.top();
        assertEquals(servers.getData().getOrigin() + "/cdn/live-r2.m3u8", CircleActivity.getBaseData().getLives().get(0).getPlaybackUrl());
        assertTrue(driver.dump(), circle.getLiveParticipantFragment() instanceof CircleLiveParticipantIvsFragment);
    }

    /** The stage page enters a room that is gone: the server's error code reaches the page's own error dialog. */
    @Test
    public void fanEntersAMissingRoom() {
        driver.installedFromStore().launch();
        LiveSteps.signIn(driver, servers, "u2", "harbor");
        WebViewActivity web = (WebViewActivity) driver.top();
        web.getWebAppInterface().setStageInfo(LiveSteps.stageInfoJson("u2", "harbor"));
        driver.settle();
        web.getWebAppInterface().enterCircle("{\"id\":\"r404\"}");
        driver.settle();
        CircleDialog dialog = (CircleDialog) web.getSupportFragmentManager().findFragmentByTag("dialog_circle");
        assertTrue(driver.dump(), dialog != null);
        assertEquals(web.getString(R.string.p00168), dialog.getTitle());
    }
}
