package com.elrivan.bstage.browser.web;

import static org.junit.Assert.assertTrue;

import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A purchase asked by the stage's web shop: Google Play Billing, then the page hears the result. */
@RunWith(RobolectricTestRunner.class)
public class WebShopTest extends WebTestBase {

    /** Play answers unpaid here: the page's purchase comes back to it as failed. */
    @Test
    public void unpaidPurchaseReachesThePage() {
        WebAppInterface bridge = openStage(servers.getStages().get("aurora"));

        bridge.purchase("{\"iapProductId\":\"gem_100\",\"orderNumber\":\"o-1\",\"shopId\":\"aurora-shop\",\"checkoutUuid\":\"c-1\"}");
        driver.settle();

        String answer = lastScript();
        assertTrue(answer, answer.startsWith("window.dispatchEvent(new CustomEvent('iAP'"));
        assertTrue(answer, answer.contains("\"orderNumber\":\"o-1\"") && answer.contains("\"response\":false"));
    }
}
