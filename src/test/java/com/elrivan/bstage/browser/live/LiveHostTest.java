package com.elrivan.bstage.browser.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostIvsFragment;
import com.elrivan.bstage.browser.ui.circle.dialog.CircleLiveRotationDialog;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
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

/** Job 14: a star goes live from the circle create screen, or from her chat room (IVS broadcast stand-in). */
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
    public void hostPreviewsWithTheServersIngestThenGoesLive() {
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
        rotation.getDataBinding().landscapeCard.performClick();
        rotation.getDataBinding().okButton.performClick();
        driver.settle();
        assertTrue(driver.dump(), circle.getLiveHostFragment() instanceof CircleLiveHostIvsFragment);
    }
}
