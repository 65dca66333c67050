/*
 * Models one field of a message form built from JSON by the companion `create`, which requires an
 * id and a name and reads everything else as optional. Validators and already-submitted answers
 * are set on the instance after construction. Submitted answers stay private and are exposed only
 * through `submittedValues`, which prefers the list form over the single string. `isValid` runs a
 * candidate string through each validator, first parsing it as a number for range and
 * decimal-place checks. The nested style, layout and result-count types are likewise parsed from
 * nested JSON with fallback defaults.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.internal.message.DecimalPlaceValidator
import com.sendbird.android.internal.message.EnumValidator
import com.sendbird.android.internal.message.MessageFormValidator
import com.sendbird.android.internal.message.NumberRangeValidator
import com.sendbird.android.internal.message.RegexValidator
import com.sendbird.android.internal.message.TextLengthValidator
import com.sendbird.android.internal.message.UnknownValidator

public data class MessageFormItem internal constructor(
    val id: Long,
    val name: String?,
    val required: Boolean?,
    val sortOrder: Int?,
    val placeholder: String?,
    val style: MessageFormStyle?,
) {

    /**
     * Publicly writable; `hasDraft` becomes true as soon as this is set to any list, even an empty
     * one.
     */
    public var draftValues: List<String>? = null

    /**
     * Set only by `create` from the "value" and "values" keys and read back only through
     * `submittedValues`.
     */
    private var value: String? = null
    private var values: List<String>? = null

    /**
     * Null when the JSON had no validators list; entries for which `MessageFormValidator.create`
     * returns null are dropped.
     */
    internal var validators: List<MessageFormValidator<*>>? = null
    internal val hasDraft: Boolean get() = draftValues != null

    /**
     * Example: values = [] and value = "a" gives ["a"]; with both absent the result is null.
     */
    public val submittedValues: List<String>?
        get() {
            if (!values.isNullOrEmpty()) return values
            if (value != null) return listOf(value!!)
            return null
        }

    /**
     * Stops at the first failing validator; with no validators any string passes. Example: under a
     * `NumberRangeValidator`, "12.5" fails `toLongOrNull`, so the method returns false without
     * calling the validator.
     */
    public fun isValid(value: String): Boolean {
        if (validators.isNullOrEmpty().not()) {
            for (validator in validators!!) {
                // Validator types not listed here count as passing.
                val isValid = when (validator) {
                    is NumberRangeValidator -> validator.isValid(value.toLongOrNull() ?: return false)
                    is DecimalPlaceValidator -> validator.isValid(value.toDoubleOrNull() ?: return false)
                    is EnumValidator -> validator.isValid(value)
                    is TextLengthValidator -> validator.isValid(value)
                    is RegexValidator -> validator.isValid(value)
                    is UnknownValidator -> validator.isValid(value)
                    else -> true
                }
                if (!isValid) return false
            }
        }

        return true
    }

    public data class MessageFormStyle(
        val layout: MessageFormLayout?,
        val options: List<String>?,
        val defaultOptions: List<String>?,
        val resultCount: MessageFormResultCount?,
    ) {

        internal companion object {
            fun create(obj: JsonObject): MessageFormStyle {
                // A missing or unrecognised layout string becomes TEXT.
                val layout = MessageFormLayout.from(obj.getStringOrNull("layout"))
                val options = obj.getAsStringListOrNull("options")
                val defaultOptions = obj.getAsStringListOrNull("default_options")
                // A missing "result_count" still yields `MessageFormResultCount(0, 0)`, so
                // `resultCount` is never null when built here.
                val resultCount = MessageFormResultCount.create(obj.getJsonObjectOrNull("result_count"))

                return MessageFormStyle(
                    layout = layout,
                    options = options,
                    defaultOptions = defaultOptions,
                    resultCount = resultCount,
                )
            }
        }
    }

    public enum class MessageFormLayout(public val value: String) {
        TEXT("text"),
        TEXTAREA("textarea"),
        NUMBER("number"),
        PHONE("phone"),
        EMAIL("email"),
        CHIP("chip");

        public companion object {
            internal fun from(inputType: String?): MessageFormLayout {
                // Matching ignores case, so "Email" gives EMAIL, while null or an unknown string
                // gives TEXT.
                return values().firstOrNull { it.value.equals(inputType, ignoreCase = true) } ?: TEXT
            }
        }
    }

    public data class MessageFormResultCount(val max: Int, val min: Int) {
        internal companion object {
            fun create(obj: JsonObject?): MessageFormResultCount {
                // An absent object or key becomes 0; nothing checks that min <= max.
                val max = obj?.getIntOrNull("max") ?: 0
                val min = obj?.getIntOrNull("min") ?: 0

                return MessageFormResultCount(max, min)
            }
        }
    }

    internal companion object {
        /** Create [MessageFormItem] from JsonObject */
        fun create(obj: JsonObject): MessageFormItem? {
            // Without an id or a name no item is built, and null is returned.
            val id = obj.getLongOrNull("id") ?: return null
            val name = obj.getStringOrNull("name") ?: return null
            val sortOrder = obj.getIntOrNull("sort_order")
            val required = obj.getBooleanOrNull("required")
            val placeholder = obj.getStringOrNull("placeholder")
            val style = obj.getJsonObjectOrNull("style")?.let { MessageFormStyle.create(it) }
            val validators = obj.getAsJsonObjectListOrNull("validators")
                ?.mapNotNull { MessageFormValidator.create(it) }
            val value = obj.getStringOrNull("value")
            val values = obj.getAsStringListOrNull("values")

            val messageFormItem = MessageFormItem(
                id = id,
                name = name,
                required = required,
                sortOrder = sortOrder,
                placeholder = placeholder,
                style = style,
            )
            // These three are body properties rather than constructor parameters, so they are left
            // out of the data class's `equals`, `hashCode` and `copy`.
            messageFormItem.validators = validators
            // Each is assigned only when present, otherwise the null default stays.
            value?.let { messageFormItem.value = value }
            values?.let { messageFormItem.values = values }

            return messageFormItem
        }
    }
}
