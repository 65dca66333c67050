package com.sendbird.android.params.common

/**
 * A class that includes parameters for filtering a msg payload.
 *
 * @property includeMetaArray Indicates whether to include the sorted meta array in a msg payload.
 * @property includeReactions Indicates whether to filter a msg payload by reactions.
 * @property includeThreadInfo Indicates whether to filter a msg payload by threadInfo.
 * @property includeParentMessageInfo Indicates whether to filter a msg payload by parentMessageInfo.
 */
public class MessagePayloadParams {
    /**
     * Null means unset, so the key is left out of the request; false is sent as "false".
     */
    public var includeMetaArray: Boolean? = null
    public var includeReactions: Boolean? = null
    public var includeParentMessageInfo: Boolean? = null
    public var includeThreadInfo: Boolean? = null

    /**
     * Returns a new instance; any argument left out keeps this object's value, including null.
     */
    public fun copy(
        includeMetaArray: Boolean? = this.includeMetaArray,
        includeReactions: Boolean? = this.includeReactions,
        includeParentMessageInfo: Boolean? = this.includeParentMessageInfo,
        includeThreadInfo: Boolean? = this.includeThreadInfo,
    ): MessagePayloadParams {
        return MessagePayloadParams().also {
            it.includeMetaArray = includeMetaArray
            it.includeReactions = includeReactions
            it.includeParentMessageInfo = includeParentMessageInfo
            it.includeThreadInfo = includeThreadInfo
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (MessagePayloadParams::class.java != other?.javaClass) return false

        other as MessagePayloadParams

        // Null and false count as different values, matching how they are written into the query
        // map.
        if (includeMetaArray != other.includeMetaArray) return false
        if (includeReactions != other.includeReactions) return false
        if (includeParentMessageInfo != other.includeParentMessageInfo) return false
        if (includeThreadInfo != other.includeThreadInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so with all four fields null the hash is 0.
        var result = includeMetaArray?.hashCode() ?: 0
        result = 31 * result + (includeReactions?.hashCode() ?: 0)
        result = 31 * result + (includeParentMessageInfo?.hashCode() ?: 0)
        result = 31 * result + (includeThreadInfo?.hashCode() ?: 0)
        return result
    }

    public companion object {
        /**
         * Creates [MessagePayloadParams] with all filtered extensions set to true.
         */
        @JvmStatic
        internal fun createAllInclusiveMessagePayloadParams(): MessagePayloadParams {
            // Every flag is set, so each of the four keys is sent as "true".
            return MessagePayloadParams().also {
                it.includeMetaArray = true
                it.includeReactions = true
                it.includeParentMessageInfo = true
                it.includeThreadInfo = true
            }
        }
    }
}
