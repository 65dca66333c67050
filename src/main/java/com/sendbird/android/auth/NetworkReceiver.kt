/*
 * Tracks whether the device has a usable network and notifies subscribed NetworkReceiverListener
 * objects when that changes, with subscription delegated to the Broadcaster.
 * registerNetworkCallback installs a default-network callback on the ConnectivityManager. If that
 * fails, it reschedules itself with a growing delay until a registration or any callback event
 * sets callbackRegistered. Callback events and checkNetworkState all lead into setConnected, which
 * broadcasts only when the stored state actually changes.
 */
package com.sendbird.android.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.log.Logger

class NetworkReceiver(
  private val cm: ConnectivityManager,
  private val broadcaster: Broadcaster<NetworkReceiverListener> = Broadcaster(),
) :
  Publisher<NetworkReceiverListener> by broadcaster {

  /**
   * A variable used to check the network connection state.
   */
  private var isConnected: Boolean? = null
  /**
   * Lazy and kept for the object's lifetime, so register and unregister always pass the same
   * callback instance.
   */
  private val networkCallback by lazy { NetworkCallbackImpl(this) }
  private val networkReceiverForUnder26 by lazy { LegacyNetworkReceiver(this) }

  fun isConnected() = isConnected

  /**
   * Set true by a successful registration and by every callback event; a pending retry checks it
   * to decide whether to stop rescheduling.
   */
  var callbackRegistered = false
  var networkCallBackTimer: TimeoutScheduler? = null
    private set

  /**
   * Delay before retrying to register the network callback. It grows by [callbackRetryDurationIncrement] on each retry.
   */
  var callbackRetryDurationIncrement = NETWORK_CALLBACK_RETRY_TIMEOUT_INCREMENT
  /**
   * Each retry adds to this value: with the defaults the first retry waits 10000 ms, the next
   * 20000 ms, then 30000 ms.
   */
  var callbackRetryDuration = NETWORK_CALLBACK_RETRY_TIMEOUT_DEFAULT

  /**
   * For test
   */
  interface TestCallback {
    fun preCallbackRegistered(): Boolean
    fun onCallbackRegistered()
  }

  var testCallback: TestCallback? = null

  /**
   * Checks the network state and broadcasts it.
   * @param capabilities if null, it will fetch the latest network capabilities while changing the network capabilities is notified as it is.
   */
  internal fun checkNetworkState(capabilities: NetworkCapabilities? = null) {
    Logger.dev("checkNetworkState. current state: $isConnected")
    // A supplied capabilities object is used as is; otherwise the active network is queried, and a
    // missing active network or missing capabilities count as offline.
    val newState: Boolean = when {
      capabilities != null -> {
        capabilities.isOnline()
      }

      else -> {
        cm.activeNetwork?.let { network ->
          cm.getNetworkCapabilities(network)?.isOnline()
        } ?: false
      }
    }

    setConnected(newState)
  }

  fun registerNetworkCallback(context: Context) {
    Logger.dev("registerNetworkCallback")

    tryRegisterNetworkCallback(context)

    if (!callbackRegistered) {
      Logger.dev("registerNetworkCallback. register failed")
      // Any earlier timer is stopped before the new one takes its place in networkCallBackTimer.
      networkCallBackTimer?.stop(true)

      TimeoutScheduler("a", callbackRetryDuration, callbackRetryDuration, false, {
        registerNetworkCallbackOnRetry(context)
      }).also {
        networkCallBackTimer = it
      }.once()
    }
  }

  private fun registerNetworkCallbackOnRetry(context: Context) {
    if (callbackRegistered) {
      // has been broadcasted by onLost or onAvailable callback
      networkCallBackTimer?.stop(true)
      networkCallBackTimer = null
      return
    }

    // Grows the delay, so a further failure schedules the next attempt with the larger value.
    callbackRetryDuration += callbackRetryDurationIncrement
    registerNetworkCallback(context)
  }

  private fun tryRegisterNetworkCallback(context: Context) {
    // When the test hook returns false, nothing is registered and callbackRegistered stays
    // unchanged, so the retry path in registerNetworkCallback still runs.
    if (testCallback?.preCallbackRegistered() == false) {
      // test case setup.
      return
    }

    // Try unregister first.
    try {
      // ConnectivityManager rejects registering a callback that is already registered, so a
      // repeated call first removes the earlier registration.
      cm.unregisterNetworkCallback(networkCallback)
    } catch (e: Throwable) {
      // Maybe the callback was never registered yet.
      Logger.dev("unregister fails: ${e.message}")
    }

    // register callback
    try {
      Logger.dev("registerDefaultNetworkCallback")
      cm.registerDefaultNetworkCallback(networkCallback)
      callbackRegistered = true

      networkCallBackTimer?.stop(true)
      networkCallBackTimer = null

      testCallback?.onCallbackRegistered()
    } catch (e: SecurityException) {
      Logger.e("NetworkCallback register fails: ${e.message}. Auto-reconnection may not work.")
    } catch (e: Throwable) {
      Logger.e("NetworkCallback register fails: ${e.message}. Auto-reconnection may not work.")
    }
  }

  fun unregisterNetworkCallback(context: Context) {
    try {
      cm.unregisterNetworkCallback(networkCallback)
    } catch (e: Exception) {
      Logger.d("unregisterNetworkCallback fails: ${e.message}")
    }
  }

  private fun broadcastNetworkConnected() {
    Logger.dev("broadcastNetworkConnected")
    broadcaster.broadcast { it.onNetworkConnected() }
  }

  private fun broadcastNetworkDisconnected() {
    Logger.dev("broadcastNetworkDisconnected")
    broadcaster.broadcast { it.onNetworkDisconnected() }
  }

  internal fun setConnected(newValue: Boolean?) {
    // Only a change is broadcast: null to true sends onNetworkConnected, true to true sends
    // nothing, and setting null stores the value without broadcasting.
    if (isConnected != newValue) {
      isConnected = newValue
      newValue?.let {
        if (it) broadcastNetworkConnected() else broadcastNetworkDisconnected()
      }
    }
  }

  // not used
  private class LegacyNetworkReceiver(
    private val networkReceiver: NetworkReceiver,
  ) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      networkReceiver.checkNetworkState()
    }
  }

  private class NetworkCallbackImpl(
    private val networkReceiver: NetworkReceiver,
  ) :
    ConnectivityManager.NetworkCallback() {

    /**
     * Each event also marks the callback as registered, so a retry still pending when events start
     * arriving stops instead of registering again.
     */
    override fun onAvailable(network: Network) {
      networkReceiver.setConnected(true)
      networkReceiver.callbackRegistered = true
    }

    override fun onCapabilitiesChanged(
      network: Network,
      capabilities: NetworkCapabilities,
    ) {
      networkReceiver.checkNetworkState(capabilities)
      networkReceiver.callbackRegistered = true
    }

    override fun onUnavailable() {
      networkReceiver.setConnected(false)
      networkReceiver.callbackRegistered = true
    }

    override fun onLost(network: Network) {
      networkReceiver.setConnected(false)
      networkReceiver.callbackRegistered = true
    }
  }

  companion object {
    private const val NETWORK_CALLBACK_RETRY_TIMEOUT_DEFAULT = 10 * 1000L
    private const val NETWORK_CALLBACK_RETRY_TIMEOUT_INCREMENT = NETWORK_CALLBACK_RETRY_TIMEOUT_DEFAULT
  }
}
