/*
 * Describes a report category either from a predefined enum value or as a custom name. It maps
 * this to a category string and an optional custom name.
 */
package com.sendbird.android.channel

import java.util.Locale

class ReportCategoryInfo private constructor(
    val name: String,
    private val custom: Boolean
) {
    /**
     * A custom entry reports the fixed string "custom" and exposes its own name only through
     * customReportCategoryName.
     */
    internal val reportCategory: String get() {
        return if (custom) "custom" else name
    }

    internal val customReportCategoryName: String? get() {
        return if (custom) name else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportCategoryInfo) return false
        if (name != other.name) return false
        return custom == other.custom
    }

    /**
     * Both name and flag take part, so a custom entry and a predefined one with the same name are
     * not equal.
     */
    override fun hashCode(): Int {
        return name.hashCode() * 31 + custom.hashCode()
    }

    override fun toString(): String {
        return "ReportCategoryInfo(name='$name', custom=$custom)"
    }

    companion object {
        internal fun create(name: String, custom: Boolean): ReportCategoryInfo {
            return ReportCategoryInfo(name, custom)
        }

        /**
         * An enum value named SPAM becomes "spam", with custom set to false.
         */
        internal fun from(reportCategory: ReportCategory): ReportCategoryInfo {
            // Lowercasing uses the root locale.
            return ReportCategoryInfo(reportCategory.name.lowercase(Locale.ROOT), false)
        }
    }
}
