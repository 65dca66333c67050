/*
 * Writes MessagePayloadParams options into a string parameter map, using the same keys as the
 * MessagePayloadFilter variant.
 */
package com.sendbird.android.params.common

internal fun MutableMap<String, String>.put(messagePayloadParams: MessagePayloadParams) {
    // Inside apply, this refers to the params object, so the map is reached as this@put.
    messagePayloadParams.apply {
        // A null field adds no key, while false is written as "false", unlike the filter variant.
        includeMetaArray?.let {
            this@put["with_sorted_meta_array"] = it.toString()
        }
        includeReactions?.let {
            this@put["include_reactions_summary"] = it.toString()
        }
        includeThreadInfo?.let {
            this@put["include_thread_info"] = it.toString()
        }
        includeParentMessageInfo?.let {
            this@put["include_parent_message_info"] = it.toString()
        }
    }
}
