package com.elrivan.bstage.browser.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.network.RestApiService

/**
 * Base of the app's view models: the REST service and one error channel, errorState, that the
 * screens observe. A failed call maps the server's error code to an ErrorType.
 */
open class BaseViewModel : ViewModel() {

    /**
     * What went wrong, as the screens tell it apart. The server's own numbers are not in the
     * sources: code is the constant's position, UNKNOWN is -1 (also the code of a failure with no
     * server answer).
     */
    enum class ErrorType {
        UNKNOWN,
        BAD_REQUEST_DEVICE, BAD_REQUEST_GENERAL_BAD_REQUEST, BAD_REQUEST_GROUP_ALREADY_LEFT,
        BAD_REQUEST_NOT_ENOUGH_AVAILABILITY, BANNED_USER, BPROF_VALIDATE_DEVICE_STATUS_ERROR,
        CIRCLE_ACCESS_DENIED, CIRCLE_ACCESS_TOKEN_EXPIRED_RELOAD, CIRCLE_AUTHORITY_EMPTY,
        CIRCLE_AUTHORITY_EXPIRED, CIRCLE_CANT_RECORDING, CIRCLE_DISABLE, CIRCLE_FAIL_JOIN_ROOM,
        CIRCLE_FINISHED, CIRCLE_FINISHED_EXIT, CIRCLE_FINISHED_REFRESH, CIRCLE_FORCE_FINISH_DELETE_ROOM,
        CIRCLE_NOT_CREATE, CIRCLE_NOT_ITEM, CIRCLE_POP_PASS, CIRCLE_ROOM_INFO_FAIL_DELETE_ROOM,
        CIRCLE_ROOM_INFO_FAIL_FINISH, CIRCLE_ROOM_INFO_FAIL_RETURN_ON_LIVE, CIRCLE_STANDBY_AUTHORITY,
        CIRCLE_STARTED_ACCESS_DENIED, CIRCLE_STICKER_LOAD_FAILURE, CONNECTION_LOST, DeniedChannel,
        EMPTY_ROOM_INFO, ERROR_AGE_GATE_PRIVATE_MESSAGE, ERROR_BIRTHDAY_STAR_ROOM_ENTER,
        ERROR_BLOCKED_PERMANENTLY, ERROR_BLOCKED_TEMPORARILY, ERROR_CAMPAIGN_ENDED_PM,
        ERROR_CAMPAIGN_NOT_STARTED_PM, ERROR_CIRCLE_NOT_FOUND, ERROR_EXTERNAL_PLEASEUPDATE_RESTRICTED,
        ERROR_EXTERNAL_RESTRICTED, ERROR_FANSIGN_ENTER, ERROR_FANSIGN_ENTER_LV_UP, ERROR_FANSIGN_NON_FAN,
        ERROR_FANSIGN_NO_UPDATE_PERMISSION, ERROR_LEVEL_RANK_ENTER, ERROR_LEVEL_RANK_ENTER_NEED_UPDATE,
        ERROR_LIVEON_ACCESS_TOKEN_EXPIRED, ERROR_LIVEROOM_BLOCKED, ERROR_LIVEROOM_KICKED_OUT,
        ERROR_POINT_REQUIRED_ENTER, ERROR_POLICY, ERROR_PRIVATE_MESSAGE_NOT_ALLOWED,
        ERROR_PRIVATE_MESSAGE_NOT_EXISTS_CHANNEL, ERROR_PRIVATE_MESSAGE_NOT_EXISTS_SENDBIRD_ID,
        ERROR_USER_BLOCKED, FORCE, IMAGE_UPLOAD_FAIL, INVALID_CIRCLE_ID, NOT_ALLOWED_GROUP_IS_FROZEN,
        NOT_ALLOWED_NOT_GROUP_MEMBER, NOT_ALLOWED_NOT_GROUP_OWNER, NO_ROOM_AUTHORITY, NO_ROOM_ID,
        NO_TOKEN_BY_SPACE, NoChannel, PARTNER_GONE, PARTNER_GONE_ALL, PH_GET_STICKER_EXCEPTION,
        PH_GET_STICKER_FAIL, PM_EXPIRED_APIKEY, PM_GET_STICKER_EXCEPTION, PM_HISTORY_NOT_CIRCLE,
        PM_HISTORY_NOT_PERMISSION1, PM_HISTORY_NOT_PERMISSION2, PM_HISTORY_NOT_PERMISSION3,
        PM_HISTORY_NOT_PERMISSION4, PM_JUMP_BOOKMARK_MESSAGE_NOTFOUND,
        PM_JUMP_BOOKMARK_MESSAGE_NOTFOUND_403, PM_JUMP_MESSAGE_RECEIVE_FAIL,
        PM_JUMP_MESSAGE_RECEIVE_FAIL_403, PM_JUMP_MESSAGE_SUBSCRIBER_ONLY_403,
        PM_JUMP_MESSAGE_SUCCESSFUL_404, PM_PARENT_MESSAGE_ID_NOT_FOUND,
        PM_PARENT_MESSAGE_ID_NOT_FOUND_403, PM_POLLING_MESSAGE_ERROR, PM_READ_MESSAGE_RECEIVE_FAIL,
        PM_RECEIVE_MESSAGE_ERROR, PM_SEND_MESSAGE, PM_STATUS_BLOCK_ACTION, PM_STATUS_NOT_LIVE,
        STAGE_BLOCK_USER, USER_LEAVE;

        val code: Int get() = if (this == UNKNOWN) -1 else ordinal
    }

    /** Posts errors to errorState. */
    inner class ErrorHandler {
        fun showError(type: ErrorType?) {
            errorState.postValue(type)
        }
    }

    val errorState = MutableLiveData<ErrorType?>()

    /** Other names the callers use for errorState. */
    val errorLiveData get() = errorState
    val errorMessage get() = errorState
    val circleErrorState get() = errorState
    val errorPhincode get() = errorState

    val errorHandler = ErrorHandler()

    /** The live Retrofit service of the SDK. */
    val restApiService: RestApiService get() = BmfSdkManager.get().restApi.getApi()
    val api: RestApiService get() = restApiService

    companion object {
        /** The ErrorType of a server error code; unknown codes give UNKNOWN. */
        fun errorMessageOf(code: Int): ErrorType = ErrorType.values().firstOrNull { it.code == code } ?: ErrorType.UNKNOWN

        /** Other names the callers use for errorMessageOf. */
        fun toErrorType(code: Int) = errorMessageOf(code)
        fun errorStateOf(code: Int) = errorMessageOf(code)
        fun toErrorEvent(code: Int) = errorMessageOf(code)
        fun errorMessage(code: Int) = errorMessageOf(code)
        fun toErrorMessage(code: Int) = errorMessageOf(code)
        fun createError(code: Int) = errorMessageOf(code)
        fun getErrorType(code: Int) = errorMessageOf(code)
        fun toErrorResult(code: Int) = errorMessageOf(code)
        fun errorFromCode(code: Int) = errorMessageOf(code)
        fun errorForCode(code: Int) = errorMessageOf(code)
        fun apiErrorHandling(code: Int) = errorMessageOf(code)
    }
}
