package com.google.protobuf

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import java.util.Locale
import kotlin.Any
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The app's small shared helpers that the shrinker moved into this class: string joins, log
 * lines, activity log sends and the REST service. Not part of protobuf.
 */
object AppHelpers {
    /** Sends a user log to a + b + c (host, "/", log path). */
    @JvmStatic
    fun sendUserLog(a: String?, b: String?, c: String?, manager: ActivityLogManager, data: SendData) =
        manager.sendLogAsync(data, "$a$b$c")

    /** Whether s, lower-cased in locale, ends with suffix. */
    @JvmStatic
    fun lowercaseEndsWith(s: String, locale: Locale, check: String, suffix: String, ignoreCase: Boolean) =
        s.lowercase(locale).endsWith(suffix, ignoreCase)

    /** A click on to, for the given service ("SPACE" on stage pages). */
    @JvmStatic
    fun asClick(data: SendData, to: String, service: String): SendData = data.setTypeClick().withTo(to).withService(service)

    /** The one live REST service. */
    @JvmStatic
    fun restService(unit: Unit): RestApiService = RestApi.getInstance().getApi()

    @JvmStatic
    fun g(value: Int, prefix: String) = prefix + value

    @JvmStatic
    fun appendToString(value: Any?, suffix: String, builder: StringBuilder) = builder.append(value).append(suffix).toString()

    /** The stage REST url of path a + b + c on url's origin. */
    @JvmStatic
    fun stageRestUrl(extension: Extension, a: String, b: String?, c: String, url: String): String = extension.buildRestUrl(url, a + b + c)

    /** The from of a stage page's log. */
    @JvmStatic
    fun stageLogFrom(data: SendData, stageId: String, info: WebStageInfo): String? = ActivityLogManager.getInstance().stageFrom(stageId, info)

    @JvmStatic
    fun k(a: String, b: Any?) = a + b

    @JvmStatic
    fun concat(a: Any?, b: Any?, c: Any?, d: Any?) = "$a$b$c$d"

    @JvmStatic
    fun logValue(extension: Extension, message: String, value: Any?) {
        extension.log(message + value)
    }

    @JvmStatic
    fun logJoined(extension: Extension, a: String, b: Any?, c: String, d: Any?) {
        extension.log("$a$b$c$d")
    }

    @JvmStatic
    fun logError(message: String, error: Throwable?, extension: Extension) {
        extension.log(message + error)
    }

    /** Sends an app log; sendLogAsync runs it on the manager's own scope and dispatcher. */
    @JvmStatic
    fun sendAppLog(scope: CoroutineScope, context: CoroutineContext, manager: ActivityLogManager, data: SendData) =
        manager.send(data, manager.baseUrl + manager.appLogPath)

    /** Sends an app log to baseUrl + path. */
    @JvmStatic
    fun sendAppLog(baseUrl: String, path: String, manager: ActivityLogManager, data: SendData) = manager.sendLogAsync(data, baseUrl + path)
}
