/*
 * Forwards the user id to a CrashLogger.
 */
package se.tv4.tv4play.services.tracking.crash

import se.tv4.tv4play.app.logging.CrashLogger

class FirebaseCrashAnalytics(
    private val crashLogger: CrashLogger
) : CrashAnalytics {
    override fun setUserId(userId: String?) {
        // Null or blank ids are sent as an empty string rather than null.
        crashLogger.setUserId(if (userId.isNullOrBlank()) "" else userId)
    }

    companion object
}
