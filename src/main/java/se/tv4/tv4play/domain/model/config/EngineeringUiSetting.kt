/*
 * Sealed set of engineering UI settings, either a boolean switch or a text entry, each with a key
 * and title resource.
 */
package se.tv4.tv4play.domain.model.config

sealed class EngineeringUiSetting {
    data class EngineeringSwitchSetting(
        val key: String,
        val titleRes: Int,
        val isRestartNeeded: Boolean = false,
        val defaultValue: Boolean = false
    ) : EngineeringUiSetting()

    /**
     * Unlike the switch, this requires a default and carries a String callback.
     */
    data class EngineeringTextSetting(
        val key: String,
        val titleRes: Int,
        val isRestartNeeded: Boolean = false,
        val defaultValue: String,
        var onAction: (String) -> Unit
    ) : EngineeringUiSetting()
}
