package com.elrivan.bstage.browser.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity;
import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.browser.ui.search.SearchActivity;
import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.database.BrowserDatabase;
import com.elrivan.bstage.sdk.core.database.entity.BookMark;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The stage web browser and its JS bridge window.AppBstage, opened by a deep link. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest extends WebTestBase {
    /**
     * The page signs in (setAuthToken), the user adds the stage to My Stage (Room keeps the tokens);
     * the page's close() shows the close popup, whose home button goes home; the home lists the
     * stage and opens it again signed in (its tokens in the stage's cookies).
     */
    @Test
    public void signInAddToMyStageAndClose() throws Exception {
        String origin = servers.getStages().get("aurora");
        WebAppInterface bridge = openStage(origin);
        Map<String, String> tokens = servers.getData().tokens("u1");

        bridge.setAuthToken(new Gson().toJson(tokens));
        driver.settle().tap("iconPlus");

        BookMark[] saved = new BookMark[1];
        Thread read = new Thread(() -> saved[0] = BrowserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).bookMarkDao().getBookMark("aurora"));
        read.start();
        read.join();
        assertNotNull(saved[0]);
        assertEquals(tokens.get("accessToken"), saved[0].getAccessToken());
        assertEquals("Aurora Stage", saved[0].getName());

        bridge.close();
        driver.settle();
        Fragment popup = ((WebViewActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("close_popup");
        popup.requireView().findViewById(R.id.layoutGoMain).performClick();
        driver.settle();
        assertTrue(driver.top() instanceof MainActivity);
        RecyclerView myStage = (RecyclerView) driver.find("listMyStage");
        assertEquals(1 + 1, myStage.getAdapter().getItemCount());

        myStage.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.settle();
        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        assertEquals(origin + " " + CookieManager.getInstance().getCookie(origin), tokens.get("accessToken"), ((WebViewActivity) driver.top()).bookMarkViewItem.getAccessToken());
        assertTrue(CookieManager.getInstance().getCookie(origin), CookieManager.getInstance().getCookie(origin).contains(tokens.get("accessToken")));
    }

    /** The signed-in page opens native screens: a circle's private message room, then a circle room. */
    @Test
    public void pageOpensNativeScreens() {
        WebAppInterface bridge = openStage(servers.getStages().get("aurora"));
        bridge.setAuthToken(new Gson().toJson(servers.getData().tokens("u1")));
        driver.settle();

        bridge.openPrivateMessage("{\"circleId\":\"101\"}");
        driver.settle();
        assertEquals(driver.dump(), "PrivateMessageActivity", driver.top().getClass().getSimpleName());
        driver.top().finish();
        driver.settle();

        bridge.setStageInfo("{\"color\":{\"brandColor\":[{\"mode\":\"LIGHT\",\"value\":\"#3366FF\"}]},"
            + "\"stageInfo\":{\"stageId\":\"aurora\",\"bid\":\"b1\",\"sessionId\":\"s1\"},\"user\":{\"id\":\"u1\",\"nickname\":\"Mina\"}}");
        bridge.enterCircle("{\"id\":\"r1\"}");
        driver.settle();
        assertEquals(driver.dump(), "CircleActivity", driver.top().getClass().getSimpleName());
    }

    /** The page opens one circle's private room, then, back on the page, another's: each opens its own circle. */
    @Test
    public void pageOpensASecondPrivateRoom() {
        WebAppInterface bridge = openStage(servers.getStages().get("harbor"));
        bridge.setAuthToken(new Gson().toJson(servers.getData().tokens("u1")));
        driver.settle();

        bridge.openPrivateMessage("{\"circleId\":\"102\"}");
        driver.settle();
        assertEquals(driver.dump(), "102", ((PrivateMessageActivity) driver.top()).getCircleId());
        driver.back();
        bridge.openPrivateMessage("{\"circleId\":\"101\"}");
        driver.settle();
        assertEquals(driver.dump(), "101", ((PrivateMessageActivity) driver.top()).getCircleId());
    }

    /** The page enters a room as Mina, then, signed in as Jun, enters it again: the second entry goes in with Jun's stage info. */
    @Test
    public void secondRoomEntryTakesThePagesInfoOfThatEntry() {
        WebAppInterface bridge = openStage(servers.getStages().get("aurora"));
        for (String[] user : new String[][] {{"u1", "Mina"}, {"u2", "Jun"}}) {
            bridge.setAuthToken(new Gson().toJson(servers.getData().tokens(user[0])));
            bridge.setStageInfo("{\"stageInfo\":{\"stageId\":\"aurora\",\"bid\":\"b1\",\"sessionId\":\"s1\"},\"user\":{\"id\":\""
                + user[0] + "\",\"nickname\":\"" + user[1] + "\"}}");
            bridge.enterCircle("{\"id\":\"r1\"}");
            driver.settle();
            assertEquals(driver.dump(), "CircleActivity", driver.top().getClass().getSimpleName());
            assertEquals(user[0], CircleActivity.getWebStageInfo().getUser().getId());
            driver.top().finish();
            driver.settle();
        }
    }

    /** A saved stage whose access token has expired is opened from the home: the app refreshes it first, then loads the stage with the new one. */
    @Test
    public void expiredTokenIsRefreshedBeforeTheStageLoads() throws Exception {
        String origin = servers.getStages().get("aurora");
        String expired = servers.getData().issue("u1", "access", -60, java.util.Collections.emptyMap());
        String refresh = servers.getData().issue("u1", "refresh", 3600, java.util.Collections.emptyMap());
        BrowserDatabase db = BrowserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        Thread insert = new Thread(() -> db.bookMarkDao().insert(new BookMark(null, "Aurora Stage", origin, 0L, 1L, expired, refresh, "aurora", 0)));
        insert.start();
        insert.join();

        driver.installedFromStore().launch();
        ((RecyclerView) driver.find("listMyStage")).findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.settle();

        WebViewActivity web = (WebViewActivity) driver.top();
        String fresh = web.bookMarkViewItem.getAccessToken();
        assertNotNull(servers.getData().userOf(fresh));
        assertTrue(CookieManager.getInstance().getCookie(origin).contains(fresh));
        assertEquals(origin, shadowOf((WebView) driver.find("webView")).getLastLoadedUrl());
        BookMark[] saved = new BookMark[1];
        Thread read = new Thread(() -> saved[0] = db.bookMarkDao().getBookMark("aurora"));
        read.start();
        read.join();
        assertEquals(fresh, saved[0].getAccessToken());
    }

    /** The toolbar: back and forward walk the page's history, refresh reloads, close and the top bar's close show the close popup. */
    @Test
    public void toolbarButtons() {
        String origin = servers.getStages().get("aurora");
        openStage(origin);
        ShadowWebView shadow = shadowOf((WebView) driver.find("webView"));
        // The page has been followed to a second page.
        shadow.pushEntryToHistory(origin);
        shadow.pushEntryToHistory(origin + "/notice");
        driver.tap("buttonToolbarBack").tap("buttonToolbarForward").tap("buttonToolbarRefresh");
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getGoForwardInvocations());
        assertEquals(1, shadow.getReloadInvocations());

        for (String close : new String[] {"buttonToolbarClose", "buttonMnetClose"}) {
            driver.tap(close);
            Fragment popup = ((WebViewActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("close_popup");
            assertNotNull(close, popup);
            ((DialogFragment) popup).dismissNow();
        }
    }

    /** A page whose stage info does not come (no stage answers there): the "Add to My Stage" bar slides up, not the toolbar. */
    @Test
    public void pageWithoutStageInfoSlidesUpTheBottomBar() {
        openStage("http://127.0.0.1:9");
        assertEquals(1, shadowOf(driver.find("layoutBottom")).getAnimations().size());
        assertTrue(shadowOf(driver.find("layoutToolbar")).getAnimations().isEmpty());
    }

    /** The close popup's search: the stage picked there opens in the browser. */
    @Test
    public void closePopupSearchOpensStage() {
        openStage(servers.getStages().get("aurora"));
        driver.back();
        Fragment popup = ((WebViewActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("close_popup");
        popup.requireView().findViewById(R.id.buttonSearch).performClick();
        driver.settle().type("etSearch", "choir");
        assertTrue(driver.dump(), driver.top() instanceof SearchActivity);
        ((RecyclerView) driver.find("list")).findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.settle();

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        assertEquals("cosmo", ((WebViewActivity) driver.top()).bookMarkViewItem.getStageId());
        assertEquals("https://" + servers.getData().getSpaces().get(2).getDomain(), shadowOf((WebView) driver.find("webView")).getLastLoadedUrl());
    }

    /** The close popup's search: an address typed there opens whole, its query and all. */
    @Test
    public void closePopupSearchOpensTypedAddress() {
        String address = servers.getStages().get("cosmo") + "/board?tab=new&page=2";
        openStage(servers.getStages().get("aurora"));
        driver.back();
        Fragment popup = ((WebViewActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("close_popup");
        popup.requireView().findViewById(R.id.buttonSearch).performClick();
        driver.settle().type("etSearch", address).tap("layoutDirectUrl");

        assertTrue(driver.dump(), driver.top() instanceof WebViewActivity);
        assertEquals(address, shadowOf((WebView) driver.find("webView")).getLastLoadedUrl());
    }
}
