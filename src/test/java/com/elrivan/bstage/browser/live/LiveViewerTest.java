package com.elrivan.bstage.browser.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantIvsFragment;
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.StandInServers;

/** Job 15: a fan joins a running live (IVS player). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowIvsPlayer.class)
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

    @Test
    public void fanJoinsTheLiveAndPlaysItsStream() throws Exception {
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
        // the player plays the room's stream
        assertEquals(room.getLives().get(0).getPlaybackUrl(), ShadowIvsPlayer.loaded.get(ShadowIvsPlayer.loaded.size() - 1));

        // the room's chat is drawn over the video in the dark-mode colours
        RecyclerView chat = circle.findViewById(R.id.containerChat).findViewById(R.id.list);
        RecyclerView.ViewHolder row = chat.getAdapter().createViewHolder(chat, chat.getAdapter().getItemViewType(0));
        chat.getAdapter().bindViewHolder(row, 0);
        assertEquals(circle.getColor(R.color.dark_mode_text_primary_a), ((TextView) row.itemView.findViewById(R.id.textMessage)).getCurrentTextColor());

        // the room info is read again after its 30 s: the room is still live and the same player plays on
        Object viewer = circle.getLiveParticipantFragment();
        int loads = ShadowIvsPlayer.loaded.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        driver.settle();
        assertSame(viewer, circle.getLiveParticipantFragment());
        assertEquals(loads, ShadowIvsPlayer.loaded.size());
    }
}
