/*
 * Holds mutable settings for the local cache: SQLCipher settings, a size limit that defaults to
 * 256, a clear order, an optional custom comparator over cached channel info, and an auto-resend
 * flag. copy builds a new instance in which any named setting is replaced. equals and hashCode
 * each compare a fixed subset of these settings.
 */
package com.sendbird.android.caching

import java.util.Comparator

internal class LocalCacheConfig {
    var sqlCipherConfig: SqlcipherConfig? = null
    var maxSize: Long = 256L
    var clearOrder: CachedDataClearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
    var customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = null
    var enableAutoResend: Boolean = true

    @JvmOverloads
    fun copy(
        sqlCipherConfig: SqlcipherConfig? = this.sqlCipherConfig,
        maxSize: Long = this.maxSize,
        clearOrder: CachedDataClearOrder = this.clearOrder,
        customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = this.customClearOrderComparator,
        enableAutoResend: Boolean = this.enableAutoResend,
    ): LocalCacheConfig {
        return LocalCacheConfig().also {
            it.sqlCipherConfig = sqlCipherConfig
            it.maxSize = maxSize
            it.clearOrder = clearOrder
            it.customClearOrderComparator = customClearOrderComparator
            it.enableAutoResend = enableAutoResend
        }
    }

    /**
     * Two configs are equal when sqlCipherConfig, maxSize, clearOrder and enableAutoResend match.
     * customClearOrderComparator plays no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LocalCacheConfig

        if (sqlCipherConfig != other.sqlCipherConfig) return false
        if (maxSize != other.maxSize) return false
        if (clearOrder != other.clearOrder) return false

        return enableAutoResend == other.enableAutoResend
    }

    /**
     * The hash is built from sqlCipherConfig, maxSize and clearOrder only, each step multiplying
     * by 31 first.
     */
    override fun hashCode(): Int {
        var result = sqlCipherConfig?.hashCode() ?: 0
        val longHash = maxSize
        // The Long is folded into an Int by XOR-ing its high half into its low half; for 256 the
        // high half is 0, so it contributes 256.
        result = 31 * result + (longHash xor (longHash ushr 32)).toInt()
        result = 31 * result + clearOrder.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalCacheConfig(sqlCipherConfig=$sqlCipherConfig, maxSize=$maxSize, clearOrder=$clearOrder, customClearOrderComparator=$customClearOrderComparator, enableAutoResend=$enableAutoResend)"
    }
}
