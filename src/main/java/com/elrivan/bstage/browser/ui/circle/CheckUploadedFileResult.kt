/*
 * Forwards an upload id and result path to the shared REST client's uploaded-file check and
 * returns the raw Retrofit response.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.data.CheckUploadedFileResponseData
import retrofit2.Response

suspend fun checkUploadedFileResult(
    uploadId: String?,
    resultPath: String?,
): Response<CheckUploadedFileResponseData> {
    // Both arguments pass through unchecked, nulls included, so callers must check the response
    // themselves.
    return RestApi.getInstance().apiClient.restApiService().getCheckUploadedFile(uploadId, resultPath)
}
