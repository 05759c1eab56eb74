package se.tv4.tv4play.api.storage

/**
 * Has no members, so callers can get nothing from it yet.
 */
interface MobileEngineeringSettingsStore {

}
