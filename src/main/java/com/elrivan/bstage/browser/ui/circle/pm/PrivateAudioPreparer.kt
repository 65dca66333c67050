/*
 * Starts the audio chain by running PrivateAudioLoader on the IO dispatcher, so the cache lookup
 * stays off the caller's thread; run suspends until the loader has finished.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateAudioPreparer(
    private val item: CirclePrivateMessageItem,
    private val activity: PrivateMessageActivity,
    private val folder: String?
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            PrivateAudioLoader(item, activity, folder).run()
        }
    }
}
