/*
 * Holds one form answer, pairing a form field key with its value.
 */
package com.sendbird.android.message

public data class Answer(
    val formFieldKey: String,
    val value: String
)
