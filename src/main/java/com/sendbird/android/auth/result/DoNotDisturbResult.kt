/*
 * Holds whether do-not-disturb is on, its start and end hour and minute, and an optional timezone
 * string.
 */
package com.sendbird.android.auth.result

internal data class DoNotDisturbResult(
    val isDoNotDisturbOn: Boolean,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val timezone: String?
)
