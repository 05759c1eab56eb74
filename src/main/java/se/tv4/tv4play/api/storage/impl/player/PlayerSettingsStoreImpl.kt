/*
 * Implements PlayerSettingsStore over one SharedPreferences instance. Each setting lives under its
 * own fixed key through a delegated property, and the public members read or assign those
 * delegates. The class keeps no other state, so every value goes to and from prefs through its
 * delegate. Some getters reshape what is stored, such as the subtitle language fallback.
 */
package se.tv4.tv4play.api.storage.impl.player

import android.content.SharedPreferences
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.impl.properties.BooleanProperty
import se.tv4.tv4play.api.storage.impl.properties.NonNullStringProperty
import se.tv4.tv4play.api.storage.impl.properties.NullableLongProperty
import se.tv4.tv4play.api.storage.impl.properties.StringProperty
import se.tv4.tv4play.domain.model.config.VideoQualitySetting

class PlayerSettingsStoreImpl(prefs: SharedPreferences) : PlayerSettingsStore {
    /**
     * The sentinel separates "never set" from a stored value; getSubtitleLanguage maps it to
     * "sv".
     */
    private var _subtitleLanguage by NonNullStringProperty(prefs, "se.tv4.tv4play.shared_preferences.subtitleLanguage", "no-language-set")

    private var _audioLanguage by NonNullStringProperty(prefs, "se.tv4.tv4play.shared_preferences.audioLanguage", "")

    /**
     * Stored as a string and mapped to SubtitleSize by SubtitleSizeProperty; an absent or
     * unrecognised string reads as null.
     */
    private var storedSubtitleSize by SubtitleSizeProperty(prefs)

    private var _volumeMuted by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.volumeMuted", true)

    private var _kilkayaEnabled by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.kilkayaEnabled", false)

    /**
     * The key spells DownLoad with a capital L; it must stay exactly as written, or values already
     * stored under it stop being found.
     */
    private var _onlyDownloadOnWifi by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.onlyDownLoadOnWifi", true)

    /**
     * TV and mobile quality use separate keys, and each falls back to its own default when its key
     * is absent.
     */
    private var videoQualityTv by VideoQualityProperty(prefs, "se.tv4.tv4play.shared_preferences.video.playback.bigScreen_playback_quality", VideoQualitySetting.DEFAULT_TV)

    private var videoQualityMobile by VideoQualityProperty(prefs, "se.tv4.tv4play.shared_preferences.video.playback.quality", VideoQualitySetting.DEFAULT_MOBILE)

    /**
     * Null means no value is stored, so getAdImmunityRemainingMs returns null until something has been
     * set.
     */
    private var _adImmunityRemainingMs by NullableLongProperty(prefs)
    /**
     * Kept under its own key, separate from the remaining time; this class never writes the two
     * together.
     */
    private var _adImmunityRemainingAssetId by StringProperty(prefs, "se.tv4.tv4play.shared_preferences.ad_immunity_remaining_asset_id", "")

    // Not read or written by this store
    private var onlyDownloadOnStorageNotLow by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.onlyDownLoadOnStorageNotLow", false)
    private var accessibilitySubtitlesEnabled by BooleanProperty(prefs, "se.tv4.tv4play.shared_preferences.accessibility_subtitles", false)

    /**
     * Read-only here; writes go through setSubtitleSize.
     */
    override val subtitleSize: SubtitleSize?
        get() = storedSubtitleSize

    override var subtitleLanguage: String
        get() = _subtitleLanguage.takeIf { it != "no-language-set" } ?: "sv"
        set(value) {
            // Any string is stored as given, so setting "sv" and never setting a language both
            // read back as "sv".
            _subtitleLanguage = value
        }

    /**
     * Reads the _audioLanguage field, which defaults to an empty string, not null.
     */
    override var audioLanguage: String
        get() = _audioLanguage
        set(newLanguage) {
            _audioLanguage = newLanguage
        }

    override fun setSubtitleSize(size: SubtitleSize) {
        storedSubtitleSize = size
    }

    /**
     * Backed by a String property with an empty default, so an unset value reads as "".
     */
    override var adImmunityRemainingAssetId: String
        get() = _adImmunityRemainingAssetId ?: ""
        set(value) {
            _adImmunityRemainingAssetId = value
        }

    override var isVolumeMuted: Boolean
        get() = _volumeMuted
        set(value) {
            _volumeMuted = value
        }

    override var isKilkayaEnabled: Boolean
        get() = _kilkayaEnabled
        set(value) {
            _kilkayaEnabled = value
        }

    override fun setOnlyDownloadOnWifi(onlyOnWifi: Boolean) {
        _onlyDownloadOnWifi = onlyOnWifi
    }

    override val onlyDownloadOnWifi: Boolean
        get() = _onlyDownloadOnWifi

    override var adImmunityRemainingMs: Long?
        get() = _adImmunityRemainingMs
        set(position) {
            _adImmunityRemainingMs = position
        }

    /**
     * Stored via VideoQualityProperty, which saves the setting's stringId with apply().
     */
    override fun setMobileVideoQuality(qualitySetting: VideoQualitySetting) {
        videoQualityMobile = qualitySetting
    }

    override fun setTvVideoQuality(qualitySetting: VideoQualitySetting) {
        videoQualityTv = qualitySetting
    }
}
