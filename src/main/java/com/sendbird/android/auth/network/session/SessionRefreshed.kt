/*
 * Reports a successful refresh. firstRefresh decides whether the session handlers get notified.
 */
package com.sendbird.android.auth.network.session

internal data class SessionRefreshed(val firstRefresh: Boolean) : SessionRefreshResult()
