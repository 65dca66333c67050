/*
 * Models a versioned tutorial list whose items carry per-language image URLs, a click link and ad
 * flags; items can also be built from a home popup banner.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.BmfSdkManager
import java.util.Locale

@Keep
data class HomeTutorialResponseData(
        val version: Int,
        val isRandom: Boolean = false,
        val items: ArrayList<Item>?
) {
    @Keep
    data class Item(
            val ko: String?,
            val en: String?,
            val visible: Boolean = true,
            val url: String?,
            val useExternalBrowser: Boolean = true,
            val ad: Boolean = false,
            val adid: String?
    ) {
        /**
         * Both language slots get the banner image, so getImageUrl returns it for any locale; ad
         * holds only for type exactly "AD".
         */
        constructor(
                item: AppHomePopupResponseData.Banner
        ) : this(
                ko = item.image,
                en = item.image,
                visible = true,
                url = item.clickUrl,
                useExternalBrowser = item.externalLink,
                ad = item.type == "AD",
                adid = item.id
        )

        // Korean image for a Korean locale, otherwise English; falls back to English when empty.
        fun getImageUrl(): String? {
            // Lowercased with Locale.ROOT so "KO" also matches; the language is read on every
            // call, so a change takes effect at once.
            val locale: String = BmfSdkManager.getInstance().extension.getLanguage().lowercase(Locale.ROOT)
            val url: String? = if ("ko" == locale) {
                ko
            } else {
                en
            }

            return if (url == null || url.isEmpty()) {
                en
            } else {
                url
            }
        }
    }
}
