package com.elrivan.bstage.browser.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;
import com.google.gson.Gson;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.server.StandInServers;

/** Steps the live and circle tests share: a signed-in user's stage as the web page hands it over. */
final class LiveSteps {
    private LiveSteps() {}

    /** The stage's page signs userId in (setAuthToken); its bookmark, as the page holds it. */
    static BookMarkViewItem signIn(AppDriver driver, StandInServers.Endpoints servers, String userId, String stageId) {
        driver.open("bstage://browser?stageId=" + stageId + "&url=" + URLEncoder.encode(servers.getStages().get(stageId), StandardCharsets.UTF_8));
        WebViewActivity web = (WebViewActivity) driver.top();
        web.getWebAppInterface().setAuthToken(new Gson().toJson(servers.getData().tokens(userId)));
        return web.getBookMarkViewItem();
    }

    /** The stage info the page hands over (setStageInfo). */
    static String stageInfoJson(String userId, String stageId) {
        return "{\"stageInfo\":{\"stageId\":\"" + stageId + "\",\"bid\":\"b\",\"sessionId\":\"s\"},"
            + "\"user\":{\"id\":\"" + userId + "\",\"nickname\":\"" + userId + "\",\"authenticates\":[],\"privileges\":[]},\"corporationId\":\"c1\"}";
    }

    static WebStageInfo stageInfo(String userId, String stageId) {
        return new Gson().fromJson(stageInfoJson(userId, stageId), WebStageInfo.class);
    }

    /** The home, then the circle create screen from the private-message room's menu (plus, then its circle entry). */
    static void openCreate(AppDriver driver, StandInServers.Endpoints servers, String userId, String stageId, String circleId) {
        phone(driver);
        signIn(driver, servers, userId, stageId);
        WebViewActivity web = (WebViewActivity) driver.top();
        web.getWebAppInterface().setStageInfo(stageInfoJson(userId, stageId));
        driver.settle();
        web.getWebAppInterface().openPrivateMessage("{\"circleId\":\"" + circleId + "\",\"messageId\":\"\"}");
        // the room's plus menu is @id/buttonPlus (its binding name is buttonSelectedEmoticonClose)
        driver.settle().touch(driver.find("buttonPlus")).touch(inSheet("binding_7"));
    }

    /** The app started from the launcher on a phone on Wi-Fi, camera and microphone allowed. */
    static void phone(AppDriver driver) {
        driver.installedFromStore().launch();
        // the phone is on Wi-Fi (the start button checks the network)
        wifi(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** The phone's network on Wi-Fi (true), or with no way out (false). */
    static void wifi(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** A view of the sheet (dialog) on top. */
    static View inSheet(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        throw new AssertionError("no sheet with @id/" + idName);
    }

    /** Taps OK on the dialog shown under tag by the top activity (or by fragment's children). */
    static void confirm(AppDriver driver, androidx.fragment.app.FragmentManager fm, String tag) {
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        if (dialog == null) throw new AssertionError("no dialog " + tag + "\n" + driver.dump());
        dialog.requireView().findViewById(R.id.buttonOk).performClick();
        driver.settle();
    }

    static androidx.fragment.app.FragmentManager fm(AppDriver driver) {
        return ((FragmentActivity) driver.top()).getSupportFragmentManager();
    }
}
