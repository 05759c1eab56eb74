/*
 * Looks up a VideoQualitySetting by stringId, returning fallback for null or unmatched ids.
 */
package se.tv4.tv4play.domain.model.config

fun fromStringId(stringId: String?, fallback: VideoQualitySetting): VideoQualitySetting {
    return VideoQualitySetting.values().find { it.stringId == stringId } ?: fallback
}
