package se.tv4.tv4play.app.logging

/**
 * Sink for crash-report logging; every call site goes through this so backends can be swapped or
 * combined.
 */
interface CrashLogger {
    fun logException(
        collectionName: String,
        message: String,
        t: Throwable,
    )

    fun logMessage(
        priority: Int,
        collectionName: String,
        message: String,
    )

    fun setUserId(userId: String)

    fun setAndroidTv(isAndroidTv: Boolean)

    fun setCustomKey(
        key: String,
        value: String,
    )

    fun setInForeground(inForeground: Boolean)

    /**
     * Sends the collected reports now rather than with the next app start.
     */
    suspend fun sendLogs()
}
