/*
 * Enumerates the two recommendation buttons, PLAY and CDP, visible only within this module.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

internal enum class RecommendationButton {
    PLAY,
    CDP,
}
