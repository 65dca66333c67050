/*
 * Keeps one process-wide manager that holds the application, a build configuration and nullable
 * slots for SDK components that are assigned from outside. The non-null accessors unwrap a slot
 * and throw UninitializedPropertyAccessException while it is still null, so each slot must be
 * filled before its accessor is read. Every companion helper goes through get(), which throws
 * until sInstance is set. BmfBuildConfig stores raw build values, exposes them again under alias
 * names, and has a no-arg constructor with fixed defaults.
 */
package com.elrivan.bstage.sdk.core

import android.content.Context
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.sdk.core.common.ConstantsImp
import com.elrivan.bstage.sdk.core.common.ConstantsInterface
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.elrivan.bstage.sdk.core.common.GlobalConfigImp
import com.elrivan.bstage.sdk.core.common.GlobalConfigPrefImp
import com.elrivan.bstage.sdk.core.network.ApiConstantsInterface
import com.elrivan.bstage.sdk.core.network.RestApiImp
import com.elrivan.bstage.sdk.core.network.RestApiInterface
import java.util.Objects

class BmfSdkManager(val application: BrowserApplication, val buildConfig: BmfBuildConfig) {

    var constantsImp: ConstantsImp? = null
    /**
     * Mimics a lateinit property: it returns constantsImp when set, otherwise it throws.
     * globalConfigPrefs, restApi and extension follow the same pattern over their own slots.
     */
    val constants: ConstantsInterface
        get() = constantsImp
            ?: throw UninitializedPropertyAccessException("lateinit property constants has not been initialized")
    /**
     * globalConfig and apiConstants have no throwing accessor, so callers read them as nullable
     * values.
     */
    var globalConfig: GlobalConfigImp? = null
    var globalConfigPref: GlobalConfigPrefImp? = null
    val globalConfigPrefs: GlobalConfigPrefImp
        get() = globalConfigPref
            ?: throw UninitializedPropertyAccessException("lateinit property globalConfigPrefs has not been initialized")
    var apiConstants: ApiConstantsInterface? = null

    var restApiImp: RestApiImp? = null
    val restApi: RestApiInterface
        get() = restApiImp
            ?: throw UninitializedPropertyAccessException("lateinit property restApi has not been initialized")
    var extensionImp: ExtensionImp? = null
    val extension: ExtensionInterface
        get() = extensionImp
            ?: throw UninitializedPropertyAccessException("lateinit property extension has not been initialized")

    /**
     * Returns the same object as constants, so it throws under the same condition.
     */
    fun getBuildConstants(): ConstantsInterface = constants

    companion object {
        fun getBuildConfig(): BmfBuildConfig = get().buildConfig

        /**
         * The JVM getter is renamed because its default name, getBuildConfig(), would clash with
         * the function above.
         */
        @get:JvmName("buildConfigOf")
        val buildConfig: BmfBuildConfig
            get() = getBuildConfig()

        fun getOptions(): BmfBuildConfig = getBuildConfig()

        fun getInstance(): BmfSdkManager = get()

        fun getManager(): BmfSdkManager = get()

        /**
         * Renamed for Java so it does not clash with getInstance(). Unlike get(), it returns null
         * instead of throwing, and its setter is one way to install the singleton.
         */
        @get:JvmName("getInstanceOrNull")
        var instance: BmfSdkManager?
            get() = sInstance
            set(value) {
                sInstance = value
            }

        fun getBuildConfigValue(obj: Class<*>, instance: Any?, fieldName: String): Any? =
            getFieldValue(obj, instance, fieldName)

        /**
         * Throws through get() if no manager has been installed yet.
         */
        fun getContext(): Context =
            get().application.applicationContext

        // Reads a public static field by name, falling back to the given value on failure.
        fun getFieldValue(obj: Class<*>, instance: Any?, fieldName: String): Any? {
            // The value starts as the caller's fallback, so a missing or non-public field keeps
            // it. An instance field also keeps it, because get(null) throws. For example, asking
            // for an absent field with fallback "x" returns "x".
            var value = instance
            try {
                value = obj.getField(fieldName).get(null)
            } catch (e: Exception) {
                e.toString()
            }
            Objects.toString(value)
            return value
        }

        /**
         * This is the single point that reads sInstance. When it is null, it throws a plain
         * Exception rather than UninitializedPropertyAccessException.
         */
        fun get(): BmfSdkManager {
            val instance = sInstance ?: throw Exception(
                "BmfSdkManager is not initialized. " +
                        "Please call BmfSdkManager.initialize() in your Application.onCreate() first."
            )
            return instance
        }

        @JvmField
        var sInstance: BmfSdkManager? = null
    }

    data class BmfBuildConfig(
        val DEBUG: Boolean,
        val VERSION_CODE: Int,
        val VERSION_NAME: String,
        val base_api_url: String,
        val bmf_build_type: String,
        val enterpriseName: String,
        val noneHomeMainUrl: String,
        val noneHomeStageId: String,
        val installCheck: Boolean,
        val isChina: Boolean,
        val isEnterprise: Boolean,
        val isKQ: Boolean,
        val BUILD_TYPE: String,
        val APPLICATION_ID: String?,
        val FLAVOR: String,
        val logCheck: String
    ) {
        // The names the SDK's readers use for these values.
        val accessToken: String get() = noneHomeMainUrl
        /**
         * Several aliases share one source. environment, extension and encryptedEnv return
         * bmf_build_type. buildType and encryptedMode return logCheck. isUrlReformatEnabled and
         * useKqSpace both return isKQ.
         */
        val environment: String get() = bmf_build_type
        val extension: String get() = bmf_build_type
        val encryptedEnv: String get() = bmf_build_type
        val buildType: String get() = logCheck
        val encryptedMode: String get() = logCheck
        val apiConstants: String get() = base_api_url
        val appVersion: String get() = VERSION_NAME
        val appBundleId: String? get() = APPLICATION_ID
        val globalConfig: String get() = enterpriseName
        val tier: String get() = FLAVOR
        val isTestStage: Boolean get() = DEBUG
        /**
         * Unlike the getters, this value is stored once at construction. It is declared in the
         * body, so equals, hashCode and componentN ignore it.
         */
        @JvmField val hideToolbarButton: Boolean = isEnterprise
        val isLoginEnabled: Boolean get() = installCheck
        val isUrlReformatEnabled: Boolean get() = isKQ
        val useKqSpace: Boolean get() = isKQ
        val useAltEncryption: Boolean get() = isChina

        /**
         * With these defaults, hideToolbarButton and isLoginEnabled are true, while
         * isUrlReformatEnabled, useKqSpace, useAltEncryption and isTestStage are false.
         */
        constructor() : this(
            DEBUG = false,
            VERSION_CODE = 160800,
            VERSION_NAME = "16.8.0",
            base_api_url = "4Owhfqf48CS2GHeuL2ihvb6A2WGNfZtgRs6UGgmIQzw=",
            bmf_build_type = "WFLyHNMxYddLF2afMafmhQ==",
            enterpriseName = "exampleco",
            noneHomeMainUrl = "",
            noneHomeStageId = "",
            installCheck = true,
            isChina = false,
            isEnterprise = true,
            isKQ = false,
            BUILD_TYPE = "real",
            APPLICATION_ID = "com.package.app",
            FLAVOR = "enterprise",
            logCheck = "p6LoBp26neBHVAgYDlsqZA=="
        )
    }
}
