/*
 * Runs cacheVideoCopy on the IO dispatcher so its blocking copy, delete and database insert stay
 * off the caller's thread.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateMessageActivity.cacheVideoCopyIo(path: String, cacheName: String) {
    withContext(Dispatchers.IO) {
        cacheVideoCopy(path, cacheName, this@cacheVideoCopyIo)
    }
}
