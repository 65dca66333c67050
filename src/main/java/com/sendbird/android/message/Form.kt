/*
 * Models a message form built from JSON. The form's "data" object becomes a list of answers that
 * every field receives, and the presence of that object alone marks the form as submitted.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toStringMap

public data class Form(
    val messageId: Long,
    val formKey: String,
    val formFields: List<FormField>,
    val isSubmitted: Boolean
) {
    public fun isSubmittable(): Boolean {
        // all() already returns true for an empty list, so a form with no fields is always
        // submittable.
        return formFields.isEmpty() || formFields.all { it.isSubmittable() }
    }

    internal companion object {
        internal fun create(messageId: Long, obj: JsonObject): Form? {
            val key = obj.getStringOrNull("key") ?: return null
            // A missing key or fields array gives null, and fields that FormField.create rejects
            // are dropped.
            val fields = obj.getAsJsonObjectListOrNull("fields") ?: return null

            val jsonData = obj.getJsonObjectOrNull("data")?.toStringMap()

            val answers: List<Answer>? = jsonData?.map { Answer(it.key, it.value) }
            val formFields: List<FormField> = fields.mapNotNull {
                FormField.create(it, messageId, answers)
            }

            return Form(
                messageId,
                key,
                formFields,
                answers != null
            )
        }
    }
}
