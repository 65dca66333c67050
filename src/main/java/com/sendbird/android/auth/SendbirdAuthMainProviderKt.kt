/*
 * Supplies the default providers for the WebSocket client, request queue and API client, each
 * delegating to an extension function on the main object it receives.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.util.createApiClient
import com.sendbird.android.auth.util.createRequestQueue
import com.sendbird.android.auth.util.createWebSocketClient

internal val defaultWebSocketClientProvider = WebSocketClientProvider { main -> main.createWebSocketClient() }
internal val defaultRequestQueueProvider = RequestQueueProvider { main, apiClient, webSocketClient ->
  main.createRequestQueue(
    apiClient,
    webSocketClient
  )
}
internal val defaultApiClientProvider =
  ApiClientProvider { main, baseUrl, statCollectorManager -> main.createApiClient(baseUrl, statCollectorManager) }
