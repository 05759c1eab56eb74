/*
 * Timber tree that forwards warnings, errors and asserts to a CrashLogger and drops verbose, debug
 * and info lines. Entries with a throwable go to logException and all others to logMessage, with
 * "Timber" used when the tag is null.
 */
package se.tv4.tv4play.app.logging

import android.util.Log

import timber.log.Timber

class CrashlyticsTree(
    private val crashLogger: CrashLogger,
) : Timber.DebugTree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // only log warnings and above
        val isErrorOrFatalLog = priority >= Log.WARN
        if (!isErrorOrFatalLog) return

        if (t != null) {
            crashLogger.logException(collectionName = tag ?: "Timber", message, t)
        } else {
            crashLogger.logMessage(
                priority = priority,
                collectionName = tag ?: "Timber",
                message = message,
            )
        }
    }
}
