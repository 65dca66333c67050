/*
 * Parses a message form from JSON and tracks whether it was submitted and whether its drafts allow
 * a submission. create sets the two private submission flags after construction, so copy() and
 * equals() ignore them.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

public data class MessageForm internal constructor(
    val id: Long,
    val name: String,
    val version: Int,
    val items: List<MessageFormItem>,
) {
    /**
     * The server's is_submitted flag wins when present. Otherwise the form counts as submitted
     * only when every raw item carried values.
     */
    public val isSubmitted: Boolean get() = _isSubmitted ?: containValues
    private var _isSubmitted: Boolean? = null
    private var containValues: Boolean = false

    internal fun clearAllDraftValues() {
        // Resets every item's draft, so an item afterwards has draftValues of null.
        items.forEach { it.draftValues = null }
    }

    public fun isSubmittable(): Boolean {
        return items.isEmpty() || items.all { item ->
            // A required item needs a draft whose values are all valid
            item.required != true ||
                (item.hasDraft && item.draftValues?.all { item.isValid(it) } == true)
        }
    }

    internal companion object {
        private const val FORM_DEFAULT_VERSION = 1

        internal fun create(obj: JsonObject): MessageForm? {
            val id = obj.getLongOrNull("id") ?: return null
            val name = obj.getStringOrNull("name") ?: return null
            val itemObjs = obj.getAsJsonObjectListOrNull("items") ?: return null

            // The check also counts items that MessageFormItem.create later drops, and an empty
            // items array leaves it true.
            var containValues = true
            val items = itemObjs.mapNotNull { itemObj ->
                if (!itemObj.asJsonObject.has("values")) containValues = false

                MessageFormItem.create(itemObj)
            }

            // When version is missing it defaults to 1.
            val version = obj.getIntOrNull("version") ?: FORM_DEFAULT_VERSION
            val isSubmitted = obj.getBooleanOrNull("is_submitted")

            return MessageForm(id, name, version, items).apply {
                _isSubmitted = isSubmitted
                this.containValues = containValues
            }
        }
    }
}
