/*
 * A Choreographer frame callback whose frame handler copies three coroutine dispatcher statics
 * into unused locals and then throws. Any frame it is posted for therefore ends in a
 * NullPointerException.
 */
package kotlinx.coroutines.android;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FrameCallbackStub implements Choreographer.FrameCallback {
    /** Reads the dispatcher statics and then always throws. */
    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        int handlerDispatcherValue = HandlerDispatcherKt.a;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainCoroutineDispatcher = MainDispatcherLoader.a;
        // throw null raises NullPointerException, and frameTimeNanos is never read.
        throw null;
    }
}
