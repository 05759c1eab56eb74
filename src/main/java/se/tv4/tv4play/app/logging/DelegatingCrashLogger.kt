/*
 * Passes every CrashLogger call to a list of delegates in list order, so one instance can drive
 * several crash-reporting backends. Each delegate call is wrapped so that an Exception from one
 * delegate is logged through Timber and the remaining delegates still run. An empty list turns
 * every call into a no-op.
 */
package se.tv4.tv4play.app.logging

import timber.log.Timber

class DelegatingCrashLogger(
    private val delegates: List<CrashLogger>,
) : CrashLogger {
    override fun logException(
        collectionName: String,
        message: String,
        t: Throwable,
    ) = dispatchToDelegates { it.logException(collectionName, message, t) }

    override fun logMessage(
        priority: Int,
        collectionName: String,
        message: String,
    ) = dispatchToDelegates { it.logMessage(priority, collectionName, message) }

    override fun setUserId(userId: String) {
        dispatchToDelegates { it.setUserId(userId) }
    }

    override fun setAndroidTv(isAndroidTv: Boolean) {
        dispatchToDelegates { it.setAndroidTv(isAndroidTv) }
    }

    override fun setCustomKey(
        key: String,
        value: String,
    ) {
        dispatchToDelegates { it.setCustomKey(key, value) }
    }

    override fun setInForeground(inForeground: Boolean) {
        dispatchToDelegates { it.setInForeground(inForeground) }
    }

    /**
     * This is kept apart from dispatchToDelegates because that helper takes a non-suspend lambda,
     * which cannot call sendLogs.
     */
    override suspend fun sendLogs() {
        delegates.forEach { provider ->
            try {
                provider.sendLogs()
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to call crash logger ${provider::class.java.simpleName}")
            }
        }
    }

    /**
     * Public, so callers can run any action on every delegate with the same per-delegate error
     * isolation.
     */
    fun dispatchToDelegates(function: (delegates: CrashLogger) -> Unit) {
        delegates.forEach { provider ->
            try {
                function.invoke(provider)
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to call crash logger ${provider::class.java.simpleName}")
            }
        }
    }
}
