package com.elrivan.bstage.browser;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StandInServers;

/**
 * The start (README): the stand-in servers, then the app on its phone, Robolectric. Kept out of
 * the test run by its name; start.sh runs it. Steps come in the system property start.steps, separated by newlines:
 * "url URL", "tap ID", "type ID=TEXT", "back". After the start and after each step it writes the top
 * activity's view tree as text and a PNG of the screen to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        File out = new File("target/start");
        out.mkdirs();
        // The stand-in servers first, and the settings that point the app at them.
        StandInServers.Endpoints servers = StandInServers.start(0, 0);
        servers.applySystemProperties();
        System.out.println("== stand-in servers: " + servers.systemProperties() + ", stages " + servers.getStages());
        AppDriver driver = new AppDriver();
        try {
            driver.launch();
            report(driver, out, 0, "start");
            int n = 0;
            for (String step : System.getProperty("start.steps", "").split("\n")) {
                step = step.strip();
                if (step.isEmpty() || driver.exit != null) continue;
                String arg = step.contains(" ") ? step.substring(step.indexOf(' ') + 1) : "";
                switch (step.split(" ")[0]) {
                    case "url": driver.open(arg); break;
                    case "tap": driver.tap(arg); break;
                    case "type": driver.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                    case "back": driver.back(); break;
                    default: throw new IllegalArgumentException("unknown step: " + step);
                }
                report(driver, out, ++n, step);
            }
        } finally {
            driver.close();
            servers.stop();
        }
    }

    private static void report(AppDriver driver, File out, int n, String step) throws Exception {
        String text = driver.dump();
        Files.writeString(new File(out, "step-" + n + ".txt").toPath(), text);
        driver.screenshot(new File(out, "step-" + n + ".png"));
        System.out.println("== step " + n + ": " + step + " (target/start/step-" + n + ".txt, .png)\n" + text);
    }
}
