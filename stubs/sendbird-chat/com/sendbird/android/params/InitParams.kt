// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): the parameters of init.
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.LogLevel

/** The app id and context, with the log level and foreground state. */
class InitParams @JvmOverloads constructor(
    val appId: String,
    val context: Context,
    val useCaching: Boolean = false
) {
    var logLevel: LogLevel = LogLevel.WARN
    var isForeground: Boolean = false
}
