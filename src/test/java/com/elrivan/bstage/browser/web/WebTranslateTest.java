package com.elrivan.bstage.browser.web;

import static org.junit.Assert.assertTrue;

import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Web page translation asked by the page (on-device ML Kit); the results come back as translate events. */
@RunWith(RobolectricTestRunner.class)
public class WebTranslateTest extends WebTestBase {

    /**
     * ML Kit cannot tell the language here: a text comes back untranslated, and a list comes back
     * once all its texts are done, each with its own text in place of a translation.
     */
    @Test
    public void untoldLanguagesComeBackUntranslated() {
        WebAppInterface bridge = openStage(servers.getStages().get("aurora"));

        bridge.translate("{\"id\":\"t1\",\"language\":\"en\",\"originText\":\"Bonjour\"}");
        driver.settle();
        String one = lastScript();
        assertTrue(one, one.startsWith("window.dispatchEvent(new CustomEvent('translate'"));
        assertTrue(one, one.contains("\"id\":\"t1\"") && one.contains("\"originText\":\"Bonjour\"") && !one.contains("transText"));

        bridge.translate("{\"id\":\"t2\",\"language\":\"en\",\"textList\":[\"Hola amigos\",\"Danke\"]}");
        driver.settle();
        String list = lastScript();
        assertTrue(list, list.contains("\"id\":\"t2\"") && list.contains("\"transText\":\"Hola%20amigos\"") && list.contains("\"transText\":\"Danke\""));
    }
}
