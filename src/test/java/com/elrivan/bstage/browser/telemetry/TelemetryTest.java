package com.elrivan.bstage.browser.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.live.host.AuthenticateCallback;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sendbird.live.AuthenticateParams;
import com.sendbird.live.SendbirdLive;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServers;

/** Telemetry: activity logs to the log server, host error logs to the Realtime Database. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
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

    private JsonObject logTo(String to) {
        List<JsonObject> logs;
        // Server threads may still be adding logs, so a copy is taken while holding the list's
        // monitor, and the loop works on that snapshot.
        synchronized (servers.getData().getLogs()) {
            logs = new ArrayList<>(servers.getData().getLogs());
        }
        // Logs without a "to" field are skipped, and the first match wins; for example,
        // logTo("searchBtn") returns the home search button's click. It returns null when nothing
        // matches, which the callers turn into an assertNotNull failure.
        for (JsonObject log : logs) if (log.has("to") && to.equals(log.get("to").getAsString())) return log;
        return null;
    }

    /** A click on the home reaches the log server as SendData, from this run of the app. */
    @Test
    public void homeClickIsLogged() {
        driver.installedFromStore().launch();
        driver.tap("buttonSearch");

        JsonObject click = logTo("searchBtn");
        // The whole log list is the failure message, so a missing click shows what did arrive.
        assertNotNull(String.valueOf(servers.getData().getLogs()), click);
        assertEquals("CLICK", click.get("action").getAsString());
        assertEquals("_app", click.get("spaceId").getAsString());
        assertEquals("app", click.get("service").getAsString());
        assertEquals("prod", click.get("phase").getAsString());
        // Ties the log to this run of the app: "from" must be the session id the log manager holds
        // now.
        assertEquals(ActivityLogManager.instance.getSessionId(), click.get("from").getAsString());
        assertTrue(click.get("ts").getAsLong() > 0);
        assertTrue(click.getAsJsonObject("props").has("section"));
    }

    /** A stage page's log (the private room's notice opened) goes to the stage's origin, its port kept. */
    @Test
    public void stageLogReachesItsStage() {
        // The origin holds ':' and '/' and a port, so it is URL-encoded to survive as the deep
        // link's url parameter.
        driver.installedFromStore().launch().open("bstage://browser?stageId=aurora&url=" + URLEncoder.encode(servers.getStages().get("aurora"), StandardCharsets.UTF_8));
        WebAppInterface bridge = ((WebViewActivity) driver.top()).getWebAppInterface();
        bridge.setAuthToken(new Gson().toJson(servers.getData().tokens("u1")));
        // Stage info sets stageId aurora and the user, which the native screens opened next use.
        bridge.setStageInfo("{\"stageInfo\":{\"stageId\":\"aurora\"},\"user\":{\"id\":\"u1\",\"nickname\":\"Mina\"}}");
        bridge.openPrivateMessage("{\"circleId\":\"101\"}");
        // The tap on the private room's notice sends the goFullNotice log checked below.
        driver.settle().tap("layoutGroupNotice");

        assertNotNull(String.valueOf(servers.getData().getLogs()), logTo("goFullNotice"));
    }

    /** A failed Sendbird Live sign-in of a host (before its init) is written under liveHost/<device log id>/authenticate. */
    @Test
    public void hostErrorGoesToRealtimeDatabase() {
        CircleLiveHostViewModel viewModel = new CircleLiveHostViewModel();
        // SendbirdLive is never initialised here, so authentication fails and the callback reports
        // the error through the view model.
        SendbirdLive.authenticate(new AuthenticateParams("h1", "token"), new AuthenticateCallback(viewModel));
        // Lets the callback's posted work, including the database write, run.
        driver.settle();

        Map<String, Object> written = null;
        // Keys are database paths; the entry under liveHost with an authenticate segment is the
        // error record, and a later match would replace an earlier one.
        for (Map.Entry<String, Object> e : FirebaseDatabase.getInstance().values.entrySet()) {
            if (e.getKey().startsWith("/liveHost/") && e.getKey().contains("/authenticate/")) written = (Map<String, Object>) e.getValue();
        }
        // The written keys are the failure message, showing where anything did land.
        assertNotNull(FirebaseDatabase.getInstance().values.keySet().toString(), written);
        assertTrue(String.valueOf(written.get("error")).contains("not initialized"));
        assertTrue(written.containsKey("stageId"));
        // The same failure also marks the view model's liveFailed as true.
        assertEquals(Boolean.TRUE, viewModel.liveFailed.getValue());
    }
}
