/*
 * Joins an optional clip publish time and channel name into one caption and drops whichever part
 * is missing.
 */
package se.tv4.tv4play.ui.common.widgets.cards

/**
 * Formats the publish time and channel name for clip cards.
 */
object ClipPublishFormatter {
    fun joinWithBullet(
        time: String?,
        channel: String?,
    ): String =
        buildString {
            // A channel counts as missing when blank, but a time only when empty; with neither
            // present the result is an empty string.
            if (!channel.isNullOrBlank() && !time.isNullOrEmpty()) {
                append(time)
                append("   •   ")
                append(channel)
            } else if (!channel.isNullOrBlank()) {
                append(channel)
            } else if (!time.isNullOrEmpty()) {
                append(time)
            }
        }
}
