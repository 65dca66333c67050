/*
 * Holds a bookmark's display and session data for the UI, built directly or from a stored BookMark
 * entity. The secondary constructor copies the entity's fields and then calls updateExpires, which
 * reads each token's JWT expiry time and sets the matching expiry flag. Notification, circle and
 * room fields are not copied from the entity and stay null.
 */
package com.elrivan.bstage.browser.ui.main.model

import androidx.annotation.Keep
import com.auth0.android.jwt.JWT
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.database.entity.BookMark
import java.io.Serializable
import java.util.Date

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
  var roomId: String? = null,
) : Serializable {
  constructor(item: BookMark) : this(
    id = item.id,
    imgUrl = item.imgUrl,
    name = item.name,
    url = item.url,
    accessToken = item.accessToken,
    refreshToken = item.refreshToken,
    stageId = item.stageId,
    sort = item.sort
  ) {
    // The flags are a snapshot taken at construction, so call updateExpires again to re-check them
    // later.
    updateExpires()
  }

  // Marks each token as expired when its JWT expiry time has passed; unparsable tokens are ignored.
  fun updateExpires() {
    accessToken?.let {
      try {
        val expiresAt: Date? = JWT(it).expiresAt
        expiresAt?.let {
          Extension.log("$stageId accessToken expiresAt = ${Extension.formatDate(it.time)}")
          // The check uses >=, so a token expiring at exactly the current millisecond counts as
          // expired. A token without an expiry time leaves the flag unchanged.
          isAccessTokenExpires = System.currentTimeMillis() >= expiresAt.time
        }
      } catch (e: Exception) {
      }
    }
    refreshToken?.let {
      try {
        val expiresAt: Date? = JWT(it).expiresAt
        expiresAt?.let {
          Extension.log("$stageId refreshToken expiresAt = ${Extension.formatDate(it.time)}")
          isRefreshTokenExpires = System.currentTimeMillis() >= expiresAt.time
        }
      } catch (e: Exception) {
      }
    }
  }
}
