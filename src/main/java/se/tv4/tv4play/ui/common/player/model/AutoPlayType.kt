/*
 * Lists the three auto-play modes carried by a playable content state.
 */
package se.tv4.tv4play.ui.common.player.model

enum class AutoPlayType {
    NONE,
    SEQUENCE,
    LIVE_PANEL
}
