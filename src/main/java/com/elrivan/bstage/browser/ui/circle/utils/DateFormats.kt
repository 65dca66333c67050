package com.elrivan.bstage.browser.ui.circle.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Date and time texts of the chat, history and media screens, from epoch millis. The *Key and
 * formatDay/formatMinute/formatDateOnly values only tell whether two times fall on the same day
 * or minute; the others are shown, in the locale's own style.
 */

private fun pattern(pattern: String, millis: Long, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(pattern, locale).format(Date(millis))

private fun dateText(millis: Long, locale: Locale) =
    DateFormat.getDateInstance(DateFormat.FULL, locale).format(Date(millis))

private fun timeText(millis: Long, locale: Locale) =
    DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(Date(millis))

private fun dateTimeText(millis: Long, locale: Locale) =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(Date(millis))

/** Day separator text, e.g. "Tuesday, January 2, 2024". */
fun formatDate(millis: Long, locale: Locale = Locale.getDefault()): String = dateText(millis, locale)

fun Long.toDateText(locale: Locale): String = dateText(this, locale)

/** Message time, e.g. "3:12 PM". */
fun formatTime(millis: Long, locale: Locale): String = timeText(millis, locale)

fun Long.toTimeText(locale: Locale): String = timeText(this, locale)

fun formatDateTime(millis: Long, locale: Locale): String = dateTimeText(millis, locale)

fun Long.formatDateTime(): String = dateTimeText(this, Locale.getDefault())

fun formatDisplayTime(millis: Long): String = dateTimeText(millis, Locale.getDefault())

fun Date.toDisplayTime(): String = dateTimeText(time, Locale.getDefault())

fun Long.formatExpiryDate(): String = dateTimeText(this, Locale.getDefault())

fun toDisplayDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))

fun Long.toDisplayDate(locale: Locale): String = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(this))

fun formatDay(millis: Long): String = pattern("yyyy-MM-dd", millis)

fun formatDateOnly(millis: Long): String = pattern("yyyy-MM-dd", millis)

fun formatDayKey(millis: Long, locale: Locale): String = pattern("yyyyMMdd", millis, locale)

fun Long.toDateKey(): String = pattern("yyyyMMdd", this)

fun formatMinute(millis: Long, locale: Locale): String = pattern("yyyyMMddHHmm", millis, locale)

fun Long.toMinuteKey(locale: Locale): String = pattern("yyyyMMddHHmm", this, locale)
