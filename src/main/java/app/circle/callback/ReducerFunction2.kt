// CombinedContext is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Binary callback whose meaning depends on kind. Arguments of the wrong type throw at the casts.
 */
class ReducerFunction2(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                p2 as Long
                p1 as Long
                // Labels the screen with both numbers, e.g. 3 and 10 give "3 / 10".
                Extension.setScreenName("${p1.toString()} / ${p2.toString()}", "sendFile")
                Unit
            }
            1 -> {
                p1 as String
                p2 as CoroutineContext.Element
                // Fold step for joining elements: an empty accumulator takes the element alone,
                // otherwise ", " joins, e.g. "A" and B give "A, B".
                if (p1.isEmpty()) p2.toString() else "$p1, $p2"
            }
            else -> {
                p1 as CoroutineContext
                p2 as CoroutineContext.Element
                var element: CoroutineContext.Element = p2
                // Dropping the old element with the same key lets the new one replace it instead
                // of duplicating it.
                val removed = p1.minusKey(p2.key)
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element)
                    else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // The interceptor is always re-added last so it stays outermost in the
                        // chain and is found quickly.
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                        else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                } else element
            }
        }
    }
}
