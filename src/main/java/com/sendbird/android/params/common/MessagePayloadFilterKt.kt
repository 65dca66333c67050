/*
 * Copies a MessagePayloadFilter's enabled options into a string parameter map, setting each
 * matching key to "true".
 */
package com.sendbird.android.params.common

internal fun MutableMap<String, String>.put(messagePayloadFilter: MessagePayloadFilter) {
    // A false flag adds nothing and leaves any existing value for that key as it was.
    if (messagePayloadFilter.includeMetaArray) {
        this["with_sorted_meta_array"] = "true"
    }
    if (messagePayloadFilter.includeReactions) {
        this["include_reactions_summary"] = "true"
    }
    if (messagePayloadFilter.includeThreadInfo) {
        this["include_thread_info"] = "true"
    }
    if (messagePayloadFilter.includeParentMessageInfo) {
        this["include_parent_message_info"] = "true"
    }
}
