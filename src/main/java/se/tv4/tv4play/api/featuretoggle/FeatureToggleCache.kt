/*
 * Contract for a feature toggle cache that starts and stops polling and refreshes its context.
 */
package se.tv4.tv4play.api.featuretoggle

interface FeatureToggleCache {

    fun startPolling()
    fun updateContext()
    fun stopPolling()

    companion object
}
