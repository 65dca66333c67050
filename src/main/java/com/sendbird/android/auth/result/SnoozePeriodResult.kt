/*
 * Holds whether snooze is on, with its start and end timestamps as Long values.
 */
package com.sendbird.android.auth.result

data class SnoozePeriodResult(
    val isSnoozeOn: Boolean,
    val startTs: Long,
    val endTs: Long
)
