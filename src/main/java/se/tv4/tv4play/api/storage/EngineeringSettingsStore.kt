package se.tv4.tv4play.api.storage

/**
 * Interface for accessing engineering settings.
 *
 * This interface provides access to the settings store for engineering settings.
 */
interface EngineeringSettingsStore {
    /**
     * Gets the engineering-related store for the shared settings.
     */
    fun getSharedSettings(): SharedEngineeringSettingsStore

    /**
     * Gets the engineering-related store for the mobile settings.
     */
    fun getMobileSettings(): MobileEngineeringSettingsStore

    /**
     * Gets the engineering-related store for the TV settings.
     */
    fun getTvSettings(): TvEngineeringSettingsStore
}
