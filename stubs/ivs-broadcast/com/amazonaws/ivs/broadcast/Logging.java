// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): the SDK's logger, used by the tree's
// copy of its Bluetooth helper.
package com.amazonaws.ivs.broadcast;

import android.util.Log;

/** Writes the SDK's log lines to the Android log. */
final class Logging {
    private static final String TAG = "AmazonIVS";

    private Logging() {
    }

    static void i(String message) {
        Log.i(TAG, message);
    }

    static void w(String message) {
        Log.w(TAG, message);
    }
}
