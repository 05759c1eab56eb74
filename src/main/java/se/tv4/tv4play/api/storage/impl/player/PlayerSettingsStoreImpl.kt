package se.tv4.tv4play.api.storage.impl.player

import android.content.SharedPreferences
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.impl.properties.BooleanProperty
import se.tv4.tv4play.api.storage.impl.properties.NonNullStringProperty
import se.tv4.tv4play.api.storage.impl.properties.NullableLongProperty
import se.tv4.tv4play.api.storage.impl.properties.StringProperty
import se.tv4.tv4play.domain.model.config.VideoQualitySetting

/**
 * Several public accessors are backed by preference fields whose names differ from the accessor,
 * so the stored key is the one named in the delegate, not the accessor.
 */
class PlayerSettingsStoreImpl(prefs: SharedPreferences) : PlayerSettingsStore {
    /**
     * The sentinel separates "never set" from a stored value; getPreferredLanguage maps it to
     * "sv".
     */
    private var _subtitleLanguage by NonNullStringProperty(prefs, "se.tv4.tv4play.shared_preferences.subtitleLanguage", "no-language-set")

    private var audioLanguage by NonNullStringProperty(prefs, "se.tv4.tv4play.shared_preferences.audioLanguage", "")

    private var subtitleSize by SubtitleSizeProperty(prefs)

    private var volumeMuted by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.volumeMuted", true)

    private var kilkayaEnabled by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.kilkayaEnabled", false)

    private var onlyDownloadOnWifi by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.onlyDownLoadOnWifi", true)

    /**
     * TV and mobile qualities use separate keys and separate defaults, so changing one leaves the
     * other as it was.
     */
    private var videoQualityTv by VideoQualityProperty(prefs, "se.tv4.tv4play.shared_preferences.video.playback.bigScreen_playback_quality", VideoQualitySetting.getDefaultTv())

    private var videoQualityMobile by VideoQualityProperty(prefs, "se.tv4.tv4play.shared_preferences.video.playback.quality", VideoQualitySetting.getDefaultMobile())

    /**
     * Null means no value is stored, so getResumePosition returns null until something has been
     * set.
     */
    private var adImmunityRemainingMs by NullableLongProperty(prefs)
    private var adImmunityRemainingAssetId by StringProperty(prefs, "se.tv4.tv4play.shared_preferences.ad_immunity_remaining_asset_id", "")

    // Not read or written by this store
    private var onlyDownloadOnStorageNotLow by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.onlyDownLoadOnStorageNotLow", false)
    private var accessibilitySubtitlesEnabled by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.accessibility_subtitles", false)

    override val subtitleSize2: SubtitleSize?
        get() = subtitleSize

    /**
     * An explicitly stored "no-language-set" also reads back as "sv", because it equals the
     * sentinel.
     */
    override fun getPreferredLanguage(): String = _subtitleLanguage.takeIf { it != "no-language-set" } ?: "sv"

    override fun setPreferredLanguage(value: String) {
        _subtitleLanguage = value
    }

    /**
     * Reads the audioLanguage field, which defaults to an empty string, not null.
     */
    override val subtitleLanguage: String
        get() = audioLanguage

    override fun setSubtitleLanguage(newLanguage: String) {
        audioLanguage = newLanguage
    }

    override fun updateSubtitleSize(size: SubtitleSize?) {
        subtitleSize = size
    }

    /**
     * Backed by a String property with an empty default, so an unset value reads as "" even though
     * the type allows null.
     */
    override val playbackSpeed: String?
        get() = adImmunityRemainingAssetId

    override fun setPlaybackSpeed(value: String?) {
        adImmunityRemainingAssetId = value
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    override fun getAutoPlay(): Boolean = volumeMuted

    override fun setAutoPlay(value: Boolean) {
        volumeMuted = value
    }

    override fun setSubtitlesEnabled(value: Boolean) {
        kilkayaEnabled = value
    }

    override fun setSkipIntro(value: Boolean) {
        onlyDownloadOnWifi = value
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    override val skipIntro: Boolean
        get() = onlyDownloadOnWifi

    override fun setResumePosition(position: Long?) {
        adImmunityRemainingMs = position
    }

    override fun getResumePosition(): Long? = adImmunityRemainingMs

    override fun setVideoQuality(quality: VideoQualitySetting) {
        videoQualityMobile = quality
    }

    override fun setDownloadQuality(quality: VideoQualitySetting) {
        videoQualityTv = quality
    }
}
