package com.elrivan.bstage.browser.ivs.rtmp

import java.util.concurrent.Executors

private val worker = Executors.newSingleThreadExecutor()

/** Runs block on the broadcast worker thread, after the blocks queued before it. */
fun runOnWorker(block: () -> Unit) {
    worker.execute(block)
}
