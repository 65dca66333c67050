package com.elrivan.bstage.browser.network.log

import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.protobuf.AppHelpers

/**
 * The activity log helpers of AppHelpers under the names some callers give them.
 */
object LogDataBuilder {
    fun setToAndService(data: SendData, to: String, service: String): SendData = AppHelpers.asClick(data, to, service)
    fun setFromSpace(data: SendData, stageId: String, info: WebStageInfo): String? = AppHelpers.stageLogFrom(data, stageId, info)
    fun SendEvent(host: String, slash: String, path: String, manager: ActivityLogManager, data: SendData) =
        AppHelpers.sendUserLog(host, slash, path, manager, data)
}

/**
 * The same helpers under the names other callers give them.
 */
object SendDataUtils {
    fun create(data: SendData, to: String, service: String): SendData = AppHelpers.asClick(data, to, service)
    fun resolveFrom(data: SendData, stageId: String, info: WebStageInfo): String? = AppHelpers.stageLogFrom(data, stageId, info)
    fun sendLog(host: String, slash: String, path: String, manager: ActivityLogManager, data: SendData) =
        AppHelpers.sendUserLog(host, slash, path, manager, data)
}
