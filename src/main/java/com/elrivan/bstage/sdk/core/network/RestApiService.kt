/*
 * Declares the HTTP calls as Retrofit suspend functions, implemented at runtime by the service
 * that RestApiImp builds. Nearly all of them take the endpoint as an @Url argument, so the caller
 * builds the path: relative values resolve against the base URL, and absolute ones replace it.
 * Every call returns Response<T>, so an HTTP error status comes back as a response to check with
 * isSuccessful rather than as an exception, while I/O failures still throw. Bodies and replies
 * typed String go through the scalars converter. Maps, JsonObjects and data classes go through
 * Gson.
 */
package com.elrivan.bstage.sdk.core.network

import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.network.data.AppHomePopupResponseData
import com.elrivan.bstage.sdk.core.network.data.AppVersionResponseData
import com.elrivan.bstage.sdk.core.network.data.AskAnythingCreatableResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionCountResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponseSliceResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.AuthMyResponseData
import com.elrivan.bstage.sdk.core.network.data.AuthRefreshResponseData
import com.elrivan.bstage.sdk.core.network.data.BmfChatMessagesData
import com.elrivan.bstage.sdk.core.network.data.CheckUploadedFileResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleCreatableResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleFinishResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleModerateUserResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePMSupportLocalesResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePMTranslateItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessagePollingResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse
import com.elrivan.bstage.sdk.core.network.data.CircleSendbirdInitResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleUploadFilePathResponseData
import com.elrivan.bstage.sdk.core.network.data.ConfigResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeResponseWrapperData
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.network.data.MnetMarketingResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundParentResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeDetailResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomMediaMessageDownloadResponse
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.elrivan.bstage.sdk.core.network.data.PopLiveSettingResponse
import com.elrivan.bstage.sdk.core.network.data.PushConnectResponseData
import com.elrivan.bstage.sdk.core.network.data.RoomChatSendMessageResponse
import com.elrivan.bstage.sdk.core.network.data.RoomLiveIVSReceptionResponse
import com.elrivan.bstage.sdk.core.network.data.SearchResponseDataItem
import com.elrivan.bstage.sdk.core.network.data.SplashAdDataResponse
import com.elrivan.bstage.sdk.core.network.data.StageInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import com.elrivan.bstage.browser.network.RestApi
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
     * The lookup runs on every call and nothing is cached in this companion, so callers get
     * whatever service RestApi holds at that moment.
     */
    companion object {
        /**
         * The one live service, the one RestApi hands out.
         */
        fun getInstance(): RestApiService = RestApi.getInstance().getApi()
    }

    /**
     * nextId is a non-null String, so the parameter is always present. This differs from the
     * nullable pivotId in getCircleHistoryPage.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleHistory(
        @Url url:String,
        @Query("nextId") nextId:String,
    ): Response<CircleHistoryResponseData>

    /**
     * A null pivotId drops that parameter, because Retrofit skips null query values, while
     * pageSize is always sent. For example, pivotId null with pageSize 20 gives ?pageSize=20.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleHistoryPage(
        @Url url:String,
        @Query("pivotId") pivotId:String?,
        @Query("pageSize") pageSize:Int
    ):Response<CircleHistoryResponseData>

    /**
     * The reply is a single history entry, parsed by Gson into CircleHistoryItem. drmType is
     * always sent.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleHistoryItem(
        @Url url:String,
        @Query("drmType") drmType:String
        ):Response<CircleHistoryItem>

    /**
     * t is sent as a plain number, so a different value on each call gives each request a
     * different URL; t = 42 yields ?t=42.
     */
    @GET
    suspend fun getSplashAd(
        @Url url:String,
        @Query("t") time: Long,
    ): Response<SplashAdDataResponse>

    /**
     * The token passed in becomes the Authorization header. When RestApiImp logs at BODY level,
     * this header is printed redacted.
     */
    @GET
    suspend fun getAuthMy(
        @Url url:String,
        @Header("Authorization") authorization:String
    ):Response<AuthMyResponseData>

    /**
     * Uses the same t query as getSplashAd, and Gson parses the reply into ConfigResponseData.
     */
    @GET
    suspend fun getConfig(
        @Url url:String,
        @Query("t") time:Long,
    ): Response<ConfigResponseData>

    /**
     * This GET has no body, so Retrofit sends the declared Content-Type as a plain request header
     * instead of attaching it to a body.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getPopLiveSetting(
        @Url url: String,
    ): Response<PopLiveSettingResponse>

    /**
     * Gson writes the JsonObject as it is. The declared Content-Type replaces the
     * application/json; charset=UTF-8 type that the Gson converter would set.
     */
    @Headers("Content-Type: application/json")
    @PUT
    suspend fun putJson(
        @Url url:String,
        @Body json: JsonObject
    ):Response<JsonObject>

    /**
     * Same request shape as putJson, but the reply is parsed into CirclePMTranslateItem.
     */
    @Headers("Content-Type: application/json")
    @PUT
    suspend fun putCirclePrivateMessageTranslate(
        @Url url:String,
        @Body json: JsonObject
    ):Response<CirclePMTranslateItem>

    @PUT
    suspend fun putJsonMap(
        @Url url:String,
        @Body json: Map<String, @JvmSuppressWildcards Any>
    ):Response<String>

    @Headers("Content-Type: application/json")
    @PUT
    suspend fun putEmptyJson(
        @Url url:String
    ):Response<JsonObject>

    /**
     * The same empty PUT as putEmptyJson, but the reply is read as raw text. A 204 or 205 status
     * gives a null body().
     */
    @Headers("Content-Type: application/json")
    @PUT
    suspend fun putForString(
        @Url url:String
    ):Response<String>

    /**
     * Map<String,String> is not a scalar type, so Gson encodes it as a JSON object: mapOf("a" to
     * "1") goes out as {"a":"1"}.
     */
    @PUT
    suspend fun putMapForString(
        @Url url:String,
        @Body body: Map<String,String>
    ):Response<String>

    /**
     * Retrofit passes the body through untouched, so a ProgressRequestBody can report upload
     * progress here. A null md5 leaves out the content-md5 header. Retrofit takes the contentType
     * argument as the body's media type in place of requestBody's own, and a value it cannot parse
     * as a media type fails the call before anything is sent.
     */
    @PUT
    suspend fun putUploadFile(
        @Url url:String,
        @Header("content-md5") md5:String?,
        @Header("Content-Type") contentType:String,
        @Body requestBody: RequestBody
    ):Response<String>

    /**
     * Null map values disappear from the JSON, because the plain Gson() from RestApiImp does not
     * serialize nulls: mapOf("a" to null, "b" to 1) is sent as {"b":1}.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postAuthRefresh(
        @Url url:String,
        @Body requestBody: Map<String, @JvmSuppressWildcards Any?>
    ):Response<AuthRefreshResponseData>

    /**
     * The shop id and the token both travel as headers alongside the JSON body, with SHOPSYSNAME
     * filling x-bmf-shop-id.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postWithShopId(
        @Url url:String,
        @Body datas: JsonObject,
        @Header("x-bmf-shop-id") SHOPSYSNAME:String,
        @Header("Authorization") authorization:String
    ):Response<JsonObject>

    /**
     * Gson encodes the string map as JSON, and the scalars converter returns the reply as raw
     * text.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postForString(
        @Url url:String,
        @Body map:Map<String,String>
    ):Response<String>

    /**
     * Request and reply are handled the same way as in postForString.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForString(
        @Url url:String,
        @Body map:Map<String, String>
    ):Response<String>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleFinish(
        @Url url:String
    ):Response<CircleFinishResponseData>

    /**
     * Values may be null or of any type Gson can encode, and nulls are dropped as in
     * postAuthRefresh. The reply is read as a generic JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForJsonResult(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<JsonObject>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postFormJson(
        @Url url:String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<JsonObject>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForJson(
        @Url url:String,
        @Body body: Map<String, String>
    ): Response<JsonObject>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForJsonRequest(
        @Url url:String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<JsonObject>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForJsonReply(
        @Url url:String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<JsonObject>

    /**
     * Sends a JsonObject body, and the reply is parsed into RoomChatSendMessageResponse.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postJsonBody(
        @Url url: String,
        @Body body: JsonObject
    ): Response<RoomChatSendMessageResponse>

    /**
     * Uses the same JSON body handling, with the reply parsed into CirclePrivateMessageItem.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCirclePrivateMessage(
        @Url url: String,
        @Body body: JsonObject
    ): Response<CirclePrivateMessageItem>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForJsonPayload(
        @Url url:String,
        @Body body: Map<String,String>
    ): Response<JsonObject>

    /**
     * An empty application/json POST whose reply comes back as text.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postForStringNoBody(
        @Url url: String
    ): Response<String>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMapForJsonBody(
        @Url url:String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<JsonObject>

    /**
     * An empty POST whose only payload is the Authorization header, with the reply read as text.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postTokenForString(
        @Url url:String,
        @Header("Authorization") authorization:String
    ): Response<String>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postSendbirdInit(
        @Url url: String
    ): Response<CircleSendbirdInitResponseData>

    /**
     * An empty POST whose reply is parsed into CircleRoomPreviewResponse. getCircleRtmpPreview
     * reads the same type with a GET.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleRoomPreview(
        @Url url:String
    ):Response<CircleRoomPreviewResponse>

    /**
     * postCircleBase, postCircleJsonCommand and postCircleCommand share one shape: a JsonObject
     * goes in and CircleBaseResponseData comes out.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleBase(
        @Url url: String,
        @Body body: JsonObject
    ): Response<CircleBaseResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleJsonCommand(
        @Url url: String,
        @Body body: JsonObject
    ): Response<CircleBaseResponseData>

    /**
     * The string map is encoded as JSON by Gson, not as form fields, and the reply goes into
     * CircleBaseResponseData. postCircleFormRequest below does the same.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleFormCommand(
        @Url url:String,
        @Body body: Map<String,String>
    ):Response<CircleBaseResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleFormRequest(
        @Url url:String,
        @Body body: Map<String,String>
    ):Response<CircleBaseResponseData>

    /**
     * Uses the same reply type as getAskAnythingStarUserSummary, but here the parameters travel in
     * a JSON body instead of the query string.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postAskAnythingStarUserSummary(
        @Url url:String,
        @Body body: Map<String,String>
    ):Response<AskAnythingStarUserSummaryResponse>

    /**
     * Sends an explicit Authorization header together with a string map that Gson encodes as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postMnetMarketing(
        @Url url:String,
        @Header("Authorization") token: String,
        @Body body: Map<String, String>
    ):Response<MnetMarketingResponseData>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postCircleCommand(
        @Url url:String,
        @Body body: JsonObject
    ): Response<CircleBaseResponseData>

    @PUT
    suspend fun putPushConnect(
        @Url url:String,
        @Header("Authorization") authorization:String,
        @Query("pushToken") pushToken:String
    ): Response<PushConnectResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getMnetMarketing(
        @Url url: String,
        @Header("Authorization") token: String
    ): Response<MnetMarketingResponseData>

    /**
     * These plain GETs add no parameters, so any query string must already be in the caller's url.
     * Gson parses each reply into its declared type.
     */
    @GET
    suspend fun getStageInfo(
        @Url url: String
    ): Response<StageInfoResponseData>

    @GET
    suspend fun getHomeTutorial(
        @Url url: String
    ):Response<HomeTutorialResponseData>

    @GET
    suspend fun getAppHomePopup(
        @Url url:String
    ):Response<AppHomePopupResponseData>

    @GET
    suspend fun getAppVersion(
        @Url url:String
    ):Response<AppVersionResponseData>

    @GET
    suspend fun getHomeResponse(
        @Url url:String
    ):Response<HomeResponseWrapperData>

    /**
     * The only fixed path in this interface. Retrofit resolves it against the base URL from
     * RestApiImp, which must end in a slash or Retrofit.Builder rejects it. A null appBundleId or
     * size is omitted: q = "a" with size 10 gives svc/api/v2/app/spaces/search?q=a&size=10.
     */
    @GET("svc/api/v2/app/spaces/search")
    suspend fun searchSpaces(
        @Query("q") q:String,
        @Query("appBundleId") appBundleId:String?,
        @Query("size") size:Int?
    ):Response<SearchResponseDataItem>

    /**
     * A null slotId drops the slotId parameter from the URL.
     */
    @GET
    suspend fun getAdsBySlot(
        @Url url:String,
        @Query("slotId") slotId:String?
    ):Response<AdsResponseData>

    /**
     * The language travels as the x-bmf-language header rather than as a query parameter.
     */
    @GET
    suspend fun fetchLocalizedJson(
        @Url url:String,
        @Header("x-bmf-language") language:String
    ):Response<JsonObject>

    @GET
    suspend fun getJson(
        @Url url:String
    ):Response<JsonObject>

    /**
     * The scalars converter reads the reply as raw text, whatever content type the server
     * declares.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun fetchString(
        @Url url:String
    ):Response<String>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getLiveCircles(
        @Url url:String
    ):Response<LiveCirclesResponseData>

    /**
     * Uses the same language header as fetchLocalizedJson.
     */
    @GET
    suspend fun getStickerList(
        @Url url:String,
        @Header("x-bmf-language") language:String
    ):Response<StickerListResponse>

    /**
     * Only messageId may be omitted. userType, direction and pageSize are always sent.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getChatMessages(
        @Url url:String,
        @Query("messageId") messageId:String?,
        @Query("userType") userType:String,
        @Query("direction") direction:String,
        @Query("pageSize") pageSize:Int
    ):Response<BmfChatMessagesData>

    /**
     * Each map entry becomes one query parameter, in the map's iteration order, and an empty map
     * adds none. The next four ask-anything calls work the same way.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getAskAnythingCreatable(
        @Url url:String,
        @QueryMap queryMap:Map<String,String>
    ):Response<AskAnythingCreatableResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getAskAnythingUserSummary(
        @Url url:String,
        @QueryMap queryMap:Map<String,String>
    ):Response<AskAnythingUserSummaryResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getAskAnythingQuestionSlice(
        @Url url:String,
        @QueryMap queryMap:Map<String,String>
    ):Response<AskAnythingQuestionResponseSliceResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getAskAnythingQuestionCount(
        @Url url:String,
        @QueryMap queryMap:Map<String,String>
    ):Response<AskAnythingQuestionCountResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getAskAnythingStarUserSummary(
        @Url url:String,
        @QueryMap queryMap:Map<String,String>
    ):Response<AskAnythingStarUserSummaryResponse>

    /**
     * The upload path parameters come only from the map, added as in getAskAnythingCreatable.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleUploadFilePath(
        @Url url:String,
        @QueryMap queryMap: Map<String, String>
    ):Response<CircleUploadFilePathResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCheckUploadedFile(
        @Url url:String?,
        @Query("url") uploadedUrl: String?
    ):Response<CheckUploadedFileResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getPrivateMessageSupportLocales(
        @Url url:String
    ):Response<CirclePMSupportLocalesResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleRoomInfo(
        @Url url:String
    ):Response<CircleRoomInfoResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleModerateUser(
        @Url url:String
    ):Response<CircleModerateUserResponseData>

    /**
     * pivotId, sortDirection and debug are dropped when null. Otherwise debug is written as true
     * or false, and pageSize is always sent.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCirclePrivateMessages(
        @Url url:String,
        @Query("pivotId") pivotId:String?,
        @Query("sortDirection") sortDirection:String?,
        @Query("debug") debug:Boolean?,
        @Query("pageSize") pageSize:Int
    ):Response<CirclePrivateMessageResponse>

    /**
     * The same query as getCirclePrivateMessages, plus an optional translateLanguageCode.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCirclePrivateMessagesTranslated(
        @Url url:String,
        @Query("pivotId") pivotId:String?,
        @Query("sortDirection") sortDirection:String?,
        @Query("debug") debug:Boolean?,
        @Query("pageSize") pageSize:Int,
        @Query("translateLanguageCode") translateLanguageCode:String?
    ):Response<CirclePrivateMessageResponse>

    /**
     * pivotCenter is optional like pivotId, and a null value leaves it out, while pageSize is
     * always sent.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCirclePrivateMessagesCentered(
        @Url url:String,
        @Query("pivotId") pivotId: String?,
        @Query("pivotCenter") pivotCenter:Boolean?,
        @Query("sortDirection") sortDirection: String?,
        @Query("pageSize") pageSize:Int
    ):Response<CirclePrivateMessageResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCirclePrivateMessageItem(
        @Url url:String
    ):Response<CirclePrivateMessageItem>

    /**
     * Every parameter here is non-null, so pivotId, pageSize and translateLanguageCode always
     * appear in the query.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCirclePrivateMessagePolling(
        @Url url:String,
        @Query("pivotId") pivotId:String,
        @Query("pageSize") pageSize:Int,
        @Query("translateLanguageCode") translateLanguageCode:String
    ):Response<CirclePrivateMessagePollingResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleCreatable(
        @Url url:String?
    ):Response<CircleCreatableResponseData>

    /**
     * Each id becomes its own repeated parameter: listOf("a","b") yields
     * ?offlineRoomMessageIds=a&offlineRoomMessageIds=b, and an empty list adds nothing. The reply
     * must be a top-level JSON array.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getOfflineRoomMediaMessages(
        @Url url:String,
        @Query("offlineRoomMessageIds") offlineRoomMessagesIds:List<String>
    ):Response<ArrayList<OfflineRoomMediaMessageDownloadResponse>>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getOfflineRoomUserBackgroundTheme(
        @Url url:String
    ):Response<OfflineRoomUserBackgroundThemeResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getOfflineRoomBackgroundParent(
        @Url url:String
    ):Response<OfflineRoomBackgroundParentResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getOfflineRoomGroupNotice(
        @Url url:String
    ):Response<OfflineRoomGroupNoticeResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getOfflineRoomGroupNoticeDetail(
        @Url url:String
    ):Response<OfflineRoomGroupNoticeDetailResponseData>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getRoomLiveIvsReception(
        @Url url:String
    ):Response<RoomLiveIVSReceptionResponse>

    /**
     * Gson parses the reply straight into the nested CircleHistoryItem.Video type.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleHistoryVideo(
        @Url url:String
    ):Response<CircleHistoryItem.Video>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getLiveCirclesRoomItem(
        @Header("Authorization") token:String,
        @Url url:String
    ):Response<LiveCirclesRoomDataItem>

    /**
     * A DELETE carries no body here. The token travels in the Authorization header, and the reply
     * is parsed as a JsonObject.
     */
    @DELETE
    suspend fun deleteWithToken(
        @Url url:String,
        @Header("Authorization") token:String
    ):Response<JsonObject>

    /**
     * The stream endpoint and key a host gets before going live (live-prepare).
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleRtmpPreview(
        @Url url:String
    ):Response<CircleRoomPreviewResponse>

    /**
     * One page of a circle's history items, after the item of the given id (the page's nextId).
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getCircleHistoryItems(
        @Url url:String,
        @Query("nextId") streamingId:String?
    ):Response<CircleHistoryResponseData>

}
