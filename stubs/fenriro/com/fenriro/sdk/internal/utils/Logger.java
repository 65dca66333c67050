// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): its logger. Some members carry the names the
// app uses (their real names are not known).
package com.fenriro.sdk.internal.utils;

import android.util.Log;

/** Writes the SDK's log lines to the Android log. */
public final class Logger {
    private static final String TAG = "fenriro_sdk";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warning(String tag, String message) {
        Log.w(TAG, tag + ": " + message);
    }

    /** The log line for an error in the named component. */
    public static String a(String tag, Throwable error) {
        return tag + ": " + error;
    }
}
