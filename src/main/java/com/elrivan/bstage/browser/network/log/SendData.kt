/*
 * Holds one activity-log record whose fields default from SDK options, constants and the current
 * log session. Each withX and setTypeX call mutates this instance and returns it, so a record is
 * built in place by chaining rather than copied.
 */
package com.elrivan.bstage.browser.network.log

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo

/**
 * Every default is evaluated on each construction, so the SDK options and ActivityLogManager must
 * be ready before a record is created.
 */
@Keep
data class SendData(
    var ts: Long = System.currentTimeMillis(),
    var spaceId: String = if (BmfSdkManager.getOptions().useKqSpace) "_app_kq" else "_app",
    var corporationId: String = "app",
    var service: String = "app",
    var phase: String = when (AesUtil.getInstance().decrypt(BmfSdkManager.getOptions().encryptedEnv)) {
        /**
         * The decrypted environment picks the phase: dev and uat each map to their own constant,
         * and any other value, including one that matches neither, gets the production phase.
         */
        BmfSdkManager.getInstance().constants.env_dev -> BmfSdkManager.getInstance().constants.phase_dev
        BmfSdkManager.getInstance().constants.env_uat -> BmfSdkManager.getInstance().constants.phase_uat
        else -> BmfSdkManager.getInstance().constants.phase_prod
    },
    var version: String = "0.1",
    var from: String = ActivityLogManager.getInstance().sessionId,
    var to: String? = null,
    var action: String? = null,
    var props: SendProps? = null,
) {
    // Private, so action is set only through the setType methods below.
    private fun withAction(action: String): SendData {
        this.action = action
        return this
    }

    fun withCorporationId(corporationId: String): SendData {
        this.corporationId = corporationId
        return this
    }

    fun withFrom(from: String): SendData {
        this.from = from
        return this
    }

    fun withSpaceId(spaceId: String): SendData {
        this.spaceId = spaceId
        return this
    }

    fun withTo(to: String): SendData {
        this.to = to
        return this
    }

    fun withService(service: String): SendData {
        this.service = service
        return this
    }

    // The set forms the callers use; Java sees them as setX_2, apart from the property setters.
    @JvmName("setTo_2") fun setTo(to: String) = withTo(to)
    @JvmName("setFrom_2") fun setFrom(from: String) = withFrom(from)
    @JvmName("setCorporationId_2") fun setCorporationId(corporationId: String) = withCorporationId(corporationId)
    @JvmName("setService_2") fun setService(service: String) = withService(service)

    /** The from of a stage page's log for this stage id (ActivityLogManager.stageFrom). */
    fun String.webStageLogDataWithoutPrefix(info: WebStageInfo): String? = ActivityLogManager.getInstance().stageFrom(this, info)

    fun withProps(props: SendProps): SendData {
        this.props = props
        return this
    }

    // Runs the block on the existing props or on a new SendProps, so repeated calls add to the
    // same object; the block's return value is discarded.
    fun addProps(data: ((SendProps) -> Any?)): SendData {
        if (props == null) {
            props = SendProps()
        }
        props?.let(data)
        return this
    }

    fun setTypePageView(): SendData {
        return withAction(BmfSdkManager.getInstance().constants.action_page_view)
    }

    fun setTypeAddStage(): SendData {
        return withAction(BmfSdkManager.getInstance().constants.action_add_stage)
    }

    fun setTypeLoad(): SendData {
        return withAction(BmfSdkManager.getInstance().constants.action_load)
    }

    fun setTypeClick(): SendData {
        return withAction(BmfSdkManager.getInstance().constants.action_click)
    }

    // Unlike the other setType methods, this takes the action string as given instead of reading
    // it from SDK constants.
    fun setTypeCustomAction(action: String): SendData {
        return withAction(action)
    }
}
