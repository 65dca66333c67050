/*
 * Loads report categories through the request queue once and keeps them in a synchronized
 * in-memory list that answers later calls. getReportCategoryInfoList checks that list first. If it
 * is empty, it sends a request, parses the reply with handleReportCategoryInfoResult, fills the
 * list and hands it to the handler. A failed request passes null and the error to the handler and
 * leaves the list empty, so the next call requests again.
 */
package com.sendbird.android.internal.report

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getJsonArrayOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.channel.ReportCategoryInfo
import com.sendbird.android.handler.ReportCategoryInfoListHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.channel.base.moderation.GetReportCategoriesRequest
import java.util.Collections

internal class ReportCategoryInfoRepository(private val context: SendbirdContext) {
    /**
     * The synchronized wrapper guards single calls, but the check-then-fill step also locks on
     * this list explicitly.
     */
    private val cachedReportCategoryInfoList: MutableList<ReportCategoryInfo> =
        Collections.synchronizedList(mutableListOf<ReportCategoryInfo>())

    fun getReportCategoryInfoList(handler: ReportCategoryInfoListHandler?) {
        Logger.dev("getReportCategoryInfoList >> reportCategoryInfoList: $cachedReportCategoryInfoList")
        // This check holds no lock, so calls made before the first reply arrives each send their
        // own request.
        if (cachedReportCategoryInfoList.isEmpty()) {
            Logger.dev("request getReportCategoryInfoList api")
            context.requestQueue.send(GetReportCategoriesRequest()) { response ->
                when (response) {
                    is Response.Success -> {
                        val reportCategoryInfoList = handleReportCategoryInfoResult(response.value as JsonObject)
                        synchronized(cachedReportCategoryInfoList) {
                            // The empty check is repeated inside the lock, so a second reply
                            // cannot append duplicates; the first reply's categories stay.
                            if (cachedReportCategoryInfoList.isEmpty()) {
                                cachedReportCategoryInfoList.addAll(reportCategoryInfoList)
                            }
                        }
                        // The handler receives the shared cached list itself rather than a copy.
                        handler?.onResult(cachedReportCategoryInfoList, null)
                    }

                    is Response.Failure -> {
                        handler?.onResult(null, response.e)
                    }
                }
            }
        } else {
            handler?.onResult(cachedReportCategoryInfoList, null)
        }
    }

    /**
     * Array items that are not objects or lack "name" are dropped, and "custom" defaults to false;
     * for example, [{"name":"spam"}, 3] yields one category "spam" with custom false.
     */
    private fun handleReportCategoryInfoResult(jsonObject: JsonObject): List<ReportCategoryInfo> {
        return jsonObject.getJsonArrayOrDefault("categories", JsonArray())
            .mapNotNull { it.toJsonObjectOrNull() }
            .mapNotNull { json ->
                json.getStringOrNull("name")?.let { name ->
                    json.getBooleanOrDefault("custom", false).let { custom ->
                        ReportCategoryInfo.create(name, custom)
                    }
                }
            }
    }
}
