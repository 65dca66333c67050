package com.elrivan.bstage.sdk.core.network

import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.common.HostSettings

/**
 * Builds the endpoints on the base URL that RestApiImp uses too. Each call reads it afresh, so a
 * hidden base URL gives relative values.
 */
class ApiConstantsImpl : ApiConstantsInterface {

    override fun getBaseUrl(): String = HostSettings.apiBase(AesUtil.getInstance().decrypt(BmfSdkManager.getBuildConfig().base_api_url))

    override fun getHost(): String = getBaseUrl().substringAfter("://").substringBefore("/")

    override fun configUrl() = getBaseUrl() + "api/config"
    override fun appVersionUrl() = getBaseUrl() + "api/app-version"
    fun getAppVersionUrl() = appVersionUrl()
    override fun getHomeTutorialUrl() = getBaseUrl() + "api/home/tutorial"
    override fun getHomeTutorialPopupUrl() = getBaseUrl() + "api/home/popup"
    override fun getRemoteConfig() = getBaseUrl() + "api/remote-config"
    override fun getAdsUrl() = getBaseUrl() + "api/ads"
    fun splashAdUrl() = getBaseUrl() + "api/ads/splash"

    /** Callers add "&locale=...". */
    override fun getLoginUrl() = "https://${getHost()}/login?from=app"
    override fun getDeleteAccountUrl() = "https://${getHost()}/account/delete"
    fun getLogoutUrl() = "https://${getHost()}/logout"
    fun notificationUrl() = "https://${getHost()}/notification"

    /** Callers add a terms id. */
    fun termsUrl() = "https://${getHost()}/terms/"
    fun getTermsUrl() = termsUrl()
    fun privacyUrl() = "https://${getHost()}/privacy"
    fun getPrivacyPolicyUrl() = privacyUrl()

    /** The app's own store page. */
    override fun getStoreUrl() = "market://details?id=" + BmfSdkManager.getContext().packageName

    override fun authRefreshUrl() = "/api/auth/refresh"
    fun authRefreshPath() = authRefreshUrl()
    fun getRefreshTokenUrl() = authRefreshUrl()
    override fun authMyUrl() = "/api/auth/my"
    override fun mnetMarketingUrl() = "/api/auth/marketing"
    override fun myTermsUrl() = "/api/my/terms"
    override fun logoutUrl() = "/api/auth/logout"
    override fun getPushConnectUrl() = "/api/push/connect"
    override fun pushDisconnectUrl() = "/api/push/disconnect"
    fun getPushDisconnectUrl() = pushDisconnectUrl()

    /** Callers add "DARK" or "LIGHT" and more query. */
    fun getStickerStorePath() = "/sticker/store?theme="
}
