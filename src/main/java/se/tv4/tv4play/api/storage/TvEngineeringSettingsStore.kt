/*
 * Three Boolean flags and one video quality setting, with no setters in this interface.
 */
package se.tv4.tv4play.api.storage

import se.tv4.tv4play.domain.model.config.VideoQualitySetting

/**
 * The TV engineering flags; read-only here.
 */
interface TvEngineeringSettingsStore {
    val isTunnelingEnabled: Boolean
    val preferSoftwareEncoders: Boolean
    val isVotingDebugViewEnabled: Boolean
    val videoQuality: VideoQualitySetting
}
