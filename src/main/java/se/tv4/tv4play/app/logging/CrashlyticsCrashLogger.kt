/*
 * Implements CrashLogger on top of the shared FirebaseCrashlytics instance, which each method
 * fetches afresh instead of keeping it in a field. Messages become breadcrumb log lines attached
 * to later reports, exceptions are recorded as non-fatal events, and the user id and flags become
 * report keys.
 */
package se.tv4.tv4play.app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale

class CrashlyticsCrashLogger : CrashLogger {

    override fun logException(
        collectionName: String,
        message: String,
        t: Throwable,
    ) {
        FirebaseCrashlytics.getInstance()
            .apply {
                // With collection "Player" and message "stalled" this logs "I/TAG: Player
                // stalled"; Locale.US keeps the formatting the same whatever the device locale.
                log(String.format(Locale.US, "I/TAG: %s %s", collectionName, message))
                recordException(t)
            }
    }

    override fun logMessage(
        priority: Int,
        collectionName: String,
        message: String,
    ) {
        FirebaseCrashlytics.getInstance()
            .apply {
                // The priority argument is not used here, so every message gets the same fixed
                // prefix as in logException.
                log(String.format(Locale.US, "I/TAG: %s %s", collectionName, message))
            }
    }

    override fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    override fun setAndroidTv(isAndroidTv: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey("isAndroidTv", isAndroidTv.toString())
    }

    override fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun setInForeground(inForeground: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey("inForeground", inForeground.toString())
    }

    /**
     * Asks Crashlytics to upload the reports it has queued.
     */
    override suspend fun sendLogs() {
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }
}
