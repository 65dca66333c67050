package com.elrivan.bstage.browser.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ivs.Normal2IvsRTMPManager;
import com.elrivan.bstage.browser.live.HealthCheckType;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostIvsFragment;
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostSBFragment;
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantSBFragment;
import com.elrivan.bstage.browser.ui.circle.dialog.CircleLiveRotationDialog;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.sendbird.live.LiveEvent;
import com.sendbird.live.LiveEventState;
import java.time.Duration;
import com.pedro.library.view.GlStreamInterface;
import java.util.Collections;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInData;
import stubs.server.StandInServers;

/** A star goes live from the circle create screen (IVS broadcast or Sendbird Live stand-in), or from her chat room. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostTest {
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

    @Test
    public void hostPreviewsWithTheServersIngestThenGoesLive() throws Exception {
        LiveSteps.openCreate(driver, servers, "h1", "aurora", "101");
        driver.tap("cardviewLive").type("etTitle", "Live now");
        assertTrue(!driver.find("buttonCircleStart").isEnabled());
        driver.tap("cardviewVideoPortrait").tap("buttonCircleStart");

        assertTrue(driver.dump(), driver.top() instanceof CircleActivity);
        CircleActivity circle = (CircleActivity) driver.top();
        assertTrue(driver.dump(), circle.getLiveHostFragment() instanceof CircleLiveHostIvsFragment);
        CircleLiveHostIvsFragment host = (CircleLiveHostIvsFragment) circle.getLiveHostFragment();
        // the preview takes the ingest of the server's live-prepare
        assertEquals("rtmps://127.0.0.1/app", host.getMViewModel().getIvsUrlBase());
        assertTrue(host.getMViewModel().getIvsKey().startsWith("sk"));
        // the portrait live's camera pipeline: 720x1280 to the encoder, marked portrait
        GlStreamInterface pipeline = ((Normal2IvsRTMPManager) host.getIvsManager()).getCamera().c;
        assertEquals(720, pipeline.Q);
        assertEquals(1280, pipeline.R);
        assertTrue(pipeline.U);

        // start: the room is created with the create screen's choices and goes live once the broadcast connects
        driver.tap("buttonCircleStart");
        StandInData.Room room = null;
        for (StandInData.Room r : servers.getData().getRooms().values()) if (r.getTitle().equals("Live now")) room = r;
        assertTrue("no room created\n" + driver.dump(), room != null);
        assertEquals("LIVE", room.getMode());
        assertEquals("PORTRAIT", room.getLiveScreenOrientationType());
        assertEquals(room.getId(), CircleActivity.getRoomInfo().getId());
        assertTrue("the room did not go live", room.getLive());
        assertEquals(Collections.emptyList(), room.getLiveMute());

        // the microphone button mutes the host on the server, and a second tap unmutes
        driver.tap("buttonAudio");
        assertEquals(Collections.singletonList("AUDIO"), room.getLiveMute());
        driver.tap("buttonAudio");
        assertEquals(Collections.emptyList(), room.getLiveMute());
        // the preview's network check (5 s) found the broadcast healthy: no network-failed dialog, no start button over the live
        assertNull(host.getChildFragmentManager().findFragmentByTag("dialog_circle"));
        assertEquals(View.GONE, driver.find("buttonCircleStart").getVisibility());
        // and logged it to the stage
        String logs;
        synchronized (servers.getData().getLogs()) {
            logs = servers.getData().getLogs().toString();
        }
        assertTrue(logs, logs.contains("\"to\":\"networkStableSection\""));
        // the live's running time shows, and counts on at the live timer's next run (5 s)
        assertEquals(View.VISIBLE, driver.find("layoutBottomLiveDuration").getVisibility());
        String time = ((TextView) driver.find("textLiveDuration")).getText().toString();
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        waitForNetworkCheck();
        assertNotEquals(time, ((TextView) driver.find("textLiveDuration")).getText().toString());
    }

    /** Noel's circle goes live on Sendbird Live: his event is made, entered, streamed and started; Jun watches it. */
    @Test
    public void sendbirdHostStartsHisEventAndAFanWatchesIt() {
        LiveSteps.openCreate(driver, servers, "h2", "dawn", "105");
        driver.tap("cardviewLive").type("etTitle", "Studio live").tap("cardviewVideoPortrait").tap("buttonCircleStart");
        CircleActivity circle = (CircleActivity) driver.top();
        assertTrue(driver.dump(), circle.getLiveHostFragment() instanceof CircleLiveHostSBFragment);
        // the network check (5 s) of the streaming event finds the link healthy: Start shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        driver.settle();
        assertEquals(View.VISIBLE, driver.find("buttonCircleStart").getVisibility());
        LiveEvent event = circle.getLiveHostFragment().getViewModel().liveEvent;
        assertEquals("h2", event.getHosts().get(0).getHostId());

        driver.tap("buttonCircleStart");
        assertEquals(LiveEventState.ONGOING, event.getState());
        StandInData.Room room = null;
        for (StandInData.Room r : servers.getData().getRooms().values()) if (r.getTitle().equals("Studio live")) room = r;
        assertTrue("no room created\n" + driver.dump(), room != null && room.getLive());
        assertEquals(event.getLiveEventId(), servers.getData().liveOf(room).getEventId());
        assertEquals(View.GONE, driver.find("buttonCircleStart").getVisibility());
        driver.tap("buttonAudio");
        assertFalse(event.getHosts().get(0).isAudioOn());

        // Jun, on his phone, enters the live from the stage page: he gets Noel's event, then leaves it
        AppDriver jun = new AppDriver();
        try {
            jun.installedFromStore().launch();
            LiveSteps.signIn(jun, servers, "u2", "dawn");
            WebViewActivity web = (WebViewActivity) jun.top();
            web.getWebAppInterface().setStageInfo(LiveSteps.stageInfoJson("u2", "dawn"));
            jun.settle();
            web.getWebAppInterface().enterCircle("{\"id\":\"" + room.getId() + "\"}");
            jun.settle();
            CircleLiveParticipantSBFragment viewer = (CircleLiveParticipantSBFragment) ((CircleActivity) jun.top()).getLiveParticipantFragment();
            assertSame(event, viewer.getViewModel().getLiveEvent());
            assertEquals(1, event.getParticipantCountInfo().getParticipantCount());
            jun.back();
            assertEquals(0, event.getParticipantCountInfo().getParticipantCount());
        } finally {
            jun.close();
        }
    }

    /** The preview's network check fails offline; back online, its retry gives a running preview and a new check, which passes. */
    @Test
    public void failedNetworkCheckRetriesThePreview() throws Exception {
        LiveSteps.openCreate(driver, servers, "h1", "aurora", "101");
        driver.tap("cardviewLive").type("etTitle", "Retry live").tap("cardviewVideoPortrait");
        // the phone loses its network as the preview opens
        driver.find("buttonCircleStart").performClick();
        LiveSteps.wifi(false);
        waitForNetworkCheck();
        CircleLiveHostIvsFragment host = (CircleLiveHostIvsFragment) ((CircleActivity) driver.top()).getLiveHostFragment();
        LiveSteps.wifi(true);
        // "Network connection failed": its retry
        LiveSteps.confirm(driver, host.getChildFragmentManager(), "dialog_circle");
        waitForNetworkCheck();
        assertTrue("no running preview", host.getIvsManager() != null && host.getIvsManager().getRunning() && host.getPreviewStarted());
        assertEquals(HealthCheckType.GREEN, host.getHealthType());
        assertNull(host.getChildFragmentManager().findFragmentByTag("dialog_circle"));
        assertEquals(View.VISIBLE, driver.find("buttonCircleStart").getVisibility());
    }

    /** The network check runs for 5 s of the phone's clock (a timer thread). */
    private void waitForNetworkCheck() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 6500; System.currentTimeMillis() < end; Thread.sleep(100)) driver.settle();
    }

    /** The host of a chat room turns it live: a rotation, the camera's permission, then the live preview. */
    @Test
    public void chatRoomHostTurnsLive() {
        LiveSteps.phone(driver);
        LiveSteps.signIn(driver, servers, "h1", "aurora");
        WebViewActivity web = (WebViewActivity) driver.top();
        web.getWebAppInterface().setStageInfo(LiveSteps.stageInfoJson("h1", "aurora"));
        driver.settle();
        web.getWebAppInterface().enterCircle("{\"id\":\"r1\"}");
        driver.settle().tap("layoutModeChange");
        CircleActivity circle = (CircleActivity) driver.top();
        CircleLiveRotationDialog rotation = (CircleLiveRotationDialog) LiveSteps.fm(driver).findFragmentById(R.id.containerTop)
            .getChildFragmentManager().findFragmentByTag("dialog_video");
        // OK waits for a choice
        assertTrue(!rotation.getDataBinding().okButton.isEnabled());
        rotation.getDataBinding().landscapeCard.performClick();
        rotation.getDataBinding().okButton.performClick();
        driver.settle();
        assertTrue(driver.dump(), circle.getLiveHostFragment() instanceof CircleLiveHostIvsFragment);
    }
}
