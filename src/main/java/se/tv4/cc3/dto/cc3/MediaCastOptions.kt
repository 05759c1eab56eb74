/*
 * Holds one cast request's settings, turning raw languages into blank-free preferences and
 * millisecond times into seconds.
 */
package se.tv4.cc3.dto.cc3

import se.tv4.nordicplayer.video.LiveStreamVariant

data class MediaCastOptions(
    val assetId: String,
    private val audioLanguage: String?,
    private val subtitleLanguage: String?,
    val imageUrl: String,
    val usedLiveStreamVariant: LiveStreamVariant,
    val startTimeMs: Long,
    val durationMs: Long,
    val shouldAutoPlay: Boolean,
    val title: String,
    val subtitle: String,
    val description: String,
    val accessToken: String?,
    val refreshToken: String?,
    val gdprConsentString: String?,
    val isPauseDisabled: Boolean,
    val initialAdImmunityMs: Long?
) {
    /**
     * Null or blank input yields null, so only a real code is offered.
     */
    val preferredAudio: String? = audioLanguage.takeIf { it.isNullOrBlank().not() }
    val preferredSubtitle: String? = subtitleLanguage.takeIf { it.isNullOrBlank().not() }
    /**
     * Divides by 1000.0 to keep fractions: 1500 ms gives 1.5; null stays null.
     */
    val initialAdImmunityS: Double?
        get() = initialAdImmunityMs?.let { it / 1000.0 }
    val startTimeS: Double
        get() = startTimeMs / 1000.0
}
