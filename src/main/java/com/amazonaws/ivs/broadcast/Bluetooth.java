/*
 * Manages one process-wide Bluetooth SCO audio link through static state: the current device id, a
 * connection state, the registered broadcast receiver and a retry counter. The app first opts in
 * with startBluetoothSco; device events then call establishScoConnection, which registers a
 * receiver for SCO state broadcasts and asks AudioManager to start SCO. The receiver updates the
 * state and notifies the single registered callback. On an error value it schedules retry checks
 * on the main-thread handler, which end in teardownScoConnection if the link never connects.
 * stopBluetoothSco tears the link down and blocks further attempts.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;


public class Bluetooth {
    /**
     * Pending retry check, if any; stored so that teardown or a later CONNECTED check can cancel
     * it.
     */
    private static DelayedTeardownRunnable mDelayedTeardownRunnable;
    private static String currentDeviceId;
    private static final Handler mHandler;
    private static int mRetryCount;
    private static BluetoothScoConnectedCallback mCallback;
    private static BroadcastReceiver receiver;
    private static State state;
    private static boolean userRequestedScoOn;
    /**
     * At most 3 retry checks are posted after an error, and each delay grows by
     * STATE_CHECK_RETRY_TIME.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final long STATE_CHECK_RETRY_TIME = 500;

    /**
     * Runnable posted after an SCO error. It holds the application context rather than the one
     * passed in, and each run goes back into the retry check with itself, so the same object can
     * be posted again.
     */
    public static class DelayedTeardownRunnable implements Runnable {

        Context mContext;

        public DelayedTeardownRunnable(Context context) {
            mContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            Bluetooth.handleScoError(this.mContext, this);
        }

    }

    public interface BluetoothScoConnectedCallback {
        void onBluetoothScoConnected();

        void onBluetoothScoDisconnected();
    }

    public enum State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }


    public static BluetoothScoConnectedCallback getCallback() {
        return mCallback;
    }

    public static DelayedTeardownRunnable getDelayedTeardownRunnable() {
        return mDelayedTeardownRunnable;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static void setDelayedTeardownRunnable(DelayedTeardownRunnable runnable) {
        mDelayedTeardownRunnable = runnable;
    }

    public static void deregisterBluetoothScoConnectedCallback() {
        Logging.i("Bluetooth: deregisterBluetoothScoConnectedCallback");

        mCallback = null;
    }

    public static void setState(State state) {
        Bluetooth.state = state;
    }

    /**
     * Each run either clears the retry state once CONNECTED, reposts the runnable with a longer
     * delay, or tears the link down. Trace: count 0 reposts after 1000 ms, count 1 after 1500 ms
     * and count 2 after 2000 ms; the next check that is still not connected finds count 3 and
     * tears down.
     */
    private static void errorRetryCheck(Context context, DelayedTeardownRunnable teardownRunnable) {
        if (state == State.CONNECTED) {
            mRetryCount = 0;
            mHandler.removeCallbacks(mDelayedTeardownRunnable);
            setDelayedTeardownRunnable(null);
        } else if (mRetryCount < MAX_RETRY_COUNT) {
            mRetryCount++;
            Logging.w("Bluetooth: still not CONNECTED after SCO error, retry attempt: " + mRetryCount);
            mHandler.postDelayed(teardownRunnable, (mRetryCount + 1) * STATE_CHECK_RETRY_TIME);
        } else {
            Logging.w("Bluetooth: Exhausted retries after error. Tearing down SCO connection");
            teardownScoConnection(context);
        }
    }

    /**
     * Does nothing until startBluetoothSco has set userRequestedScoOn, or when the same device is
     * already connecting or connected. For a different device, the previous link is torn down
     * first. deviceId must not be null, because equals is called on it.
     */
    public static void establishScoConnection(final Context context, String deviceId) {
        if (!userRequestedScoOn) {
            return;
        }

        if (deviceId.equals(currentDeviceId) && (state == State.CONNECTED || state == State.CONNECTING)) {
            return;
        }

        if (currentDeviceId != null) {
            teardownScoConnection(context);
        }
        currentDeviceId = deviceId;
        // The state becomes CONNECTING before registration, so a repeat call for the same id
        // returns early while the broadcast is pending.
        state = State.CONNECTING;
        try {
            receiver = new BroadcastReceiver() {
                @Override // android.content.BroadcastReceiver
                public void onReceive(Context context, Intent intent) {
                    // The extra defaults to -1 when it is missing, which takes the error path
                    // below.
                    int intExtra = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
                    Logging.i("Bluetooth: Bluetooth audio SCO changed to " + intExtra);
                    // Value 1 sets CONNECTED and 0 sets DISCONNECTED, each notifying the callback
                    // if one is registered. Value 2 sets CONNECTING, and -1 schedules a retry
                    // check after 500 ms. Any other value is only logged.
                    if (intExtra != -1) {
                        if (intExtra != 0) {
                            if (intExtra != 1) {
                                if (intExtra == 2) {
                                    Bluetooth.setState(State.CONNECTING);
                                    return;
                                }
                            } else {
                                Bluetooth.setState(State.CONNECTED);
                                if (Bluetooth.getCallback() != null) {
                                    Logging.i("Bluetooth: connected state, so calling callback.");
                                    Bluetooth.getCallback().onBluetoothScoConnected();
                                    return;
                                }
                            }
                        } else {
                            Bluetooth.setState(State.DISCONNECTED);
                            if (Bluetooth.getCallback() != null) {
                                Logging.i("Bluetooth: disconnected state, so calling callback.");
                                Bluetooth.getCallback().onBluetoothScoDisconnected();
                                return;
                            }
                        }
                    } else if (context != null) {
                        // The runnable is stored statically before posting, so
                        // teardownScoConnection and a later CONNECTED check can cancel it.
                        setDelayedTeardownRunnable(new DelayedTeardownRunnable(context));
                        Bluetooth.getHandler().postDelayed(Bluetooth.getDelayedTeardownRunnable(), 500L);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            // The receiver is registered before SCO is started, so the first state broadcast has a
            // listener. An exception from either step sets the state back to DISCONNECTED.
            context.registerReceiver(receiver, intentFilter);
            Logging.w("Bluetooth: Attempting to establish bluetooth connection with " + deviceId);
            audioManager.startBluetoothSco();
        } catch (Exception e) {
            Logging.w("Bluetooth: Could not establish bluetooth connection with " + deviceId + ": " + e.toString());
            state = State.DISCONNECTED;
        }
    }

    public static void handleScoError(Context context, DelayedTeardownRunnable teardownRunnable) {
        errorRetryCheck(context, teardownRunnable);
    }

    public static void onBluetoothDeviceActivated(Context context, Device device) {
        establishScoConnection(context, device.getDescriptor().deviceId);
    }

    /**
     * Ignores any device other than the current one. For a match, the link is torn down before the
     * callback hears of the disconnect.
     */
    public static void onBluetoothDeviceDisconnected(Context context, Device.Descriptor descriptor) {
        if (descriptor.deviceId.equals(currentDeviceId)) {
            teardownScoConnection(context);
            if (mCallback != null) {
                Logging.i("Bluetooth: device disconnected, so calling callback.");
                mCallback.onBluetoothScoDisconnected();
            }
        }
    }

    public static void onNewBluetoothDeviceDiscovered(Context context, Device.Descriptor descriptor) {
        establishScoConnection(context, descriptor.deviceId);
    }

    /**
     * The first registered callback stays until deregistered; later registrations are ignored.
     */
    public static void registerBluetoothScoConnectedCallback(BluetoothScoConnectedCallback callback) {
        if (mCallback != null) {
            return;
        }

        Logging.i("Bluetooth: registerBluetoothScoConnectedCallback");
        mCallback = callback;
    }

    /**
     * Only opts in: it turns SCO on in AudioManager and lets establishScoConnection proceed, but
     * connects no device itself.
     */
    public static void startBluetoothSco(final Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        audioManager.setBluetoothScoOn(true);
        userRequestedScoOn = true;
    }

    /**
     * Tears the link down first, then clears the opt-in flag, so later device events cannot
     * reconnect until startBluetoothSco runs again.
     */
    public static void stopBluetoothSco(final Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        teardownScoConnection(context);

        audioManager.setBluetoothScoOn(false);
        userRequestedScoOn = false;
    }

    /**
     * Retry state is cleared even when no device is current. Otherwise the receiver is
     * unregistered on the given context, SCO is stopped, and the state is left DISCONNECTED.
     */
    public static void teardownScoConnection(final Context context) {
        mRetryCount = 0;
        mHandler.removeCallbacks(mDelayedTeardownRunnable);
        setDelayedTeardownRunnable(null);

        if (currentDeviceId == null) {
            return;
        }
        String oldDeviceId = currentDeviceId;
        currentDeviceId = null;
        state = State.DISCONNECTED;

        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        Logging.w("Bluetooth: Tearing down bluetooth connection with " + oldDeviceId);
        audioManager.stopBluetoothSco();
    }

    static {
        currentDeviceId = null;
        // Every posted retry check runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        userRequestedScoOn = false;
        state = State.DISCONNECTED;
        mRetryCount = 0;
    }

}
