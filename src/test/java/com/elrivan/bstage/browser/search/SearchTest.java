package com.elrivan.bstage.browser.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.ui.search.SearchActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.database.BrowserDatabase;
import com.elrivan.bstage.sdk.core.database.dao.RecentSearchDao;
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServers;

/** Stage search: from the home's search button to a stage, the query kept as a recent search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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

    /** The house ad is live; a query lists the server's match; tapping it opens that stage and stores the query as a recent search. */
    @Test
    public void searchOpensStage() throws Exception {
        driver.installedFromStore().launch().tap("buttonSearch");
        assertTrue(driver.dump(), driver.top() instanceof SearchActivity);
        assertTrue(driver.find("bannerImg").hasOnClickListeners());

        driver.type("etSearch", "harbor");
        RecyclerView results = (RecyclerView) driver.find("list");
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(driver.dump().contains("\"Blue Harbor\""));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.settle();

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        String domain = servers.getData().getSpaces().get(1).getDomain();
        assertEquals("https://" + domain, shadowOf((WebView) driver.find("webView")).getLastLoadedUrl());
        String[] recent = new String[1];
        off(() -> recent[0] = recents().getRecentSearchAll(Long.MAX_VALUE).get(0).getSearch());
        assertEquals("harbor", recent[0]);
    }

    /** The stored recent searches are listed; delete all, once confirmed, empties the list. */
    @Test
    public void recentSearchesDeleteAll() throws Exception {
        off(() -> recents().insert(new RecentSearch("cosmo", 1L)));
        driver.installedFromStore().launch().tap("buttonSearch");
        assertTrue(driver.dump(), driver.dump().contains("\"cosmo\""));

        driver.tap("buttonDeleteAll").tap("buttonOk");
        assertFalse(driver.dump(), driver.dump().contains("\"cosmo\""));
    }

    private static RecentSearchDao recents() {
        return BrowserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).recentSearchDao();
    }

    /** Room refuses the main thread. */
    private static void off(Runnable step) throws InterruptedException {
        Thread t = new Thread(step);
        t.start();
        t.join();
    }
}
