/*
 * Lists the three states passed as countdownState to EndScreenCountDownButton.
 */
package se.tv4.tv4play.ui.common.player.endscreen

enum class CountdownState {
    WAITING_FOCUS,
    COUNTDOWN,
    COUNTDOWN_CANCELLED
}
