/*
 * Declares a suspending entry point that starts repeatedly refreshing advertising settings.
 */
package se.tv4.tv4play.services.ads

interface PollAdvertisingSettingsAction {
    suspend fun startPollAdSettings()
}
