/*
 * Lets callers switch an analytics backend's reporting on or off.
 */
package se.tv4.nordicplayer.analytics

interface AnalyticsProvider {
    fun setEnabled(enabled: Boolean)
}
