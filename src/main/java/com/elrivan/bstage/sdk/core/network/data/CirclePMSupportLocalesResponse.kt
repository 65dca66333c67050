/*
 * A serializable list of supported locale entries; the size and removeAt overrides just call
 * ArrayList's own versions, so it behaves like a plain list.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CirclePMSupportLocalesResponse : Serializable,
    ArrayList<CirclePMSupportLocaleData>() {

    override val size: Int
        get() {
            return super.size
        }

    override fun removeAt(index: Int): CirclePMSupportLocaleData {
        return super.removeAt(index)
    }
}
