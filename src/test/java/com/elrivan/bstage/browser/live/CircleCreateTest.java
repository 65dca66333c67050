/*
 * Opens the circle create screen as host "h1" of stage "aurora" through LiveSteps, chooses a
 * normal chat, types a title, starts, and confirms the dialog. It then finds the room the server
 * recorded under that title, checks its mode and theme, and checks that CircleActivity's room
 * detail is that room.
 */
package com.elrivan.bstage.browser.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleCreateActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInData;
import stubs.server.StandInServers;

/** A star creates a chat circle from the private-message room and enters it. */
@RunWith(RobolectricTestRunner.class)
public class CircleCreateTest {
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

    @Test
    public void chatCircleIsCreatedWithTitleAndThemeThenEntered() {
        LiveSteps.openCreate(driver, servers, "h1", "aurora", "101");
        assertTrue(driver.dump(), driver.top() instanceof CircleCreateActivity);
        // Start stays disabled until a circle type is chosen and a title is typed.
        assertTrue(!driver.find("buttonCircleStart").isEnabled());

        driver.tap("cardviewNormalChat").type("etTitle", "Tea time");
        assertTrue(driver.find("buttonCircleStart").isEnabled());
        driver.tap("buttonCircleStart");
        // Starting opens a confirmation tagged "circle_dialog" in the top fragment manager, and
        // creation proceeds only after it is confirmed.
        LiveSteps.confirm(driver, LiveSteps.fm(driver), "circle_dialog");

        StandInData.Room room = null;
        // Scans every room the server holds; if several share the title, the last one seen wins.
        for (StandInData.Room r : servers.getData().getRooms().values()) if (r.getTitle().equals("Tea time")) room = r;
        assertTrue("no room created\n" + driver.dump(), room != null);
        assertEquals("CHAT", room.getMode());
        assertEquals("#654BFF", room.getTheme());
        assertTrue(driver.dump(), driver.top() instanceof CircleActivity);
        // getRoomDetail is static, so it is read from the class and not from the top activity
        // instance.
        assertEquals(room.getId(), CircleActivity.getRoomDetail().getId());
    }
}
