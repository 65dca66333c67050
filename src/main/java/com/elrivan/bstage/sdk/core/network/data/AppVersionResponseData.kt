/*
 * Models an app-version response with one same-shaped version set per platform, each holding a
 * nested native block.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppVersionResponseData(
        val android: AppVersionData,
        val ios: AppVersionData
) {
    /**
     * Hyphenated JSON keys map by SerializedName; chinaApk alone is nullable, defaulting to null.
     */
    @Keep
    data class AppVersionData(
            val circle: String,
            @SerializedName("circle-create")
            val circleCreate: String,
            @SerializedName("circle-history")
            val circleHistory: String,
            @SerializedName("circle-list")
            val circleList: String,
            val translate: String,
            val native: NativeVersionData,
            val chinaApk: String? = null
    )

    /**
     * Pairs a minimum version with a current one, all kept as strings.
     */
    @Keep
    data class NativeVersionData(
            val minVersion: String,
            val version: String,
            val circle: String,
            @SerializedName("offline-room")
            val offlineRoom: String
    )
}
