/*
 * Drives the app's start and home screen under Robolectric through AppDriver, against servers that
 * StandInServers starts once for the whole class. Those servers are started and their system
 * properties applied before any test. Each test then builds a fresh AppDriver, which replaces the
 * process exit with an AppExit, and tearDown gives the exit back. A test marks the install source
 * if it needs to, launches the app and lets the driver settle. It then checks the top activity,
 * views found by id, the latest toast and the intents that left the app.
 */
package com.elrivan.bstage.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.sdk.core.database.BrowserDatabase;
import com.elrivan.bstage.sdk.core.database.entity.BookMark;
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInServers;

/**
 * The start and the home: the launcher behind the install-source check, against the stand-in
 * servers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static StandInServers.Endpoints servers;
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;

    @BeforeClass
    public static void startServers() {
        servers = StandInServers.start();
        // The properties are applied before any driver launches, so they are in place when the app
        // starts.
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
        // close clears the security manager that the driver set, so the next test's driver starts
        // from the process's own exit.
        driver.close();
    }

    /** A store install starts on the home: My Stage, then the server's banner, card and list sections. */
    @Test
    public void storeInstallShowsHome() {
        // The store mark has to come before launch, because a start without it is refused, as
        // sideloadedStartIsRefused shows.
        driver.installedFromStore().launch();

        assertNull(driver.exit);
        assertTrue(driver.top() instanceof MainActivity);
        RecyclerView home = (RecyclerView) driver.find("mainList");
        // One My Stage row plus the three sections from the server.
        assertEquals(1 + 3, home.getAdapter().getItemCount());
        List<String> types = new ArrayList<>();
        for (MainViewItem section : ((MainActivity) driver.top()).getMainListAdapter().getItems()) types.add(section.getType());
        assertEquals(Arrays.asList("banner", "card", "list"), types);
        assertTrue(driver.dump().contains("\"Featured\""));
    }

    /** A sideloaded install shows p00347, opens the store and ends the process. */
    @Test
    public void sideloadedStartIsRefused() {
        // Without the store mark the install-source check refuses the start.
        driver.launch();

        assertNotNull(driver.exit);
        // The process ended with status 0, which the driver kept as an AppExit.
        assertEquals(0, driver.exit.status);
        assertEquals(app.getString(R.string.p00347), ShadowToast.getTextOfLatestToast());
        Intent store = null;
        // Intents started after the exit are recorded in leftApp, not started, so the store intent
        // is looked for there; the last ACTION_VIEW found is kept.
        for (Intent left : driver.leftApp) if (Intent.ACTION_VIEW.equals(left.getAction())) store = left;
        assertNotNull(store);
        assertTrue(store.getData().toString().contains(app.getPackageName()));
    }

    /** My Stage lists the bookmarks stored in Room, then its add entry. */
    @Test
    public void myStageShowsStoredBookmarks() throws Exception {
        Map.Entry<String, String> stage = servers.getStages().entrySet().iterator().next();
        // The two bookmarks are stored under the server's first stage, the second with "/b" and
        // "b" added to its values.
        Thread insert = new Thread(() -> {
            BrowserDatabase db = BrowserDatabase.Companion.getDatabase(app);
            db.bookMarkDao().insert(new BookMark(null, "First", stage.getValue(), 0L, 1L, null, null, stage.getKey(), 0));
            db.bookMarkDao().insert(new BookMark(null, "Second", stage.getValue() + "/b", 0L, 2L, null, null, stage.getKey() + "b", 1));
        });
        insert.start();
        // join waits for both inserts, so the rows are stored before the home screen reads them.
        insert.join();

        driver.installedFromStore().launch();

        RecyclerView myStage = (RecyclerView) driver.find("listMyStage");
        // Two stored bookmarks plus the add entry.
        assertEquals(2 + 1, myStage.getAdapter().getItemCount());
    }
}
