/*
 * One ApiConstantsImpl serves ApiConstants.Url: its interface members are delegated to it, and
 * each extra property and the config and sdk functions call it again on every read.
 */
package com.elrivan.bstage.browser.network

import com.elrivan.bstage.sdk.core.network.ApiConstantsImpl
import com.elrivan.bstage.sdk.core.network.ApiConstantsInterface

/**
 * Made once at file load and shared by all of Url.
 */
private val urls = ApiConstantsImpl()

object ApiConstants {
    /**
     * The app's endpoints; BmfSdkManager.apiConstants holds it. Every builder is ApiConstantsImpl's.
     */
    object Url : ApiConstantsInterface by urls {
        val instance get() = this
        val delegate: ApiConstantsImpl get() = urls

        val termsUrl get() = urls.termsUrl()
        val authRefreshPath get() = urls.authRefreshPath()
        val pushConnectPath get() = urls.getPushConnectUrl()
        val pushDisconnectPath get() = urls.pushDisconnectUrl()

        object config {
            val ads get() = urls.getAdsUrl()
            val splashAd get() = urls.splashAdUrl()
        }

        object sdk {
            fun notificationUrl() = urls.notificationUrl()
        }
    }
}
