/*
 * Declares the HTTP endpoints the browser calls, as suspend functions that Retrofit implements at
 * runtime. Almost every method takes its target through @Url, so callers pass a full or
 * base-relative address on each call; only searchSpaces has a fixed path. Each method returns
 * retrofit2.Response. An HTTP error status therefore comes back as a response with isSuccessful
 * false, while network and conversion failures are thrown into the calling coroutine. Request
 * bodies and typed results go through whatever converters the Retrofit instance has registered.
 */
package com.elrivan.bstage.browser.network

import com.elrivan.bstage.browser.network.data.AdsResponseData
import com.elrivan.bstage.browser.network.data.AppHomePopupResponseData
import com.elrivan.bstage.browser.network.data.AppVersionResponseData
import com.elrivan.bstage.browser.network.data.AskAnythingCreatableResponse
import com.elrivan.bstage.browser.network.data.AskAnythingQuestionCountResponse
import com.elrivan.bstage.browser.network.data.AskAnythingQuestionResponseSliceResponse
import com.elrivan.bstage.browser.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.browser.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.browser.network.data.AuthMyResponseData
import com.elrivan.bstage.browser.network.data.AuthRefreshResponseData
import com.elrivan.bstage.sdk.core.network.data.BmfChatMessagesData
import com.elrivan.bstage.browser.network.data.CheckUploadedFileResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.browser.network.data.CircleCreatableResponseData
import com.elrivan.bstage.browser.network.data.CircleFinishResponseData
import com.elrivan.bstage.browser.network.data.CircleHistoryItem
import com.elrivan.bstage.browser.network.data.CircleHistoryResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleModerateUserResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePMSupportLocalesResponse
import com.elrivan.bstage.browser.network.data.CirclePMTranslateItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.browser.network.data.CirclePrivateMessagePollingResponse
import com.elrivan.bstage.browser.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.browser.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.browser.network.data.CircleRoomPreviewResponse
import com.elrivan.bstage.browser.network.data.CircleSendbirdInitResponseData
import com.elrivan.bstage.browser.network.data.CircleUploadFilePathResponseData
import com.elrivan.bstage.browser.network.data.ConfigResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeResponseWrapperData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesResponseData
import com.elrivan.bstage.browser.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.browser.network.data.MnetMarketingResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundParentResponseData
import com.elrivan.bstage.browser.network.data.OfflineRoomMediaMessageDownloadResponse
import com.elrivan.bstage.browser.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.elrivan.bstage.sdk.core.network.data.PopLiveSettingResponse
import com.elrivan.bstage.browser.network.data.PushConnectResponseData
import com.elrivan.bstage.browser.network.data.RoomChatSendMessageResponse
import com.elrivan.bstage.browser.network.data.RoomLiveIVSReceptionResponse
import com.elrivan.bstage.browser.network.data.SearchResponseDataItem
import com.elrivan.bstage.browser.network.data.StageInfoResponseData
import com.elrivan.bstage.browser.network.data.StickerListResponse
import com.google.gson.JsonObject

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RestApiService {

    /**
     * The body comes back as a Gson JsonObject tree, so field lookup and type checks are left to
     * the caller.
     */
    @GET
     suspend fun fetchJson(@Url url: String): Response<JsonObject>

    /**
     * A GET has no body, so the fixed Content-Type is sent only as a plain request header. The
     * response is read as a raw String.
     */
    @GET
    @Headers("Content-Type: application/json")
     suspend fun fetchText(@Url url: String): Response<String>

    @GET
     suspend fun fetchHomeWrapper(@Url url: String): Response<HomeResponseWrapperData>

    /**
     * Each map entry becomes one query parameter, e.g. {"a": "1", "b": "2"} adds a=1&b=2 to the
     * URL.
     */
    @GET
    @Headers("Content-Type: application/json")
     suspend fun fetchAskAnythingQuestionSlice(@Url url: String?, @QueryMap map: Map<String, String>?) : Response<AskAnythingQuestionResponseSliceResponse>

    @Headers("Content-Type: application/json")
    @POST
     suspend fun postEmptyForString(@Url url: String): Response<String>

    /**
     * slotId is appended as a query parameter after any query string the URL already carries.
     */
    @GET
     suspend fun fetchAdsBySlot(
        @Url url: String,
        @Query("slotId") slotId: String
    ): Response<AdsResponseData>

    /**
     * The language travels in the x-bmf-language header rather than in the URL, so the URL stays
     * the same across languages and only the header value changes.
     */
    @GET
     suspend fun fetchStickerList(@Url url: String, @Header("x-bmf-language") language: String): Response<StickerListResponse>

    @GET
    @Headers("Content-Type: application/json")
     suspend fun fetchPopLiveSetting(
        @Url url: String,
    ): Response<PopLiveSettingResponse>

    /**
     * The body type is Map<String, String>, so every value is a string. Nested objects, arrays or
     * numbers need a JsonObject-bodied method such as putJson instead.
     */
    @Headers("Content-Type: application/json")
    @POST
     suspend fun postMapForJson(@Url url: String, @Body map: Map<String, String>): Response<JsonObject>

    @PUT
    suspend fun putPushToken(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("pushToken") pushToken: String
    ): Response<PushConnectResponseData>

    /**
     * The Authorization header comes before the URL here, unlike most methods. Retrofit binds each
     * argument by its annotation, so the order matters only to callers.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchLiveCircleRoom(
        @Header("Authorization") authKey: String,
        @Url url: String
    ): Response<LiveCirclesRoomDataItem>

    @GET
    suspend fun fetchAppVersion(
        @Url url: String
    ): Response<AppVersionResponseData>

    @GET
    suspend fun fetchAuthMy(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<AuthMyResponseData>

    /**
     * Uses the same header-based language selection as fetchStickerList, but leaves the result as
     * an untyped JsonObject.
     */
    @GET
    suspend fun fetchLocalizedJson(
        @Url url: String,
        @Header("x-bmf-language") language: String
    ): Response<JsonObject>

    /**
     * Declares no Authorization header, unlike fetchAuthMy, so from here only the URL and the
     * string map are sent.
     */
    @POST
    @Headers("Content-Type: application/json")
    suspend fun postAuthRefresh(
        @Url url: String,
        @Body requstBody: Map<String, String>
    ): Response<AuthRefreshResponseData>

    /**
     * Takes a prebuilt JsonObject, so unlike the Map-based methods it can carry nested objects,
     * arrays and non-string values.
     */
    @Headers("Content-Type: application/json")
    @PUT
     suspend fun putJson(@Url url: String, @Body jsonObject: JsonObject): Response<JsonObject>

    /**
     * This is a PUT with no body, so Retrofit sends an empty one. It differs from putJsonOnly only
     * in reading the response as a raw String instead of a JsonObject.
     */
    @Headers("Content-Type: application/json")
    @PUT
     suspend fun putStringResult(@Url url: String): Response<String>

    @Headers("Content-Type: application/json")
    @PUT
     suspend fun putJsonOnly(@Url url: String): Response<JsonObject>

    /**
     * The same JSON-typed string-map POST appears under nine names. postMapForJson,
     * postMapSubmitJson, postParamsToJson, postMapForJsonResponse, postMapRequestJson,
     * postMapCommandJson and postMapActionJson read a JsonObject; this one and postMapForString
     * read a String. Their annotations match, so only the name and the result type tell them
     * apart.
     */
    @Headers("Content-Type: application/json")
    @POST
     suspend fun postMapSubmitString(@Url url: String, @Body body: Map<String, String>): Response<String>

    @Headers("Content-Type: application/json")
    @POST
     suspend fun postMapSubmitJson(@Url url: String, @Body body: Map<String, String>): Response<JsonObject>

    /**
     * A DELETE with no body and no fixed Content-Type. authKey is sent unchanged as the
     * Authorization header.
     */
    @DELETE
     suspend fun deleteAuthorized(@Url url: String, @Header("Authorization") authKey: String): Response<JsonObject>

    /**
     * Query map entries are appended as parameters, and an empty map adds none.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleUploadFilePath(
        @Url url: String, @QueryMap map: Map<String, String>
    ): Response<CircleUploadFilePathResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchRoomLiveIvsReception(
        @Url url: String
    ): Response<RoomLiveIVSReceptionResponse>

    @Headers("Content-Type: application/json")
    @POST
     suspend fun postParamsToJson(@Url url: String, @Body resetMap: Map<String, String>): Response<JsonObject>

    /**
     * Unlike most body-carrying methods here, it declares no JSON Content-Type, so the body's
     * media type comes from the converter alone.
     */
    @PUT
    suspend fun putMapString(@Url url: String, @Body body: Map<String, String>) : Response<String>

    @GET("svc/api/v2/app/spaces/search")
    suspend fun searchSpaces(
        @Query("q") searchKey: String,
        @Query("appBundleId") appBundleId: String,
        @Query("size") size: Int?,
    ) : Response<SearchResponseDataItem>

    /**
     * fileUrl is sent under the query name url and Retrofit percent-encodes it. A full file
     * address can therefore be passed without escaping it first.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCheckUploadedFile(@Url url: String, @Query("url") fileUrl: String): Response<CheckUploadedFileResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForJsonResponse(@Url url: String, @Body body: Map<String, String>): Response<JsonObject>

    /**
     * The RequestBody goes out without conversion. The explicit Content-Type header overrides the
     * body's own media type. Content-MD5 is the digest of the body, so md5 must be computed over
     * exactly the bytes in body.
     */
    @PUT
    suspend fun putContentBody(@Url url: String,
                               @Header("content-md5") md5: String,
                               @Header("Content-Type") contentType: String,
                               @Body body: RequestBody
    ): Response<String>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchOfflineRoomMediaMessages(
        @Url url: String,
        @Query("offlineRoomMessageIds") roomDownloadRequest: List<String>
    ): Response<ArrayList<OfflineRoomMediaMessageDownloadResponse>>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchOfflineRoomBackgrounds(@Url url: String): Response<OfflineRoomBackgroundParentResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchOfflineRoomUserBackgroundTheme(@Url url: String): Response<OfflineRoomUserBackgroundThemeResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchMnetMarketing(@Url url: String, @Header("Authorization") authorization: String): Response<MnetMarketingResponseData>

    /**
     * Combines an Authorization header with a string-map body, and decodes into the same
     * MnetMarketingResponseData type as the GET in fetchMnetMarketing.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMnetMarketing(@Url url: String, @Header("Authorization") token: String, @Body map: Map<String, String>): Response<MnetMarketingResponseData>

    /**
     * Besides the fixed Content-Type, it sends two caller-supplied headers, x-bmf-shop-id and
     * Authorization, both exactly as passed.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postShopJson(
        @Url url: String,
        @Body body: JsonObject,
        @Header("x-bmf-shop-id") shopId: String,
        @Header("Authorization") accessToken: String
    ): Response<JsonObject>

    /**
     * All four query parameters are non-null, so every request carries messageId, userType,
     * direction and pageSize.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchChatMessages(
        @Url url: String,
        @Query("messageId") messageId: String,
        @Query("userType") userType: String,
        @Query("direction") direction: String,
        @Query("pageSize") pageSize: Int
    ): Response<BmfChatMessagesData>

    /**
     * postCircleJsonUpdate and postCircleJsonAction have the same annotations and types as this
     * method: a JsonObject in and CircleBaseResponseData out. postCircleMap and
     * postCircleMapAction are the string-map versions.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleJson(@Url url: String, @Body body: JsonObject): Response<CircleBaseResponseData>

    /**
     * drmType is always sent. fetchCircleHistoryVideo, by contrast, adds no query and decodes only
     * the nested CircleHistoryItem.Video type.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleHistoryItem(@Url url: String, @Query("drmType") drmType: String): Response<CircleHistoryItem>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleRoomInfo(@Url url: String): Response<CircleRoomInfoResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleModerateUser(@Url url: String): Response<CircleModerateUserResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun sendRoomChatMessage(@Url url: String, @Body body: JsonObject): Response<RoomChatSendMessageResponse>

    /**
     * debug is Boolean?, so null omits it, while true or false is sent as debug=true or
     * debug=false. pivotId, sortDirection and pageSize are always sent.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchPrivateMessages(
        @Url url: String,
        @Query("pivotId") pivotId: String,
        @Query("sortDirection") sortDirection: String,
        @Query("debug") debug: Boolean?,
        @Query("pageSize") pageSize: Int
    ): Response<CirclePrivateMessageResponse>

    @GET
    suspend fun fetchStageInfo(@Url url: String): Response<StageInfoResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleRoomPreview(@Url url: String): Response<CircleRoomPreviewResponse>

    /**
     * The AskAnything GETs (this one, fetchAskAnythingUserSummary, fetchAskAnythingCreatable and
     * fetchAskAnythingQuestionCount) pass their filters as a query map.
     * postAskAnythingStarUserSummary sends its map as the body instead, yet decodes the same
     * summary type.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchAskAnythingStarUserSummary(
        @Url url: String, @QueryMap map: Map<String, String>
    ): Response<AskAnythingStarUserSummaryResponse>

    /**
     * Takes the same queries as fetchPrivateMessages plus translateLanguageCode, which is always
     * sent, and returns the same CirclePrivateMessageResponse.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchTranslatedPrivateMessages(
        @Url url: String,
        @Query("pivotId") pivotId: String,
        @Query("sortDirection") sortDirection: String,
        @Query("debug") debug: Boolean?,
        @Query("pageSize") pageSize: Int,
        @Query("translateLanguageCode") translateLanguageCode: String
    ): Response<CirclePrivateMessageResponse>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleJsonUpdate(@Url url: String, @Body body: JsonObject): Response<CircleBaseResponseData>

    /**
     * Each map value is a JsonObject, so every key carries a nested object. No Content-Type is
     * declared, so the converter sets it.
     */
    @PUT
    suspend fun putJsonMapForString(@Url url: String, @Body body: Map<String, JsonObject>): Response<String>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleMap(@Url url: String, @Body body: Map<String, String>): Response<CircleBaseResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleMapAction(@Url url: String, @Body body: Map<String, String>): Response<CircleBaseResponseData>

    @Headers("Content-Type: application/json")
    @PUT
    suspend fun putPrivateMessageTranslate(@Url url: String, @Body body: JsonObject): Response<CirclePMTranslateItem>

    /**
     * A POST with no body, authenticated only by the caller-supplied Authorization header.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postAuthorizedForString(
        @Url url: String,
        @Header("Authorization") accessToken: String
    ): Response<String>

    /**
     * The Kotlin parameter nextId is sent under the query name pivotId, whereas fetchCircleHistory
     * sends its nextId as nextId.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleHistoryPage(
        @Url url: String,
        @Query("pivotId") nextId: String,
        @Query("pageSize") pageSize: Int
    ): Response<CircleHistoryResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleJsonAction(@Url url: String, @Body body: JsonObject): Response<CircleBaseResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postAskAnythingStarUserSummary(
        @Url url: String, @Body body: Map<String, String>
    ): Response<AskAnythingStarUserSummaryResponse>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForString(@Url url: String, @Body body: Map<String, String>): Response<String>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleCreatable(@Url url: String): Response<CircleCreatableResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchAskAnythingUserSummary(
        @Url url: String, @QueryMap map: Map<String, String>
    ): Response<AskAnythingUserSummaryResponse>

    /**
     * Compared with fetchTranslatedPrivateMessages, it sends no sortDirection or debug parameter
     * and decodes a separate polling response type.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun pollPrivateMessages(
        @Url url: String,
        @Query("pivotId") pivotId: String,
        @Query("pageSize") pageSize: Int,
        @Query("translateLanguageCode") translateLanguageCode: String
    ): Response<CirclePrivateMessagePollingResponse>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postSendbirdInit(@Url url: String): Response<CircleSendbirdInitResponseData>

    /**
     * timestamp is sent as t, so different values request different URLs, e.g. t=1000 and t=2000.
     * A cache keyed on the full URL cannot answer one with the other.
     */
    @GET
    suspend fun fetchConfig(@Url url: String, @Query("t") timestamp: Long): Response<ConfigResponseData>

    /**
     * Decodes the stored message into CirclePrivateMessageItem, the same type fetchPrivateMessage
     * reads for a single message.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun sendPrivateMessage(@Url url: String, @Body body: JsonObject): Response<CirclePrivateMessageItem>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchPrivateMessageSupportLocales(@Url url: String): Response<CirclePMSupportLocalesResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchAskAnythingCreatable(
        @Url url: String, @QueryMap map: Map<String, String>
    ): Response<AskAnythingCreatableResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleHistoryVideo(@Url url: String): Response<CircleHistoryItem.Video>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleFinish(@Url url: String): Response<CircleFinishResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchPrivateMessage(@Url url: String): Response<CirclePrivateMessageItem>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapRequestJson(@Url url: String, @Body body: Map<String, String>): Response<JsonObject>

    /**
     * pivotCenter is Boolean? and is left out when null. Unlike fetchPrivateMessages, this method
     * has no debug parameter.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchPrivateMessagesAround(
        @Url url: String,
        @Query("pivotId") pivotId: String,
        @Query("pivotCenter") pivotCenter: Boolean?,
        @Query("sortDirection") sortDirection: String,
        @Query("pageSize") pageSize: Int
    ): Response<CirclePrivateMessageResponse>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapCommandJson(@Url url: String, @Body body: Map<String, String>): Response<JsonObject>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchLiveCircles(@Url url: String): Response<LiveCirclesResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchAskAnythingQuestionCount(
        @Url url: String, @QueryMap map: Map<String, String>
    ): Response<AskAnythingQuestionCountResponse>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapActionJson(@Url url: String, @Body body: Map<String, String>): Response<JsonObject>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchCircleHistory(@Url url: String, @Query("nextId") nextId: String): Response<CircleHistoryResponseData>

    @GET
    suspend fun fetchAppHomePopup(@Url url: String): Response<AppHomePopupResponseData>

}
