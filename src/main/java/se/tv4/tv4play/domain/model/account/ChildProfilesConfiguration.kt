/*
 * Holds a single flag telling whether child profiles are enabled.
 */
package se.tv4.tv4play.domain.model.account

data class ChildProfilesConfiguration(
    val areChildProfilesEnabled: Boolean
)
