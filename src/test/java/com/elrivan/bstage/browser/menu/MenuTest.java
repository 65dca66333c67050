package com.elrivan.bstage.browser.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrivan.bstage.browser.AppDriver;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import java.io.File;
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

/** The settings sheet from the home: version, clear cache, terms link. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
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

    /** The sheet shows the version (ten taps show its code); clear cache empties the cache; terms opens the terms page. */
    @Test
    public void settingsSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "page.bin");
        assertTrue(cached.createNewFile());
        driver.installedFromStore().launch().tap("buttonSetting");
        assertTrue(((TextView) driver.find("textAppVersion")).getText().toString().endsWith("16.10.0"));

        // Ten quick taps on the version show the version code (Extension.copyToClipboard toasts).
        for (int i = 0; i < 10; i++) driver.find("textAppVersion").performClick();
        assertEquals("161000", ShadowToast.getTextOfLatestToast());

        driver.tap("txtSetting");
        assertTrue(!cached.exists());
        driver.tap("buttonTerm1");
        Intent terms = driver.leftApp.get(driver.leftApp.size() - 1);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getDataString(), terms.getDataString().contains("terms"));
    }
}
