package com.elrivan.bstage.browser.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrivan.bstage.browser.AppDriver;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import com.elrivan.bstage.sdk.core.common.GlobalConfigPrefImp;
import com.elrivan.bstage.browser.ui.main.my.MyActivity;
import com.elrivan.bstage.browser.ui.main.my.MyTermsActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServers;

/** My page: a signed-in account, its terms list and logout. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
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
        // Each test gets its own driver, closed in tearDown, so no screen state carries over
        // between tests.
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /** Signed in, My shows the account; terms lists the server's terms; logout clears the tokens and removes the phone's push registration. */
    @Test
    public void signedInTermsAndLogout() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalConfigPrefImp prefs = new GlobalConfigPrefImp();
        Map<String, String> tokens = servers.getData().tokens("u1");
        prefs.setMnetAccessToken(app, tokens.get("accessToken"));
        prefs.setMnetRefreshToken(app, tokens.get("refreshToken"));
        // The entry for u1 must be the only push device, since the end of the test expects the
        // whole map to be empty.
        servers.getData().getPushDevices().put("u1:fcm1", new HashMap<>(Map.of("token", "fcm1", "userId", "u1")));
        // MainResultCallback opens My after a sign-in with this intent.
        driver.installedFromStore().launch().open(new Intent(app, MyActivity.class));
        assertTrue(driver.dump().contains("\"mina@example.com\""));

        driver.tap("layoutTerms");
        assertTrue(driver.top() instanceof MyTermsActivity);
        assertTrue(driver.dump().contains("\"Terms of Service\""));
        // Back returns from the terms list to My; OK confirms the logout dialog.
        driver.back().tap("layoutLogout").tap("buttonOk");

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivityForEnterpriseLogout);
        assertNull(prefs.getMnetAccessToken(app));
        assertEquals(Collections.emptyMap(), servers.getData().getPushDevices());
    }

    /** Signed out, the login button opens the login page. */
    @Test
    public void signedOutOpensLogin() {
        driver.installedFromStore().launch().open(new Intent(RuntimeEnvironment.getApplication(), MyActivity.class)).tap("buttonLogin");

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        // The shadow records the URL the page's WebView last loaded.
        String url = shadowOf((WebView) driver.find("webView")).getLastLoadedUrl();
        assertTrue(url, url.contains("/login"));
    }
}
