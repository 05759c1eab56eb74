package se.tv4.tv4play.api.storage

import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.tv4play.domain.model.config.VideoQualitySetting

/**
 * Interface for storing player settings.
 *
 * This interface provides properties and methods to manage various player settings,
 * such as subtitle language, audio language, mute state and the remaining ad immunity.
 */
interface PlayerSettingsStore {
    /**
     * Stores the preferred subtitle language.
     *
     * @param language The language code to set as the preferred subtitle language.
     */
    var subtitleLanguage: String

    /**
     * Stores the preferred audio language.
     *
     * @param language The language code to set as the preferred audio language.
     */
    var audioLanguage: String

    /**
     * Stores the remaining ad immunity.
     *
     * @param remainingMs The remaining ad immunity in milliseconds, or null to clear it.
     */
    var adImmunityRemainingMs: Long?

    /**
     * Stores whether the volume is muted.
     *
     * @param enabled True if the volume is muted, false otherwise.
     */
    var isVolumeMuted: Boolean

    /**
     * Stores the video quality for mobile.
     *
     * @param qualitySetting The quality setting to store.
     */
    fun setMobileVideoQuality(qualitySetting: VideoQualitySetting)

    /**
     * Stores the video quality for TV.
     *
     * @param qualitySetting The quality setting to store.
     */
    fun setTvVideoQuality(qualitySetting: VideoQualitySetting)

    /**
     * Stores whether Kilkaya is enabled.
     *
     * @param enabled True if Kilkaya is enabled, false otherwise.
     */
    var isKilkayaEnabled: Boolean

    /**
     * Stores the id of the asset the remaining ad immunity belongs to.
     *
     * @param assetId The asset id to set.
     */
    var adImmunityRemainingAssetId: String

    /**
     * Stores the setting for downloading only on Wi-Fi.
     *
     * @param onlyOnWifi True if downloads should wait for Wi-Fi, false otherwise.
     */
    fun setOnlyDownloadOnWifi(onlyOnWifi: Boolean)
    val onlyDownloadOnWifi: Boolean

    /**
     * Gets the subtitle size setting.
     *
     * @return The subtitle size as a SubtitleSize.
     */
    val subtitleSize: SubtitleSize?

    /**
     * Sets the preferred size for subtitles.
     *
     * @param size The subtitle size as a SubtitleSize.
     */
    fun setSubtitleSize(size: SubtitleSize)
}
