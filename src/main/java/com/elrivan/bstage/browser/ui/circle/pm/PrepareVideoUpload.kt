/*
 * Starts the video send flow by running extractVideoMetadata on the IO dispatcher, which later
 * switches to main for the list update.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateMessageActivity.prepareVideoUpload(
    fileMessage: FileMessageData
) {
    withContext(Dispatchers.IO) {
        extractVideoMetadata(fileMessage)
    }
}
