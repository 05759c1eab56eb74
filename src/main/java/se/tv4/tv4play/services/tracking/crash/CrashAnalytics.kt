/*
 * Declares the contract for handing the current user id to crash reporting.
 */
package se.tv4.tv4play.services.tracking.crash

interface CrashAnalytics {
    fun setUserId(userId: String?)
}
