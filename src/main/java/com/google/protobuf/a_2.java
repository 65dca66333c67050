package com.google.protobuf;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.network.RestApi;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.network.log.SendData;
import com.elrivan.bstage.sdk.core.network.RestApiService;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's small shared helpers that the shrinker moved into this class: string joins, log
 * lines, activity log sends and the REST service. Not part of protobuf.
 */
public final class a_2 {
    private a_2() {
    }

    /** Sends a user log to a + b + c (host, "/", log path). */
    public static void A(String a, String b, String c, ActivityLogManager manager, SendData data) {
        manager.sendLogAsync(data, a + b + c);
    }

    /** Whether s, lower-cased in locale, ends with suffix. */
    public static boolean C(String s, Locale locale, String check, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s.toLowerCase(locale), suffix, ignoreCase);
    }

    /** A click on to, for the given service ("SPACE" on stage pages). */
    public static SendData d(SendData data, String to, String service) {
        return data.setTypeClick().withTo(to).withService(service);
    }

    /** The one live REST service. */
    public static RestApiService e(Unit unit) {
        return RestApi.getInstance().getApi();
    }

    public static String g(int value, String prefix) {
        return prefix + value;
    }

    public static String h(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** The stage REST url of path a + b + c on url's origin. */
    public static String i(Extension extension, String a, String b, String c, String url) {
        return extension.buildRestUrl(url, a + b + c);
    }

    /** The from of a stage page's log. */
    public static String j(SendData data, String stageId, WebStageInfo info) {
        return ActivityLogManager.Companion.getInstance().stageFrom(stageId, info);
    }

    public static String k(String a, Object b) {
        return a + b;
    }

    public static String m(Object a, Object b, Object c, Object d) {
        return "" + a + b + c + d;
    }

    public static void u(Extension extension, String message, Object value) {
        extension.log(message + value);
    }

    public static void v(Extension extension, String a, Object b, String c, Object d) {
        extension.log(a + b + c + d);
    }

    public static void y(String message, Throwable error, Extension extension) {
        extension.logError(message, error);
    }

    /** Sends an app log on the manager's scope and dispatcher. */
    public static void z(CoroutineScope scope, CoroutineContext context, ActivityLogManager manager, SendData data) {
        manager.send(data, manager.baseUrl + manager.appLogPath);
    }

    /** Sends an app log to baseUrl + path. */
    public static void z(String baseUrl, String path, ActivityLogManager manager, SendData data) {
        manager.sendLogAsync(data, baseUrl + path);
    }
}
