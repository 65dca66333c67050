/*
 * Runs local test servers once for the class and applies their system properties, then gives each
 * test a fresh AppDriver that launches the app as if installed from the store and opens one link.
 * Each test checks which activity ends on top. For links that reach a stage, it also checks the
 * URL the WebView last loaded and the stage id of the WebViewActivity's bookmark item. The driver
 * is closed after each test, and the servers are stopped after the last one.
 */
package com.elrivan.bstage.browser.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.ui.main.DeepLinkActivity;
import com.elrivan.bstage.browser.ui.main.my.MyActivity;
import com.elrivan.bstage.browser.ui.search.SearchActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServers;

/** Deep links: bstage:// links from other apps routed through DeepLinkActivity and the home. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static StandInServers.Endpoints servers;
    private AppDriver driver;

    @BeforeClass
    public static void startServers() {
        // The servers start, and their system properties are set, before setUp creates any
        // AppDriver, so every launch in this class comes after them.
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

    /** bstage://browser with a stage opens that stage in the web view over the home. */
    @Test
    public void browserLinkOpensStage() {
        String domain = servers.getData().getSpaces().get(0).getDomain();
        driver.installedFromStore().launch().open("bstage://browser?stageId=aurora&url=" + domain);

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        assertEquals("https://" + domain, shadowOf((WebView) driver.find("webView")).getLastLoadedUrl());
        // The stage id is expected to come from the link's stageId parameter ("aurora") and not
        // from the URL.
        assertEquals("aurora", ((WebViewActivity) driver.top()).getBookMarkViewItem().getStageId());
    }

    /** An app link (a verified https link to a stage) opens that page of its stage. */
    @Test
    public void appLinkOpensItsPage() {
        // The second space's domain, with a path appended. The link has no stageId, yet "harbor"
        // is expected below, so the stage must be resolved from the domain.
        String link = "https://" + servers.getData().getSpaces().get(1).getDomain() + "/posts/7";
        // setClass targets DeepLinkActivity directly, so delivery does not depend on intent-filter
        // resolution or link verification.
        Intent appLink = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        driver.installedFromStore().launch().open(appLink);

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        assertEquals(link, shadowOf((WebView) driver.find("webView")).getLastLoadedUrl());
        assertEquals("harbor", ((WebViewActivity) driver.top()).getBookMarkViewItem().getStageId());
    }

    /** bstage://search opens the search screen. */
    @Test
    public void searchLinkOpensSearch() {
        // Only the top activity is checked; the link carries no parameters.
        driver.installedFromStore().launch().open("bstage://search");

        assertTrue(driver.dump(), driver.top() instanceof SearchActivity);
    }

    /** bstage://my opens the My page. */
    @Test
    public void myLinkOpensMyPage() {
        driver.installedFromStore().launch().open("bstage://my");

        assertTrue(driver.dump(), driver.top() instanceof MyActivity);
    }
}
