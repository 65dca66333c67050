package com.elrivan.bstage.sdk.core.network

/**
 * The app's own endpoints. Names ending in Url/Path without a host are paths that the caller adds
 * to a stage's origin; the others are full URLs on the REST base URL (getBaseUrl).
 */
interface ApiConstantsInterface {
    /** The decrypted base_api_url, the Retrofit base; it ends in "/". */
    fun getBaseUrl(): String

    /** The host of the base URL, where the account pages are. */
    fun getHost(): String

    fun configUrl(): String
    fun appVersionUrl(): String
    fun getHomeTutorialUrl(): String
    fun getHomeTutorialPopupUrl(): String
    fun getRemoteConfig(): String
    fun getAdsUrl(): String

    fun getLoginUrl(): String
    fun getDeleteAccountUrl(): String
    fun getStoreUrl(): String

    /** Stage paths. */
    fun authRefreshUrl(): String
    fun authMyUrl(): String
    fun mnetMarketingUrl(): String
    fun myTermsUrl(): String
    fun logoutUrl(): String
    fun getPushConnectUrl(): String
    fun pushDisconnectUrl(): String
}
