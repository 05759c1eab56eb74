/*
 * Groups engineering switches for mobile, TV and both platforms into three store objects, each
 * built once when the class is constructed and returned as that same instance by its getter. Every
 * switch is a delegated property over one SharedPreferences instance, keyed either by a literal or
 * by a string resource resolved at construction. The mobile store also carries the list of
 * switches for the engineering settings screen, whose keys must line up with the delegate keys in
 * the mobile and shared stores for a listed switch and a property read to refer to the same
 * preference.
 */
package se.tv4.tv4play.api.storage.impl.engineering

import android.content.SharedPreferences
import android.content.res.Resources
import se.tv4.tv4play.R
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.MobileEngineeringSettingsStore
import se.tv4.tv4play.api.storage.SharedEngineeringSettingsStore
import se.tv4.tv4play.api.storage.TvEngineeringSettingsStore
import se.tv4.tv4play.api.storage.impl.player.VideoQualityProperty
import se.tv4.tv4play.api.storage.impl.properties.BooleanProperty
import se.tv4.tv4play.domain.model.config.EngineeringUiSetting
import se.tv4.tv4play.domain.model.config.VideoQualitySetting

internal class EngineeringSettingsStoreImpl(
    private val prefs: SharedPreferences,
    private val res: Resources,
) : EngineeringSettingsStore {

    /**
     * Four read-write switches; each default here should match the defaultValue given for the same
     * key in settings, so a read before any write agrees with what the list declares.
     */
    val mobile: MobileEngineeringSettingsStore =
        object : MobileEngineeringSettingsStore {
            override var isForceShowTerms by BooleanProperty(prefs, "debug_forced_terms", false)

            override var isForceLogOutputEnabled by BooleanProperty(prefs, "debug_force_log_output", false)

            override var isStatisticsDisabled by BooleanProperty(
                prefs,
                "debug_statistics_disabled",
                false
            )
            // The matching entry in settings states isRestartNeeded and defaultValue false
            // explicitly, in line with this default.
            override var isGraphQlCallLogNotifictionEnabled by BooleanProperty(
                prefs,
                "enable_graph_call_log_notification",
                false
            )

            // Switches listed in the engineering settings screen
            override val settings: List<EngineeringUiSetting.EngineeringSwitchSetting> =
                listOf(
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = "is_production_player",
                        titleRes = R.string.mobile_settings_production_player,
                        isRestartNeeded = true,
                        defaultValue = true,
                    ),
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = "debug_forced_terms",
                        titleRes = R.string.mobile_settings_force_terms,
                    ),
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = "debug_force_log_output",
                        titleRes = R.string.mobile_settings_force_log_output,
                        isRestartNeeded = true,
                    ),
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = "fake_service_messages",
                        titleRes = R.string.mobile_settings_fake_service_message,
                    ),
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = "debug_statistics_disabled",
                        titleRes = R.string.mobile_settings_disable_statistics_reporting,
                    ),
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = "enable_player_voting",
                        titleRes = R.string.engineering_settings_enable_player_voting,
                    ),
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = "enable_graph_call_log_notification",
                        titleRes = R.string.engineering_settings_enable_graph_call_log_notification,
                        isRestartNeeded = false,
                        defaultValue = false,
                    ),
                    EngineeringUiSetting.EngineeringSwitchSetting(
                        key = res.getString(R.string.force_pulse_pull),
                        titleRes = R.string.engineering_settings_enable_force_pulse_pull,
                        isRestartNeeded = false,
                        defaultValue = false,
                    ),
                )
        }

    /**
     * Read-only views of TV switches; all keys come from string resources looked up once while
     * this object is built, so a different resource value takes effect only on a new instance.
     */
    val tv: TvEngineeringSettingsStore =
        object : TvEngineeringSettingsStore {
            override val isTunnelingEnabled by BooleanProperty(
                sharedPreferences = prefs,
                key = res.getString(R.string.tv_save_players_key),
                defaultValue = false,
            )

            override val preferSoftwareEncoders by BooleanProperty(
                sharedPreferences = prefs,
                key = res.getString(R.string.prefer_software_encoders_key),
                defaultValue = false,
            )

            override val isVotingDebugViewEnabled by BooleanProperty(
                sharedPreferences = prefs,
                key = res.getString(R.string.tv_show_remote_key),
                defaultValue = false,
            )

            // Quality is read through VideoQualityProperty, with
            // VideoQualitySetting.DEFAULT_TV as its default.
            override val videoQuality by VideoQualityProperty(
                sharedPreferences = prefs,
                key = res.getString(R.string.tv_settings_quality_key),
                default = VideoQualitySetting.DEFAULT_TV,
            )
        }

    /**
     * Switches read on both platforms; all three keys also appear in the mobile settings list
     * above.
     */
    val shared: SharedEngineeringSettingsStore =
        object : SharedEngineeringSettingsStore {
            val fakeServiceMessagesProperty = BooleanProperty(prefs, "fake_service_messages", false)
            // Defaults to true, matching the defaultValue of the is_production_player entry in the
            // mobile list, so the production player is reported until the switch is turned off.
            val productionPlayerProperty = BooleanProperty(prefs, "is_production_player", true)
            // Uses the same force_pulse_pull string resource as the last mobile switch, so both
            // refer to one preference.
            val forcePulseProperty =
                BooleanProperty(prefs, res.getString(R.string.force_pulse_pull), false)

            override var isShowFakeServiceMessage by fakeServiceMessagesProperty
            override var isProductionPlayer by productionPlayerProperty
            override var isForcePulse by forcePulseProperty

            // The shared engineering switch is the fake service message one.
            override fun isSharedEngineeringEnabled(): Boolean = isShowFakeServiceMessage
        }

    /**
     * Each getter returns the single instance created in the constructor, so every caller shares
     * the same delegates and the same preferences.
     */
    override fun getMobileSettings(): MobileEngineeringSettingsStore = mobile

    override fun getTvSettings(): TvEngineeringSettingsStore = tv

    override fun getSharedSettings(): SharedEngineeringSettingsStore = shared
}
