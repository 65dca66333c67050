package com.elrivan.bstage.browser.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SNS sign-in asked by the page: the results go back to it as loginSdk events. */
@RunWith(RobolectricTestRunner.class)
public class SnsLoginTest extends WebTestBase {

    /** Kakao signs nobody in here; LINE's screen is left by the user: the page hears both failures. */
    @Test
    public void failedSignInsReachThePage() {
        WebAppInterface bridge = openStage(servers.getStages().get("aurora"));

        bridge.loginSdk("kakao");
        driver.settle();
        String kakao = lastScript();
        assertTrue(kakao, kakao.startsWith("window.dispatchEvent(new CustomEvent('loginSdk'"));
        assertTrue(kakao, kakao.contains("\"provider\":\"kakao\"") && kakao.contains("\"response\":false"));

        bridge.loginSdk("line");
        driver.settle();
        Intent line = driver.leftApp.get(driver.leftApp.size() - 1);
        assertEquals("com.linecorp.linesdk.auth.LOGIN", line.getAction());
        shadowOf(driver.top()).receiveResult(line, Activity.RESULT_CANCELED, null);
        driver.settle();
        String answer = lastScript();
        assertTrue(answer, answer.contains("\"provider\":\"line\"") && answer.contains("\"response\":false"));
    }
}
