/*
 * Builds the REST service and requests the creatable check for the given room id, which may be
 * null.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.sdk.core.network.data.CircleCreatableResponseData
import retrofit2.Response

internal suspend fun circleCreatableResult(
    roomId: String?
): Response<CircleCreatableResponseData> = RestApiServiceFactory.build().getCircleCreatable(roomId)
