/*
 * A disposable handle that cancels one Runnable when disposed, by calling removeCallbacks with it
 * on the HandlerContext's field b.
 */
package kotlinx.coroutines.android;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerCallbackDisposable implements DisposableHandle {
    public final HandlerContext handler;
    public final Runnable task;

    public HandlerCallbackDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.handler = handlerContext;
        this.task = runnable;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        // If the task has already run, removing it does nothing.
        this.handler.b.removeCallbacks(this.task);
    }
}
