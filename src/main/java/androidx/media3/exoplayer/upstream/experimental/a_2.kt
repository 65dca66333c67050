package androidx.media3.exoplayer.upstream.experimental

import androidx.media3.common.util.Clock

import app.ui.callbacks.ActionDispatcher

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.connection.PersistentConnectionImpl

import java.util.Deque

/**
 * Each constructor serves one interface: the Clock one for shouldEvictSample, the
 * PersistentConnectionImpl one for onFailure, the ActionDispatcher one for onComplete. Calling
 * another method makes the cast on source throw ClassCastException.
 */
class a_2 : SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, OnFailureListener,
    OnCompleteListener<Any> {

    val requestId: Long
    val source: Any

    constructor(requestId: Long, clock: Clock) {
        this.requestId = requestId
        source = clock
    }

    /**
     * manager is not stored.
     */
    constructor(action: ActionDispatcher, manager: TranslateManager, requestId: Long) {
        source = action
        this.requestId = requestId
    }

    constructor(connection: PersistentConnectionImpl, requestId: Long) {
        source = connection
        this.requestId = requestId
    }

    override fun shouldEvictSample(samples: Deque<SlidingWeightedAverageBandwidthStatistic.Sample>): Boolean {
        return SlidingWeightedAverageBandwidthStatistic.a(requestId, source as Clock, samples)
    }

    override fun onFailure(e: Exception) {
        PersistentConnectionImpl.e(source as PersistentConnectionImpl, requestId, e)
    }

    override fun onComplete(task: Task<Any>) {
        val onError = source as ActionDispatcher
        if (task.isSuccessful) {
            Extension.log("translate success = ${task.result}")
            // A successful result must be a String or the cast throws; a failed task reports null
            // under the same requestId.
            onError(TranslateManager.ResultOrError(requestId, task.result as String))
        } else {
            Extension.log("translate fail = ${task.exception}")
            task.exception
            onError(TranslateManager.ResultOrError(requestId, null))
        }
    }

}
