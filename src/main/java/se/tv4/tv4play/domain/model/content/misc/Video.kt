/*
 * Video id, live flag, duration, and whether access is granted.
 */
package se.tv4.tv4play.domain.model.content.misc

data class Video(
    val id: String,
    val isLiveContent: Boolean,
    val duration: Duration,
    val hasAccess: Boolean,
)
