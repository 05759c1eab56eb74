package se.tv4.tv4play.api.storage

/**
 * Has no members, just like the mobile store.
 */
interface TvEngineeringSettingsStore {

}
