package se.tv4.tv4play.domain.model.content.panel

/**
 * How the cards of a media panel are drawn.
 */
enum class MediaPanelCardDisplayRatio {
    LANDSCAPE,
    PORTRAIT,
    UNKNOWN,
}
