package com.elrivan.bstage.browser.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.GlobalConfig;
import com.elrivan.bstage.browser.ui.dialog.NormalDialogActivity;
import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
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

/** The app config at the start: the update prompts and the home popup. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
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
        servers.getData().setAppVersion("16.10.0");
        servers.getData().setMinAppVersion("1.0.0");
        driver.close();
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /**
     * A newer server version offers the update over the home; "later" returns to the home and
     * keeps it from coming back for a day. The home popup shows the server's banners.
     */
    @Test
    public void newerVersionOffersUpdate() {
        servers.getData().setAppVersion("16.11.0");

        driver.installedFromStore().launch();

        assertTrue(driver.dump(), driver.top() instanceof NormalDialogActivity);
        assertEquals(app.getString(R.string.p00061), text("textInfo"));
        driver.tap("buttonCancel");
        assertTrue(driver.top() instanceof MainActivity);
        assertTrue(GlobalConfig.Prefs.INSTANCE.getLastShowUpdateTime(app) > 0);
        assertNotNull(((MainActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("dialog_tutorial"));
    }

    /** The home popup's "not today" button closes it and keeps it away for the day. */
    @Test
    public void homePopupNotTodayKeepsItAway() {
        driver.installedFromStore().launch().tap("buttonNeverView");

        assertNull(((MainActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("dialog_tutorial"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date()),
                GlobalConfig.Prefs.INSTANCE.getShowHomeTutorialDate(app));
    }

    /** Below the server's minimum version the update is forced: OK opens the store and closes the app. */
    @Test
    public void olderThanMinimumMustUpdate() {
        servers.getData().setMinAppVersion("17.0.0");

        driver.installedFromStore().launch();

        assertTrue(driver.dump(), driver.top() instanceof NormalDialogActivity);
        assertEquals(app.getString(R.string.p00057), text("textInfo"));
        driver.tap("buttonOk");
        assertNull(driver.top());
        Intent store = driver.leftApp.get(driver.leftApp.size() - 1);
        assertTrue(store.getData().toString().contains(app.getPackageName()));
    }

    /** The page asks the browser to check the version: a minimum raised since the start forces the update there. */
    @Test
    public void pageChecksTheMinimumVersion() {
        driver.installedFromStore().launch().open("bstage://browser?stageId=aurora&url=" + servers.getStages().get("aurora"));
        WebAppInterface bridge = (WebAppInterface) shadowOf((WebView) driver.find("webView")).getJavascriptInterface(WebAppInterface.NAME);
        servers.getData().setMinAppVersion("17.0.0");

        bridge.checkAppVersion();
        driver.settle();

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        assertNotNull(((WebViewActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("dialog_normal"));
    }
}
