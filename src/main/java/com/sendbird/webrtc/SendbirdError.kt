/*
 * Holds the module's integer error codes and turns a code into a fixed English message. The codes
 * are compile-time constants visible only inside the module. getErrorString maps a code to its
 * text with a single when expression, and the one-argument overload forwards to it with an empty
 * parameter name, so both share one table. Every constant in the 1800xxx and 2800xxx ranges has a
 * message. The 4001xx, 4002xx, 4008xx, 4011xx, 1400xxx and 500999 constants have none and come
 * back as an empty string.
 */
package com.sendbird.webrtc

/**
 * Sendbird error
 */
object SendbirdError {
    /**
     * Adding a constant does not give it text, because only a branch in getErrorString does. Codes
     * without a branch, such as all of those in this block down to ERR_NOT_AUTHORIZED, yield an
     * empty string.
     */
    internal const val ERR_INVALID_PARAMS = 400100
    internal const val ERR_MISSING_PARAMS = 400111

    internal const val ERR_NOT_FOUND = 400200
    internal const val ERR_UNIQUE_CONSTRAINT = 400201

    internal const val ERR_FREE_PLAN_ENDED = 400800

    internal const val ERR_NOT_ALLOWED = 401120
    internal const val ERR_NOT_AUTHORIZED = 401121

    /**
     * Values in the 18006xx block are not declared in numeric order. A new code must be checked
     * against every constant here, since a repeated value would make getErrorString return the
     * earlier branch's text for both codes.
     */
    internal const val ERR_CALL_NOT_CONNECTED_YET = 1800610
    internal const val ERR_WRONG_RECORDING_TYPE_FOR_AUDIO_CALL = 1800611
    internal const val ERR_RECORDING_ALREADY_IN_PROGRESS = 1800612
    internal const val ERR_FAILED_TO_OPEN_FILE = 1800613
    internal const val ERR_FAILED_TO_START_RECORDING = 1800614
    internal const val ERR_FAILED_TO_STOP_RECORDING = 1800615
    internal const val ERR_NOT_SUPPORTED_OS_VERSION_FOR_RECORDING = 1800616
    internal const val ERR_MEDIA_STREAM_NOT_ALLOWED_ON_HOLD = 1800631
    internal const val ERR_CAPTURE_NOT_ALLOWED_ON_AUDIO_CALL = 1800600
    internal const val ERR_VIDEO_VIEW_NOT_READY = 1800601
    internal const val ERR_VIDEO_CALL_NOT_CONNECTED_YET = 1800602
    internal const val FAILED_TO_GET_IMAGE_FROM_THE_MEDIA_STREAM = 1800603
    internal const val ERR_SCREEN_SHARE_RESTRICTED_FROM_AUDIO_CALL = 1800620
    internal const val ERR_SCREEN_SHARE_REQUEST_BEFORE_CALL_IS_CONNECTED = 1800621
    internal const val ERR_SCREEN_SHARE_ALREADY_IN_PROGRESS = 1800622
    internal const val ERR_NO_SCREEN_SHARE_EXISTS = 1800623
    internal const val ERR_NOT_SUPPORTED_OS_VERSION_FOR_SCREEN_SHARE = 1800624
    internal const val ERR_PARTICIPANT_ALREADY_IN_ROOM = 1800700
    internal const val ERR_ENTERING_ROOM_STILL_IN_PROGRESS = 1800701
    internal const val ERR_PARTICIPANT_NOT_IN_ROOM = 1800702
    internal const val ERR_FAILED_TO_ESTABLISH_CONNECTION_TO_SEND_STREAM = 1800704
    internal const val ERR_FAILED_TO_ESTABLISH_CONNECTION_TO_RECEIVE_STREAM = 1800705
    internal const val ERR_LOCAL_PARTICIPANT_LOST_CONNECTION = 1800706

    internal const val DIAL_CANCELED = 1800100
    internal const val MY_USER_ID_NOT_ALLOWED = 1800101

    internal const val ERR_REQUEST_FAILED = 1800200
    internal const val ERR_NO_RESPONSE_DUE_TO_TIMEOUT = 1800203
    internal const val ERR_REQUEST_FAILED_DUE_TO_WEBSOCKET_CONNECTION_LOST = 1800204
    internal const val ERR_WRONG_RESPONSE = 1800205
    internal const val ERR_QUERY_IN_PROGRESS = 1800206
    internal const val INTERNAL_SERVER_ERROR = 1800207
    internal const val ERR_MALFORMED_DATA = 1800208

    internal const val INVALID_PARAMETER_VALUE = 1800300
    internal const val INVALID_PARAMETER_TYPE = 1800301
    internal const val INSTANCE_NOT_INITIALIZED = 1800302
    internal const val USER_NOT_AUTHENTICATED = 1800303

    internal const val CAMERA_ALREADY_SWITCHING = 1800400
    internal const val ERR_CAMERA_SWITCH = 1800401

    /**
     * None of the 1400xxx codes, nor ERR_SERVER_INTERNAL_ERROR or ERR_UNKNOWN_ERROR below, has a
     * branch in getErrorString, so each maps to an empty string.
     */
    internal const val ERR_INVALID_CALL_STATUS = 1400101
    internal const val ERR_CALL_DOES_NOT_EXIST = 1400102
    internal const val ERR_CALLEE_DOES_NOT_EXIST = 1400103
    internal const val ERR_DIAL_MYSELF = 1400104
    internal const val ERR_NO_PERMISSION = 1400105
    internal const val ERR_CALLEE_NEVER_AUTHENTICATE = 1400106

    internal const val ERR_PARTICIPANTS_LIMIT_EXCEEDED_IN_ROOM = 1400120
    internal const val ERR_INVALID_PARTICIPANT_ID = 1400121
    internal const val ERR_CLIENT_ID_ALREADY_EXISTS = 1400122
    internal const val ERR_INVALID_REQUEST = 1400123
    internal const val ERR_ENDPOINT_TO_SEND_STREAM_ALREADY_EXISTS = 1400124
    internal const val ERR_INVALID_ROOM = 1400126

    internal const val ERR_SERVER_INTERNAL_ERROR = 1400999
    internal const val ERR_UNKNOWN_ERROR = 500999

    /**
     * The 2800xxx codes are spread over the rest of the object in no numeric order, and each of
     * them has a message in getErrorString.
     */
    internal const val CONNECTION_TO_MEDIA_STREAM_FAILED = 2800105

    internal const val STREAM_NOT_STARTED = 2800104

    internal const val ACTION_NOT_ALLOWED_IN_CURRENT_HOST_TYPE = 2800107

    internal const val OPEN_CHANNEL_NOT_FETCHED = 2800901

    internal const val USER_ALREADY_ENTERED_LIVE_EVENT = 2800106

    /**
     * These three are declared in descending order while getErrorString lists them ascending.
     * Declaration order has no effect on lookup.
     */
    internal const val ERR_ANOTHER_CALL_IN_PROGRESS = 1800803
    internal const val ERR_CALL_NOT_PUT_ON_HOLD_BY_LOCAL_USER = 1800802
    internal const val ERR_CALL_ALREADY_ON_HOLD = 1800801

    internal const val ACTION_NOT_ALLOWED_IN_CURRENT_STATE = 2800101
    internal const val ACTION_NOT_ALLOWED_FOR_PARTICIPANT = 2800102
    internal const val LIVE_EVENT_ID_NOT_FOUND = 2800100
    internal const val QUERY_IN_PROGRESS = 2800900
    /**
     * Shares the 18004xx range with CAMERA_ALREADY_SWITCHING and ERR_CAMERA_SWITCH even though it
     * is declared among the 2800xxx codes.
     */
    internal const val ERR_CHANGING_AUDIO_DEVICE = 1800402
    internal const val USER_NOT_ENTERED_LIVE_EVENT = 2800103
    internal const val UNKNOWN_NETWORK_ERROR = 2800400

    @JvmSynthetic
    internal fun getErrorString(errorCode: Int): String {
        // Passes an empty name, so interpolating messages keep only their fixed text. For example,
        // INVALID_PARAMETER_VALUE comes out as " is an invalid or empty value." with a leading
        // space.
        return getErrorString(errorCode, "")
    }

    /**
     * invalidParameter is read only by the INVALID_PARAMETER_VALUE, INVALID_PARAMETER_TYPE,
     * ACTION_NOT_ALLOWED_IN_CURRENT_STATE and ACTION_NOT_ALLOWED_IN_CURRENT_HOST_TYPE branches. It
     * is inserted verbatim with no check on its content, and every other branch ignores it.
     */
    @JvmSynthetic
    internal fun getErrorString(errorCode: Int, invalidParameter: String): String {
        // Compares errorCode for equality against each branch constant in turn and returns the
        // first match. Because all listed constants hold distinct values, reordering branches does
        // not change any result.
        return when (errorCode) {
            DIAL_CANCELED -> "Call canceled before receiving a callback."
            MY_USER_ID_NOT_ALLOWED -> "The caller can't dial their own user ID."
            ERR_REQUEST_FAILED -> "The http request failed."
            ERR_NO_RESPONSE_DUE_TO_TIMEOUT -> "The request failed to receive a response due to timeout."
            ERR_REQUEST_FAILED_DUE_TO_WEBSOCKET_CONNECTION_LOST -> "The request failed because the websocket connection is lost."
            ERR_WRONG_RESPONSE -> "The response contains an unexpected object type of data."
            ERR_QUERY_IN_PROGRESS -> "The previous query is still in progress."
            INTERNAL_SERVER_ERROR -> "An internal server error has occurred."
            ERR_MALFORMED_DATA -> "The data format of the response is invalid."
            // Example: getErrorString(INVALID_PARAMETER_VALUE, "userId") returns "userId is an
            // invalid or empty value.".
            INVALID_PARAMETER_VALUE -> "$invalidParameter is an invalid or empty value."
            // The name is placed mid-sentence, so passing "token" yields "The data type of token
            // is invalid.".
            INVALID_PARAMETER_TYPE -> "The data type of $invalidParameter is invalid."
            INSTANCE_NOT_INITIALIZED -> "SendBirdCall instance not initialized."
            USER_NOT_AUTHENTICATED -> "The user is not authenticated."
            CAMERA_ALREADY_SWITCHING -> "Camera is already switching."
            ERR_CAMERA_SWITCH -> "A camera switch error has occurred."
            CONNECTION_TO_MEDIA_STREAM_FAILED -> "The connection to media stream failed to establish."
            LIVE_EVENT_ID_NOT_FOUND -> "The live event ID is not found."
            // The name is wrapped in a backtick and square brackets inside the text. Passing
            // "endEvent" gives "...calling the `[endEvent]` methods for a live event...".
            ACTION_NOT_ALLOWED_IN_CURRENT_STATE -> "The user is trying to perform actions such as calling the `[$invalidParameter]` methods for a live event that is not in the `ongoing` or `ready` state."
            ACTION_NOT_ALLOWED_FOR_PARTICIPANT -> "The participant is trying to perform actions that are only allowed for a host."
            USER_NOT_ENTERED_LIVE_EVENT -> "The user is trying to perform actions on a live event without entering the event."
            STREAM_NOT_STARTED -> "The user is trying to end a stream that doesn't exist."
            UNKNOWN_NETWORK_ERROR -> "An unknown network error has occured."
            OPEN_CHANNEL_NOT_FETCHED -> "The open channel for the live event is not fetched."
            QUERY_IN_PROGRESS -> "The last query is in progress."
            USER_ALREADY_ENTERED_LIVE_EVENT -> "The user is already in live event."
            ERR_NOT_SUPPORTED_OS_VERSION_FOR_RECORDING -> "The operating system version doesn't support media recording."
            // Uses the same template as ACTION_NOT_ALLOWED_IN_CURRENT_STATE, including the
            // backtick and bracket wrapping, and differs only in the clause about the event type.
            ACTION_NOT_ALLOWED_IN_CURRENT_HOST_TYPE -> "The user is trying to perform actions such as calling the `[$invalidParameter]` methods for a live event that is not in the `AUDIO_ONLY` live event type."
            ERR_CALL_NOT_CONNECTED_YET -> "A call isn’t connected yet therefore can’t start media recording."
            ERR_WRONG_RECORDING_TYPE_FOR_AUDIO_CALL -> "A wrong recording type is selected in an audio call."
            ERR_RECORDING_ALREADY_IN_PROGRESS -> "An ongoing recording session is already in progress."
            ERR_FAILED_TO_OPEN_FILE -> "Couldn't open a recording file due to an error."
            ERR_FAILED_TO_START_RECORDING -> "Couldn't start a recording session due to an error."
            ERR_FAILED_TO_STOP_RECORDING -> "Coudln't stop a recording session due to an error."
            ERR_MEDIA_STREAM_NOT_ALLOWED_ON_HOLD -> "Screen sharing or any other actions that need media streaming as well as capturing screen aren't allowed while a call is on hold."
            ERR_CAPTURE_NOT_ALLOWED_ON_AUDIO_CALL -> "Capturing a video view isn't allowed while on an audio call."
            ERR_VIDEO_VIEW_NOT_READY -> "A video view isn't ready to be captured."
            ERR_VIDEO_CALL_NOT_CONNECTED_YET -> "A video call isn't connected yet therefore can't capture a video view."
            FAILED_TO_GET_IMAGE_FROM_THE_MEDIA_STREAM -> "An error occurred while getting an image form the video stream."
            ERR_CHANGING_AUDIO_DEVICE -> "An error occurred while changing audio device."
            ERR_SCREEN_SHARE_RESTRICTED_FROM_AUDIO_CALL -> "Screen share is restricted from audio calls."
            ERR_SCREEN_SHARE_REQUEST_BEFORE_CALL_IS_CONNECTED -> "A call isn't connected yet, but the request for screen share has been made."
            ERR_SCREEN_SHARE_ALREADY_IN_PROGRESS -> "The user is trying to share the screen while the previous request is still in progress."
            ERR_NO_SCREEN_SHARE_EXISTS -> "Screen share doesn't exist but the request to stop sharing the screen has beem made."
            ERR_NOT_SUPPORTED_OS_VERSION_FOR_SCREEN_SHARE -> "The operating system version doesn't support screen share."
            ERR_PARTICIPANT_ALREADY_IN_ROOM -> "The participant is trying to enter the same room they're already in."
            ERR_ENTERING_ROOM_STILL_IN_PROGRESS -> "The participant is trying to enter the room while the previous request is still in progress."
            ERR_PARTICIPANT_NOT_IN_ROOM -> "The participant is not in the room and the request can't be processed."
            ERR_FAILED_TO_ESTABLISH_CONNECTION_TO_SEND_STREAM -> "Couldn't establish a connection to send media streaming."
            ERR_FAILED_TO_ESTABLISH_CONNECTION_TO_RECEIVE_STREAM -> "Couldn't establish a connection to receive media streaming."
            ERR_LOCAL_PARTICIPANT_LOST_CONNECTION -> "The local participant exited the room due to lost connection."
            // This message and the ERR_CALL_NOT_PUT_ON_HOLD_BY_LOCAL_USER one end with a trailing
            // space that is part of the returned string. Callers comparing or concatenating these
            // strings receive it as is.
            ERR_CALL_ALREADY_ON_HOLD -> "The call is already on hold. "
            ERR_ANOTHER_CALL_IN_PROGRESS -> "The active call is in progress. Cannot remove a hold from another call while there is an active call."
            // After this branch, the else returns an empty string for any other code, including
            // negative or unlisted values. The function therefore never throws on an unknown code,
            // and callers cannot tell an unknown code from one with no text.
            ERR_CALL_NOT_PUT_ON_HOLD_BY_LOCAL_USER -> "A local user cannot remove a hold from a call that the user had not put on hold. "
            else -> ""
        }
    }
}
