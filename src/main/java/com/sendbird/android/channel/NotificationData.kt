/*
 * Reads the label, template key, template variables and tags from a JSON object once, at
 * construction. Missing keys become an empty string, an empty map or an empty list rather than
 * null.
 */
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.toStringMap

class NotificationData(obj: JsonObject) {
    val label = obj.getStringOrDefault("label", "")
    val templateKey = obj.getStringOrDefault("template_key", "")
    val templateVariables = obj.getJsonObjectOrDefault("template_variables", JsonObject()).toStringMap()
    val tags = obj.getAsStringListOrNull("tags") ?: emptyList()

    override fun toString(): String {
        return "NotificationData(label='$label', templateKey='$templateKey', templateVariables=$templateVariables, tags=$tags)"
    }
}
