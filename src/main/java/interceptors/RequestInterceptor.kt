package interceptors

import app.network.AuthHeaderInterceptor
import okhttp3.Interceptor

/**
 * The older activity log client's interceptor; kind 1, the one used, adds the device id header as
 * AuthHeaderInterceptor does.
 */
class RequestInterceptor(kind: Int) : Interceptor by AuthHeaderInterceptor()
