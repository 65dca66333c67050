/*
 * Gives the app a single shared access point to remote config, forwarding fetch and defaults calls
 * to an AppRemoteConfigImp created with it. getString reads a Gson element from the
 * implementation's remoteConfig and flattens it to text, logging each lookup through
 * Extension.setScreenName.
 */
package com.elrivan.bstage.browser.common

import android.content.ContextWrapper
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class AppRemoteConfig {
    private val implementation: AppRemoteConfigImp
    
    init {
        implementation = AppRemoteConfigImp()
    }

    companion object {
        private var sInstance: AppRemoteConfig? = null

        /** getInstance() as a property. */
        @get:JvmName("instanceValue")
        val instance: AppRemoteConfig get() = getInstance()
        
        /**
         * Double-checked locking: the lock is taken only while no instance exists, and the second
         * check keeps two threads from both creating one.
         */
        fun getInstance(): AppRemoteConfig {
            if (sInstance == null) {
                synchronized(AppRemoteConfig::class.java) {
                    if (sInstance == null) {
                        sInstance = AppRemoteConfig()
                    }
                }
            }
            return sInstance!!
        }
    }

    fun fetchAndActivate(cb: (Boolean) -> Unit) {
        implementation.fetchAndActivate(cb)
    }
    
    fun getString(key: String): String? {
        return try {
            // A null remoteConfig or a missing key both give null here.
            val remoteString = implementation.remoteConfig?.get(key)

            val value =
                when (remoteString) {
                    null -> null
                    is JsonNull -> null
                    is JsonPrimitive -> remoteString.asString
                    is JsonArray -> remoteString.asJsonArray.toString()
                    is JsonObject -> remoteString.asJsonObject.toString()
                    else -> null
                }

            Extension.setScreenName("$key >> $value", "AppRemoteConfig")

            value
        } catch (e: Exception) {
            Extension.setScreenName("getString>$key >> $e", "AppRemoteConfig")
            null
        }
    }
    
    fun setDefaultsAsync(context: ContextWrapper, cb: (Boolean) -> Unit) {
        implementation.setDefaultsAsync(context, cb)
    }

}
