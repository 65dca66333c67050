package com.elrivan.bstage.browser.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.CircleCreateActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;
import com.google.gson.Gson;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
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

    static WebStageInfo stageInfo(String userId, String stageId) {
        return new Gson().fromJson("{\"stageInfo\":{\"stageId\":\"" + stageId + "\",\"bid\":\"b\",\"sessionId\":\"s\"},"
            + "\"user\":{\"id\":\"" + userId + "\",\"nickname\":\"" + userId + "\"},\"corporationId\":\"c1\"}", WebStageInfo.class);
    }

    /** The home, then the circle create screen as the private-message room's menu opens it. */
    static void openCreate(AppDriver driver, StandInServers.Endpoints servers, String userId, String stageId, String circleId) {
        driver.installedFromStore().launch();
        // the phone is on Wi-Fi (the start button checks the network)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT);
        BookMarkViewItem bookmark = signIn(driver, servers, userId, stageId);
        CircleCreateActivity.Companion.start(driver.top(), bookmark, stageInfo(userId, stageId), circleId, true);
        driver.settle();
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
