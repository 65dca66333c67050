package com.elrivan.bstage.browser.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import stubs.server.StandInServers;

/** The stand-in servers and the phone for the stage web view tests; a stage opened by a deep link. */
abstract class WebTestBase {
    static StandInServers.Endpoints servers;
    AppDriver driver;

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

    /** Starts the app, opens the stage by its deep link and returns the bridge the page calls (window.AppBstage). */
    WebAppInterface openStage(String origin) {
        driver.installedFromStore().launch().open("bstage://browser?stageId=aurora&url=" + origin);
        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        WebView web = (WebView) driver.find("webView");
        assertEquals(origin, shadowOf(web).getLastLoadedUrl());
        return (WebAppInterface) shadowOf(web).getJavascriptInterface(WebAppInterface.NAME);
    }

    /** The last script the app ran on the page (its answer events). */
    String lastScript() {
        return shadowOf((WebView) driver.find("webView")).getLastEvaluatedJavascript();
    }
}
