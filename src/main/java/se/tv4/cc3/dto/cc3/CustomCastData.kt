/*
 * Holds the values sent with a cast message for one asset; every field except assetId is optional
 * and defaults to null or false.
 */
package se.tv4.cc3.dto.cc3

data class CustomCastData(
    val assetId: String,
    val currentTime: Double? = null,
    val sessionToken: String? = null,
    val refreshToken: String? = null,
    val isStartOver: Boolean = false,
    val isOrigin: Boolean = false,
    val preferredAudioLanguage: String? = null,
    val preferredTextTrackLanguage: String? = null,
    val enableTextTrack: Boolean = false,
    val remainingAdImmunity: Double? = null,
) : SendableCastMessage
