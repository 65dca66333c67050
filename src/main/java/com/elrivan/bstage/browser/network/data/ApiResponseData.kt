package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.browser.common.Extension
import java.util.HashMap

@Keep
data class ApiResponseData(
    val home: String,
    val emoticon: String,
    val countries: HashMap<String, String>?
) {
    // Picks the home URL for the current country, then the "US" entry, then the default home.
    fun getConvertHome(): String {
        val cc = Extension.getCountryCode()
        // A key present but mapped to null falls through to the next choice instead of returning
        // null.
        countries?.let {
            if (it.containsKey(cc)) {
                it[cc]?.let { consentUrlByCountry ->
                    return consentUrlByCountry
                }
            }

            if (it.containsKey("US")) {
                it["US"]?.let { usUrl ->
                    return usUrl
                }
            }
        }
        // Also reached when countries is null or holds neither key.
        return home
    }
}
