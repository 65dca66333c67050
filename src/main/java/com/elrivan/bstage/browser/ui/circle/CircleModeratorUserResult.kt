/*
 * Fetches moderation user data for a circle room URL and returns the raw Retrofit Response,
 * leaving status and body checks to the caller.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.network.CircleRestApi
import com.elrivan.bstage.sdk.core.network.data.CircleModerateUserResponseData
import retrofit2.Response

suspend fun circleModeratorUserResult(
    circleRoomUrl: String
): Response<CircleModerateUserResponseData> =
    CircleRestApi.getInstance().api.getCircleModerateUser(circleRoomUrl)
