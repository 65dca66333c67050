package com.elrivan.bstage.browser.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.ui.model.IAPItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

    /**
     * Play answers paid (set here, as the purchase listener hands it on): the shop server confirms
     * the signed-in user's purchase, the loading screen closes and the page hears success.
     */
    @Test
    public void paidPurchaseIsConfirmedByTheShop() {
        WebAppInterface bridge = openStage(servers.getStages().get("aurora"));
        bridge.setAuthToken(new Gson().toJson(servers.getData().tokens("u1")));
        driver.settle();

        IAPItem item = new IAPItem("gem_100", "o-2", false, false, "IAP_ERROR_UNKNOWN", "aurora-shop", "c-2");
        ((WebViewActivity) driver.top()).getIapManager$browser().sendPaymentRequest(false, item, "o-2", "GPA.1", "gem_100", null, null, "ptoken", "n-2");
        driver.settle();

        assertEquals(1, servers.getData().getOrders().size());
        JsonObject order = servers.getData().getOrders().get(0);
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("aurora-shop", order.get("shopId").getAsString());
        assertEquals("ptoken", order.get("purchaseToken").getAsString());
        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        String answer = lastScript();
        assertTrue(answer, answer.contains("\"orderNumber\":\"o-2\"") && answer.contains("\"response\":true"));
    }

    /**
     * A pending purchase the shop keeps refusing (the session was revoked) is retried every 10 s,
     * then the loading screen closes and the page hears it as pending.
     */
    @Test
    public void refusedPendingPurchaseEndsAsPending() {
        WebAppInterface bridge = openStage(servers.getStages().get("aurora"));
        java.util.Map<String, String> tokens = servers.getData().tokens("u2");
        bridge.setAuthToken(new Gson().toJson(tokens));
        driver.settle();
        servers.getData().getRevoked().add(servers.getData().verify(tokens.get("accessToken"), "access").get("jti").getAsString());

        IAPItem item = new IAPItem("gem_100", "o-3", false, false, "IAP_ERROR_UNKNOWN", "aurora-shop", "c-3");
        ((WebViewActivity) driver.top()).getIapManager$browser().sendPaymentRequest(true, item, "o-3", "GPA.3", "gem_100", null, null, "ptoken3", "n-3");
        driver.settle().settle();

        assertEquals(0, servers.getData().getOrders().size());
        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        String answer = lastScript();
        assertTrue(answer, answer.contains("\"orderNumber\":\"o-3\"") && answer.contains("\"response\":false") && answer.contains("IAP_ERROR_PAYMENT_PENDING"));
    }
}
