/*
 * Carries a user's moderation state: whether they are banned and whether they are muted.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CircleModerateUserResponseData(val banned: Boolean, val muted: Boolean)
