package se.tv4.tv4play.api.storage

/**
 * Interface for accessing engineering settings.
 *
 * This interface provides access to the settings store for engineering settings.
 */
interface SharedEngineeringSettingsStore {
    /**
     * Returns whether the shared engineering setting is enabled.
     *
     * @return True if enabled, false otherwise.
     */
    fun isSharedEngineeringEnabled(): Boolean

    var isShowFakeServiceMessage: Boolean
    var isProductionPlayer: Boolean
    var isForcePulse: Boolean
}
