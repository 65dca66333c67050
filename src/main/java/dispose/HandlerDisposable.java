/*
 * Cancels a runnable that was posted to the Android handler of a coroutine HandlerContext when the
 * handle is disposed.
 */
package dispose;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext context;
    public final Runnable task;

    public HandlerDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.context = handlerContext;
        this.task = runnable;
    }

    @Override
    public final void dispose() {
        Runnable runnable = this.task;
        HandlerContext handlerContext = this.context;
        handlerContext.handler.removeCallbacks(runnable);
    }
}
