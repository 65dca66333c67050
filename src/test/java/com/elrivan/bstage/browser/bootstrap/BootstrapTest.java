package com.elrivan.bstage.browser.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.WindowManager;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.BuildConfig;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.AppRemoteConfig;
import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.sdk.core.BmfSdkManager;
import com.google.firebase.FirebaseApp;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInServers;

/** The application's start, the root check of the launch and screen protection. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {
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
        driver.close();
    }

    /**
     * The application reads its BuildConfig into the SDK manager, lets the "secondary" Firebase app
     * fail on its hidden (empty) values without ending the start, and loads the remote config
     * defaults from res/xml.
     */
    @Test
    public void applicationStartsFromItsBuildConfig() {
        BmfSdkManager.BmfBuildConfig config = BmfSdkManager.Companion.getOptions();
        assertEquals(BuildConfig.VERSION_CODE, config.getVERSION_CODE());
        assertEquals(BuildConfig.FLAVOR, config.getFLAVOR());
        assertEquals(BuildConfig.base_api_url, config.getBase_api_url());
        assertEquals(BuildConfig.isEnterprise, config.isEnterprise());
        assertEquals(app.getPackageName(), config.getAPPLICATION_ID());

        for (FirebaseApp firebase : FirebaseApp.getApps(app)) assertFalse("secondary".equals(firebase.getName()));

        driver.settle();
        String colors = AppRemoteConfig.Companion.getInstance().getString("pop_theme_colors");
        assertNotNull(colors);
        assertTrue(colors, colors.startsWith("[\"#654BFF\""));
    }

    /** On a phone with test-keys the launch shows p00346 and ends the process; this phone has none. */
    @Test
    public void rootedPhoneIsRefused() {
        assertFalse(Extension.INSTANCE.isConnectedToWifi());
        ShadowBuild.setTags("release-keys,test-keys");

        driver.installedFromStore().launch();

        assertNotNull(driver.exit);
        assertEquals(0, driver.exit.status);
        assertEquals(app.getString(R.string.p00346), ShadowToast.getTextOfLatestToast());
    }

    /** Records what the activities ask of the recents screenshot. */
    @Implements(Activity.class)
    public static class RecentsShadow extends ShadowActivity {
        static final Set<Activity> withoutScreenshot = new HashSet<>();

        @Implementation
        protected void setRecentsScreenshotEnabled(boolean enabled) {
            if (!enabled) withoutScreenshot.add(realActivity);
        }
    }

    /**
     * The screen is capturable while the app is in front and secured once it leaves; recents
     * never get a screenshot.
     */
    @Test
    @Config(shadows = RecentsShadow.class)
    public void screenIsSecuredWhenLeaving() {
        driver.installedFromStore().launch();
        Activity home = driver.top();
        assertTrue(home instanceof MainActivity);
        assertTrue(RecentsShadow.withoutScreenshot.contains(home));
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        driver.home();

        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
