/*
 * Holds a bookmark's display and login-token data for the UI, built either field by field or from
 * a stored BookMark entity. The entity constructor copies id through sort and then calls
 * updateExpires, which decodes each token as a JWT, logs its expiry time, and sets the matching
 * expiry flag by comparing that time with the current clock.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import com.auth0.android.jwt.JWT
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.elrivan.bstage.sdk.core.database.entity.BookMark
import java.io.Serializable

@Keep
data class BookMarkViewItem(
    var id: Int,
    var imgUrl: String?,
    var name: String?,
    var url: String,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var stageId: String? = null,
    var sort: Int = 0,
    var isAccessTokenExpires: Boolean = false,
    var isRefreshTokenExpires: Boolean = false,
    var directUrl: String? = null,
    var notificationId: String? = null,
    var notificationEventType: String? = null,
    var notificationPushId: String? = null,
    var circleId: String? = null,
    var roomId: String? = null
)
    : Serializable {
    /**
     * Fields after sort (directUrl, the notification fields, circleId, roomId) keep their defaults
     * here, and both flags are computed straight away from the copied tokens.
     */
    constructor(item: BookMark): this(item.id, item.imgUrl, item.name, item.url, item.accessToken, item.refreshToken, item.stageId, item.sort) {
        updateExpires()
    }

    fun updateExpires() {
        accessToken?.run {
            // A token that does not parse as a JWT throws, the exception is swallowed, and the
            // flag keeps its previous value, which is false right after construction.
            try {
                val jwt = JWT(this)
                jwt.expiresAt?.let { expiresAt ->
                    Extension.run {
                        logScreenWithReset("$stageId accessToken expiresAt = ${formatDate(expiresAt.time)}")
                        // The comparison uses greater-or-equal, so a token whose expiry equals the
                        // current millisecond already counts as expired.
                        isAccessTokenExpires = System.currentTimeMillis() >= expiresAt.time
                    }
                }
            } catch (ignore: Exception) {}
        }
        refreshToken?.run {
            try {
                val jwt = JWT(this)
                jwt.expiresAt?.let { expiresAt ->
                    Extension.run {
                        logScreenWithReset("$stageId refreshToken expiresAt = ${formatDate(expiresAt.time)}")
                        isRefreshTokenExpires = System.currentTimeMillis() >= expiresAt.time
                    }
                }
            } catch (ignore: Exception) {}
        }
    }
}
