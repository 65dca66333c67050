/*
 * Measures a response's round trip, from request sent to response received.
 */
package com.sendbird.android.auth.util

import okhttp3.Response

/**
 * A request sent at 1000 and answered at 1250 gives 250 milliseconds.
 */
internal val Response.latency: Long
    get() = receivedResponseAtMillis - sentRequestAtMillis
