/*
 * Holds home and emoticon values with an optional per-country map, and chooses the home value for
 * the SDK's current country code.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

import com.elrivan.bstage.sdk.core.BmfSdkManager

import java.util.HashMap

@Keep
data class ApiResponseData(
    val home: String,
    val emoticon: String,
    val countries: HashMap<String, String>?
) {
    // Country-specific home, falling back to "US", then to the default home
    fun getConvertHome(): String {
        // Example: a code of KR that is missing from a map holding US returns the US value; a null
        // code or a null map returns home; a key whose value is null falls through to the next
        // check.
        val countryCode = BmfSdkManager.getInstance().extension.getCountryCode()
        if (countryCode != null) {
            countries?.let {
                if (it.containsKey(countryCode))
                    it[countryCode]?.let { s -> return s }

                if (it.containsKey("US"))
                    it["US"]?.let { s -> return s }
            }
        }
        return this.home
    }
}
