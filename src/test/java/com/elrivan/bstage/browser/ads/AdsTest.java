package com.elrivan.bstage.browser.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.ui.search.SearchActivity;
import com.google.android.gms.ads.AdView;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServers;

/** Ads: house ads by slot on the intro and the search screen, else AdMob after consent. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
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
        servers.getData().getAdSlots().put("SEARCH", 2);
        servers.getData().setGoogleAdMobId(null);
        driver.close();
    }

    private String logs() {
        synchronized (servers.getData().getLogs()) {
            return servers.getData().getLogs().toString();
        }
    }

    /** The intro shows the INTRO house ad; the search screen shows the first SEARCH house ad, both logged. */
    @Test
    public void houseAdsAreShown() {
        driver.installedFromStore().launch();
        assertTrue(logs(), logs().contains("ad-INTRO-1.png"));

        driver.tap("buttonSearch");

        assertTrue(driver.top() instanceof SearchActivity);
        assertEquals(View.VISIBLE, driver.find("layoutAd").getVisibility());
        assertTrue(driver.find("bannerImg").hasOnClickListeners());
        assertTrue(logs(), logs().contains("SEARCH-1"));
    }

    /**
     * With no house ad the slot's AdMob unit is loaded after the consent update; with no fill the
     * banner stays empty. With neither, the ad row is hidden.
     */
    @Test
    public void noHouseAdFallsBackToAdMob() {
        servers.getData().getAdSlots().put("SEARCH", 0);
        servers.getData().setGoogleAdMobId("ca-app-pub-0/search");
        driver.installedFromStore().launch().tap("buttonSearch");

        ViewGroup slot = (ViewGroup) driver.find("layoutAd3");
        assertEquals(1, slot.getChildCount());
        AdView banner = (AdView) slot.getChildAt(0);
        assertEquals("ca-app-pub-0/search", banner.getAdUnitId());
        assertEquals(0, banner.getChildCount());

        servers.getData().setGoogleAdMobId(null);
        driver.back().tap("buttonSearch");
        assertEquals(View.GONE, driver.find("layoutAdParent").getVisibility());
    }
}
