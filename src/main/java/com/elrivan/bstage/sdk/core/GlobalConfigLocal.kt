/*
 * Exposes the app's configuration values (ids, hosts, keys, channel and locale data, timing
 * limits) through GlobalConfigInterface by reading the matching property of one GlobalConfigImp.
 * Each getter reads its property on every call and stores nothing, so callers always see whatever
 * impl currently holds.
 */
package com.elrivan.bstage.sdk.core

import com.elrivan.bstage.sdk.core.common.GlobalConfigImp
import com.elrivan.bstage.sdk.core.common.GlobalConfigInterface

object GlobalConfigLocal : GlobalConfigInterface {
    /**
     * Created once, when GlobalConfigLocal is first accessed, and shared by every getter. Because
     * a Kotlin object is initialized lazily, GlobalConfigImp's constructor runs on first use
     * rather than when the process starts.
     */
    private val impl = GlobalConfigImp()
    override fun getAppId(): String {
        return impl.appId
    }

    override fun getApiBaseUrl(): String {
        return impl.apiBaseUrl
    }

    override fun getServerHost(): String {
        return impl.serverHost
    }

    override fun getBundleId(): String {
        return impl.bundleId
    }

    override fun getPlatform(): String {
        return impl.platform
    }

    override fun getVersionName(): String {
        return impl.versionName
    }

    override fun getBuildType(): String {
        return impl.buildType
    }

    override fun getFlavor(): String {
        return impl.flavor
    }

    override fun getSecretKey(): String {
        return impl.secretKey
    }

    override fun getClientId(): String {
        return impl.clientId
    }

    override fun getToken(): String {
        return impl.token
    }

    override fun getChannelId(): String {
        return impl.channelId
    }

    override fun getChannelName(): String {
        return impl.channelName
    }

    override fun getPublisher(): String {
        return impl.publisher
    }

    override fun getSupportEmail(): String {
        return impl.supportEmail
    }

    override fun getTermsUrl(): String {
        return impl.termsUrl
    }

    override fun getLogoUrl(): String {
        return impl.logoUrl
    }

    override fun getCountryCode(): String {
        return impl.countryCode
    }

    override fun getLanguage(): String {
        return impl.language
    }

    override fun getAnalyticsKey(): String {
        return impl.analyticsKey
    }

    /**
     * The Long and Int values here and below are returned without unit conversion or bounds
     * checks, so their units and ranges are whatever impl holds.
     */
    override fun getUpdateInterval(): Long {
        return impl.updateInterval
    }

    override fun getMaxRetries(): Int {
        return impl.maxRetries
    }

    override fun getCacheTimeout(): Long {
        return impl.cacheTimeout
    }

    override fun getRegion(): String {
        return impl.region
    }

    override fun getDeviceTag(): String {
        return impl.deviceTag
    }

    override fun getRegistrationId(): String {
        return impl.registrationId
    }

    override fun getEnvironment(): String {
        return impl.environment
    }
}
