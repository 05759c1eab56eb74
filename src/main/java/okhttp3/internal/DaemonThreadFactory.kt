/*
 * Creates each thread with the fixed name and daemon flag given at construction, running the
 * supplied runnable.
 */
package okhttp3.internal

import java.util.concurrent.ThreadFactory

class DaemonThreadFactory(
    @JvmField val name: String,
    @JvmField val daemon: Boolean
) : ThreadFactory {

    override fun newThread(runnable: Runnable?): Thread =
        Thread(runnable, name).apply { isDaemon = daemon }
}
