/*
 * Manages a user's push notification preferences and device push tokens against the server. Most
 * public methods send one request through the context's request queue and report the outcome to an
 * optional handler, either as a nullable exception or as an Either whose Left holds the value. Two
 * pieces of state are shared across calls: the last device info the server accepted, restored from
 * UserLifecyclePrefs at construction, and a lazily built device-token cache that is used only
 * while the app's attributes include "sdk_device_token_cache". Token registration stores the push
 * data that updateDevicePushInfo needs, so device info can only be resent after a successful
 * registration. onLoginInfoReceived reconciles the cache and device info after login, and onLogout
 * resets the state.
 */
package com.sendbird.android.auth.user

import android.content.Context
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetDoNotDisturbRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetPushSoundRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetPushTemplateRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetPushTriggerOptionRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetSnoozePeriodRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetDoNotDisturbRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetPushSoundRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetPushTemplateRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetPushTriggerOptionRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetSnoozePeriodRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.GetMyPushTokensRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.RegisterPushTokenRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.UnregisterAllPushTokenRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.UnregisterPushTokenRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.UpdateDevicePushInfoRequest
import com.sendbird.android.auth.pref.DeviceTokenCachePrefs
import com.sendbird.android.auth.pref.UserLifecyclePrefs
import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus
import com.sendbird.android.auth.push.AuthPushTokenType
import com.sendbird.android.auth.result.DoNotDisturbResult
import com.sendbird.android.auth.result.PushTokenResult
import com.sendbird.android.auth.result.SnoozePeriodResult
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException

/**
 * applicationContext is used here only to build the token cache prefs; context supplies the
 * request queue, the app info whose attributes gate caching, and the current user read by
 * updateDevicePushInfo.
 */
internal class PushManager(
    val applicationContext: Context,
    private val context: SendbirdAuthContext
) {
    /**
     * Device info the server last accepted. It is set after a successful registration or update,
     * and it is compared in onLoginInfoReceived to decide whether to resend. While it is null, any
     * freshly built PushDeviceInfo counts as different.
     */
    private var pushDeviceInfo: PushDeviceInfo? = null
    /**
     * Holds a token passed to registerPushToken while no user was given. It is cleared by a
     * successful registration or by onLogout, and a newer pending call overwrites an older one.
     */
    var pendingPushToken: String? = null
    /**
     * SYNCHRONIZED makes sure only one prefs instance is built, even if first access comes from
     * the registration executor and a response callback at the same moment.
     */
    val deviceTokenCachePrefs: DeviceTokenCachePrefs by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { DeviceTokenCachePrefs(applicationContext) }

    /**
     * Restores the device info saved by an earlier successful call, so a restart does not count as
     * a device change; if nothing was saved the field stays null.
     */
    init {
        Logger.dev("device info: ${UserLifecyclePrefs.getString("KEY_PUSH_DEVICE_INFO")}")
        UserLifecyclePrefs.getString("KEY_PUSH_DEVICE_INFO")?.let {
            pushDeviceInfo = GsonHolder.gson.fromJson<PushDeviceInfo>(
                it, PushDeviceInfo::class.java
            )
        }
    }

    /**
     * A null user sends a null userId in the request; the handler receives null on success or the
     * response's exception on failure.
     */
    fun setPushTriggerOption(
        currentUser: AuthUser?,
        pushTriggerOption: String,
        handler: ((SendbirdException?) -> Unit)?,
    ) {
        context.requestQueue.send(
            SetPushTriggerOptionRequest(
                pushTriggerOption = pushTriggerOption,
                userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    handler?.invoke(null)
                }

                is Response.Failure -> {
                    handler?.invoke(response.e)
                }
            }
        }
    }

    fun getPushTriggerOption(
        currentUser: AuthUser?,
        handler: ((Either<String, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(
            GetPushTriggerOptionRequest(
                userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    // A missing "push_trigger_option" field yields an empty string, still
                    // delivered as a Left, not as a failure.
                    val pushTriggerOption =
                        response.value.getStringOrDefault("push_trigger_option", "")
                    handler?.invoke(Either.Left(pushTriggerOption))
                }

                is Response.Failure -> {
                    handler?.invoke(Either.Right(response.e))
                }
            }
        }
    }

    /**
     * Status reaches the handler as PENDING (no user, no request), SUCCESS (cache hit or server
     * success) or ERROR with the exception. The cache check and the request run on a separate
     * single-thread executor, so the handler may be called off the caller's thread.
     */
    fun registerPushToken(
        currentUser: AuthUser?,
        type: AuthPushTokenType,
        token: String,
        unique: Boolean,
        alwaysPushOn: Boolean,
        isInternal: Boolean,
        handler: ((AuthPushTokenRegistrationStatus?, SendbirdException?) -> Unit)?
    ) {
        // With no user the token is only remembered and reported as PENDING with no error; nothing
        // is sent to the server.
        if (currentUser == null) {
            pendingPushToken = token
            handler?.invoke(AuthPushTokenRegistrationStatus.PENDING, null)
            return
        }
        // A fresh executor is created for each call, and the shutdown after submitting means it
        // accepts no further tasks beyond this one.
        val service = NamedExecutors.newSingleThreadExecutor("pm_rPT")
        service.submitIfEnabled {
            // The server is skipped only when caching is allowed, the registration is not unique,
            // and this exact token is already cached for the type. For example, cached "abc"
            // registered again with unique=false gives SUCCESS at once. A unique registration
            // always goes to the server, because it changes which other tokens remain.
            if (isDeviceTokenCacheAllowed(context) && !unique && deviceTokenCachePrefs.getDeviceTokens(
                    type
                ).contains(token)
            ) {
                handler?.invoke(AuthPushTokenRegistrationStatus.SUCCESS, null)
                return@submitIfEnabled
            }
            // The device info is captured once before sending, so the value stored on success is
            // exactly the one the server received.
            val pushInfo = PushDeviceInfo()
            val request = RegisterPushTokenRequest(
                type, token, unique, alwaysPushOn, pushInfo, isInternal, currentUser.userId
            )
            context.requestQueue.send(request) { response ->
                when (response) {
                    is Response.Success -> {
                        // Persisting PushData (token and type value) is what later lets
                        // updateDevicePushInfo resend device info; without this write, those
                        // updates are skipped.
                        pushDeviceInfo = pushInfo
                        UserLifecyclePrefs.putString(
                            "KEY_PUSH_DATA",
                            GsonHolder.gson.toJson(PushData(token, type.value))
                        )
                        UserLifecyclePrefs.putString(
                            "KEY_PUSH_DEVICE_INFO",
                            GsonHolder.gson.toJson(pushInfo)
                        )
                        pendingPushToken = null
                        if (isDeviceTokenCacheAllowed(context)) {
                            // A unique registration leaves this token as the only one, so the
                            // whole cache is wiped and the server's deletion time is kept when
                            // present before this token is appended.
                            if (unique) {
                                response.value.getLongOrNull("device_token_last_deleted_at")
                                    ?.let { deviceTokenCachePrefs.setDeviceTokenLastDeletedAt(it) }
                                deviceTokenCachePrefs.removeAllDeviceTokens()
                            }
                            deviceTokenCachePrefs.appendDeviceTokens(type, listOf(token))
                        }
                        handler?.invoke(AuthPushTokenRegistrationStatus.SUCCESS, null)
                    }

                    is Response.Failure -> {
                        // On failure the cache, the stored device info and any pending token are
                        // left untouched.
                        handler?.invoke(AuthPushTokenRegistrationStatus.ERROR, response.e)
                    }
                }
            }
        }
        service.shutdown()
    }

    fun setPushTemplate(
        currentUser: AuthUser?,
        templateName: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        context.requestQueue.send(
            SetPushTemplateRequest(
                templateName,
                userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    handler?.invoke(null)
                }

                is Response.Failure -> {
                    handler?.invoke(response.e)
                }
            }
        }
    }

    fun getPushTemplate(
        currentUser: AuthUser?,
        handler: ((Either<String, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(
            GetPushTemplateRequest(
                userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    // The template name comes from the "name" field, with an empty string when it
                    // is absent.
                    val templateName = response.value.getStringOrDefault("name", "")
                    handler?.invoke(Either.Left(templateName))
                }

                is Response.Failure -> {
                    handler?.invoke(Either.Right(response.e))
                }
            }
        }
    }

    /**
     * The cache is touched only after the server confirms, so a failed unregister leaves the
     * cached token in place and a later non-unique register of it would still short-circuit.
     */
    fun unregisterPushToken(
        currentUser: AuthUser?,
        type: AuthPushTokenType,
        token: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        context.requestQueue.send(
            UnregisterPushTokenRequest(
                type.value, token, userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    if (isDeviceTokenCacheAllowed(context)) {
                        // The server's deletion time is kept when present, so onLoginInfoReceived
                        // does not later treat this deletion as newer than the cache.
                        response.value.getLongOrNull("device_token_last_deleted_at")
                            ?.let { deviceTokenCachePrefs.setDeviceTokenLastDeletedAt(it) }
                        deviceTokenCachePrefs.removeDeviceTokens(type, listOf(token))
                    }
                    handler?.invoke(null)
                }

                is Response.Failure -> {
                    handler?.invoke(response.e)
                }
            }
        }
    }

    fun unregisterAllPushTokens(currentUser: AuthUser?, handler: ((SendbirdException?) -> Unit)?) {
        context.requestQueue.send(
            UnregisterAllPushTokenRequest(
                currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    if (isDeviceTokenCacheAllowed(context)) {
                        response.value.getLongOrNull("device_token_last_deleted_at")
                            ?.let { deviceTokenCachePrefs.setDeviceTokenLastDeletedAt(it) }
                        // Unregistering all tokens wipes the cache for every token type, not just
                        // one.
                        deviceTokenCachePrefs.removeAllDeviceTokens()
                    }
                    handler?.invoke(null)
                }

                is Response.Failure -> {
                    handler?.invoke(response.e)
                }
            }
        }

    }

    /**
     * The given token and type are sent as request parameters. Missing response fields default to
     * an empty token list, has_more false and an empty next token. For example, device_tokens
     * ["a","b"], has_more true and token "t2" yield PushTokenResult(["a","b"], type, true, "t2").
     */
    fun getMyPushTokensByToken(
        currentUser: AuthUser?,
        token: String?,
        type: AuthPushTokenType,
        handler: ((Either<PushTokenResult, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(
            GetMyPushTokensRequest(
                token = token,
                tokenType = type.value,
                userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    val json = response.value
                    // The token type reported by the server, not the requested one.
                    val tokenType =
                        AuthPushTokenType.from(json.getStringOrNull("type"))
                    val nextToken = json.getStringOrDefault("token", "")
                    val hasMoreDeviceTokens = json.getBooleanOrDefault("has_more", false)
                    val deviceTokens =
                        json.getAsStringList("device_tokens", emptyList())
                    if (isDeviceTokenCacheAllowed(context)) {
                        // Listed tokens are added to the cache under the type the server reported,
                        // which lets later non-unique registrations of those tokens skip the
                        // server.
                        deviceTokenCachePrefs.appendDeviceTokens(
                            tokenType, deviceTokens
                        )
                    }
                    handler?.invoke(
                        Either.Left(
                            PushTokenResult(
                                deviceTokens,
                                tokenType,
                                hasMoreDeviceTokens,
                                nextToken
                            )
                        )
                    )
                }

                is Response.Failure -> {
                    handler?.invoke(Either.Right(response.e))
                }
            }
        }
    }

    fun getSnoozePeriod(
        currentUser: AuthUser?,
        handler: ((Either<SnoozePeriodResult, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(
            GetSnoozePeriodRequest(
                currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    val json = response.value
                    // Timestamps arrive as strings and are parsed here. "12345" becomes 12345L,
                    // while a missing, empty or non-numeric value becomes 0.
                    val startTs =
                        json.getStringOrDefault("snooze_start_ts", "").toLongOrNull() ?: 0L
                    val endTs =
                        json.getStringOrDefault("snooze_end_ts", "").toLongOrNull() ?: 0L
                    val isEnabled = json.getBooleanOrDefault("snooze_enabled", false)
                    handler?.invoke(
                        Either.Left(
                            SnoozePeriodResult(
                                isEnabled,
                                startTs,
                                endTs
                            )
                        )
                    )
                }

                is Response.Failure -> {
                    handler?.invoke(Either.Right(response.e))
                }
            }
        }
    }

    fun setSnoozePeriod(
        currentUser: AuthUser?,
        snoozeOn: Boolean,
        startTs: Long,
        endTs: Long,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        // The start must be strictly before the end. startTs=100 with endTs=100 is rejected, the
        // exception reaches the handler on the caller's thread, and no request is sent.
        if (startTs >= endTs) {
            Logger.w("Invalid arguments. startTs($startTs) is greater than or equal to the endTs($endTs)")
            handler?.invoke(
                SendbirdInvalidArgumentsException("startTs($startTs) is greater than or equal to the endTs($endTs)")
            )
            return
        }
        context.requestQueue.send(
            SetSnoozePeriodRequest(
                snoozeOn,
                startTs,
                endTs,
                userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    handler?.invoke(null)
                }

                is Response.Failure -> {
                    handler?.invoke(response.e)
                }
            }
        }
    }

    /**
     * A missing "push_sound" field yields an empty string as the Left value.
     */
    fun getPushSound(
        currentUser: AuthUser?,
        handler: ((Either<String, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(
            GetPushSoundRequest(userId = currentUser?.userId)
        ) { response ->
            when (response) {
                is Response.Success -> {
                    val pushSound =
                        response.value.getStringOrDefault("push_sound", "")
                    handler?.invoke(Either.Left(pushSound))
                }

                is Response.Failure -> {
                    handler?.invoke(Either.Right(response.e))
                }
            }
        }
    }

    fun setPushSound(
        currentUser: AuthUser?,
        sound: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        context.requestQueue.send(
            SetPushSoundRequest(sound, userId = currentUser?.userId)
        ) { response ->
            when (response) {
                is Response.Success -> {
                    handler?.invoke(null)
                }

                is Response.Failure -> {
                    handler?.invoke(response.e)
                }
            }
        }
    }

    fun setDoNotDisturb(
        currentUser: AuthUser?,
        doNotDisturbOn: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        timezone: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        // Each bound is inclusive: hours 0..23, minutes 0..59, so 24:00 is rejected. Start and end
        // are not ordered against each other, so 22:00 to 07:00 passes, and the timezone string is
        // not checked.
        if (startHour !in 0..23 || startMin !in 0..59 || endHour !in 0..23 || endMin !in 0..59) {
            Logger.w("Invalid arguments. Please double check the time value. start=($startHour:$startMin), end=($endHour:$endMin)")
            handler?.invoke(
                SendbirdInvalidArgumentsException("Please double check the time value. start=($startHour:$startMin), end=($endHour:$endMin)")
            )
            return
        }
        context.requestQueue.send(
            SetDoNotDisturbRequest(
                doNotDisturbOn,
                startHour,
                startMin,
                endHour,
                endMin,
                timezone,
                userId = currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    handler?.invoke(null)
                }

                is Response.Failure -> {
                    handler?.invoke(response.e)
                }
            }
        }
    }

    fun getDoNotDisturb(
        currentUser: AuthUser?,
        handler: ((Either<DoNotDisturbResult, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(
            GetDoNotDisturbRequest(
                currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    // Missing fields default to false and zero, so an empty response reads as
                    // disabled from 0:00 to 0:00. The timezone is the only value that can be null.
                    val json = response.value
                    val isEnabled =
                        json.getBooleanOrDefault("do_not_disturb", false)
                    val startHour =
                        json.getIntOrDefault("start_hour", 0)
                    val startMin =
                        json.getIntOrDefault("start_min", 0)
                    val endHour =
                        json.getIntOrDefault("end_hour", 0)
                    val endMin =
                        json.getIntOrDefault("end_min", 0)
                    val timeZone = json.getStringOrNull("timezone")
                    handler?.invoke(
                        Either.Left(
                            DoNotDisturbResult(
                                isEnabled,
                                startHour,
                                startMin,
                                endHour,
                                endMin,
                                timeZone
                            )
                        )
                    )
                }

                is Response.Failure -> {
                    handler?.invoke(Either.Right(response.e))
                }
            }
        }
    }

    /**
     * The caching decision here uses the attributes in the login info, not context.appInfo. When
     * caching is off, every cached token and timestamp is cleared.
     */
    fun onLoginInfoReceived(loginInfo: LoginInfo) {
        if (isDeviceTokenCacheAllowed(loginInfo.appInfo.attributesInUse)) {
            // A newer server deletion time means cached tokens may be stale. With a stored value
            // of 100 and a login value of 200, the cache is wiped and 200 is stored; with a login
            // value of 100, the cache is kept.
            if (loginInfo.deviceTokenLastDeletedAt > deviceTokenCachePrefs.getDeviceTokenLastDeletedAt()) {
                deviceTokenCachePrefs.removeAllDeviceTokens()
                deviceTokenCachePrefs.setDeviceTokenLastDeletedAt(loginInfo.deviceTokenLastDeletedAt)
            }
        } else {
            deviceTokenCachePrefs.clearAll()
        }
        // Device info built now is compared with the last accepted one, and the server is updated
        // only when they differ, including when none is recorded.
        val currentDevicePushInfo = PushDeviceInfo()
        if (pushDeviceInfo != currentDevicePushInfo) {
            updateDevicePushInfo(currentDevicePushInfo)
        }
    }

    /**
     * After logout pushDeviceInfo is null, so the next onLoginInfoReceived will attempt a device
     * info update.
     */
    fun onLogout() {
        pendingPushToken = null
        pushDeviceInfo = null
        deviceTokenCachePrefs.clearAll()
    }

    /**
     * This needs the PushData written by a successful registration; without it the method returns
     * without sending. The userId comes from context.currentUser rather than from a parameter.
     */
    private fun updateDevicePushInfo(updatedPushDeviceInfo: PushDeviceInfo) {
        Logger.d("updateDevicePushInfo. current: $pushDeviceInfo, updated: $updatedPushDeviceInfo, pushData: ${UserLifecyclePrefs.getString("KEY_PUSH_DATA")}")
        val pushData = UserLifecyclePrefs.getString("KEY_PUSH_DATA")
            ?.let { GsonHolder.gson.fromJson<PushData>(it, PushData::class.java) } ?: return
        context.requestQueue.send(
            UpdateDevicePushInfoRequest(
                pushData = pushData,
                pushDeviceInfo = updatedPushDeviceInfo,
                userId = context.currentUser?.userId
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    Logger.dev("updating device push info succeeded ${response.value}")
                    // Device info is recorded only on success. A failure is just logged and leaves
                    // the old value, so the next login compares again and retries.
                    pushDeviceInfo = updatedPushDeviceInfo
                    UserLifecyclePrefs.putString(
                        "KEY_PUSH_DEVICE_INFO",
                        GsonHolder.gson.toJson(updatedPushDeviceInfo)
                    )
                }

                is Response.Failure -> {
                    Logger.dev("updating device push info failed ${response.e}")
                }
            }
        }
    }

    /**
     * A missing appInfo or attribute list counts as caching disabled.
     */
    private fun isDeviceTokenCacheAllowed(thisContext: SendbirdAuthContext) = thisContext.appInfo?.attributesInUse?.let {
        isDeviceTokenCacheAllowed(it)
    } ?: false

    /**
     * Caching is enabled only by an exact "sdk_device_token_cache" entry in the attribute list.
     */
    private fun isDeviceTokenCacheAllowed(thisList: List<String>) =
        thisList.contains("sdk_device_token_cache")
}
