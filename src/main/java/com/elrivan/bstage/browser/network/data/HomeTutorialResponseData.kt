/*
 * Describes a versioned tutorial response whose optional item list may be flagged random; each
 * item can be built from a popup banner and chooses its image by the device language.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.browser.common.Extension

@Keep
data class HomeTutorialResponseData(val version: Int, val isRandom: Boolean = false, val items: ArrayList<Item>?) {
    @Keep
    data class Item(val ko: String?, val en: String?, val visible: Boolean = true, val url: String?, val useExternalBrowser: Boolean = true, val ad: Boolean = false, val adid: String?) {

        /**
         * The banner's single image fills both language slots, the click URL and external-link
         * flag carry over, the ad flag is true only when the type equals "AD", and the banner id
         * becomes adid.
         */
        constructor(item: AppHomePopupResponseData.Banner): this(
            item.image,
            item.image,
            true,
            item.clickUrl,
            item.externalLink,
            item.type == "AD",
            item.id
        )

        // Korean image for a Korean locale, English otherwise; falls back to English when empty
        val imageUrl: String?
            get() {
                var imageUrl: String?
                imageUrl = if(Extension.getLanguage().lowercase() == "ko") {
                    ko
                }
                else {
                    en
                }
                // If en is null as well, the getter returns null.
                if (imageUrl == null || imageUrl.isEmpty()) imageUrl = en
                return imageUrl
            }
    }
}
