package se.tv4.tv4play.api.storage

import se.tv4.tv4play.domain.model.config.EngineeringUiSetting

/**
 * The mobile engineering flags and the switches the engineering settings screen lists.
 */
interface MobileEngineeringSettingsStore {
    var isForceShowTerms: Boolean
    var isForceLogOutputEnabled: Boolean
    var isStatisticsDisabled: Boolean
    var isGraphQlCallLogNotifictionEnabled: Boolean
    val settings: List<EngineeringUiSetting.EngineeringSwitchSetting>
}
