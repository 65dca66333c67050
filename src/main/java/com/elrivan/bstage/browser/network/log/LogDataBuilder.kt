package com.elrivan.bstage.browser.network.log

import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.protobuf.a_2

/**
 * The activity log helpers of a_2 under the names some callers give them.
 */
object LogDataBuilder {
    fun setToAndService(data: SendData, to: String, service: String): SendData = a_2.asClick(data, to, service)
    fun setFromSpace(data: SendData, stageId: String, info: WebStageInfo): String? = a_2.stageLogFrom(data, stageId, info)
    fun SendEvent(host: String, slash: String, path: String, manager: ActivityLogManager, data: SendData) =
        a_2.sendUserLog(host, slash, path, manager, data)
}

/**
 * The same helpers under the names other callers give them.
 */
object SendDataUtils {
    fun create(data: SendData, to: String, service: String): SendData = a_2.asClick(data, to, service)
    fun resolveFrom(data: SendData, stageId: String, info: WebStageInfo): String? = a_2.stageLogFrom(data, stageId, info)
    fun sendLog(host: String, slash: String, path: String, manager: ActivityLogManager, data: SendData) =
        a_2.sendUserLog(host, slash, path, manager, data)
}
