package se.tv4.tv4play.api.storage

import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.tv4play.domain.model.config.VideoQualitySetting

/**
 * Interface for storing player settings.
 *
 * This interface provides properties and methods to manage various player settings,
 * such as preferred language, subtitle language, auto-play, and playback speed.
 */
interface PlayerSettingsStore {
    /**
     * Stores the preferred language.
     *
     * @param language The language code to set as the preferred language.
     */
    var preferredLanguage: String

    /**
     * Stores the preferred subtitle language.
     *
     * @param language The language code to set as the preferred subtitle language.
     */
    var subtitleLanguage: String

    /**
     * Stores the resume position for playback.
     *
     * @param position The resume position in milliseconds, or null to clear the resume position.
     */
    var resumePosition: Long?

    /**
     * Stores the setting for auto-play.
     *
     * @param enabled True if auto-play is enabled, false otherwise.
     */
    var isAutoPlay: Boolean

    /**
     * Stores the preferred quality for video playback.
     *
     * @param qualitySetting The quality setting to store.
     */
    fun setVideoQuality(qualitySetting: VideoQualitySetting)

    /**
     * Stores the preferred quality for video downloads.
     *
     * @param qualitySetting The quality setting to store.
     */
    fun setDownloadQuality(qualitySetting: VideoQualitySetting)

    /**
     * Stores the setting for subtitles.
     *
     * @param enabled True if subtitles are enabled, false otherwise.
     */
    var isSubtitlesEnabled: Boolean

    /**
     * Stores the playback speed.
     *
     * @param speed The playback speed to set.
     */
    var playbackSpeed: String

    /**
     * Stores the setting for skipping the intro.
     *
     * @param skip True if the intro should be skipped, false otherwise.
     */
    fun setSkipIntro(skip: Boolean)
    val skipIntro: Boolean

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
