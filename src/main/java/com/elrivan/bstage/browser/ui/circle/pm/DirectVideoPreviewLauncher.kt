/*
 * Runs DirectVideoPreviewWorker on Dispatchers.IO and suspends the caller until the frame grab,
 * the confirm sheet and the path save have all finished.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DirectVideoPreviewLauncher(
    private val path: String,
    private val activity: PrivateMessageActivity
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            DirectVideoPreviewWorker(path, activity).run()
        }
    }
}
