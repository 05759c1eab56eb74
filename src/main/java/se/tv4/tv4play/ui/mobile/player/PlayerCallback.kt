package se.tv4.tv4play.ui.mobile.player

/**
 * Asks the player screen to turn to the given orientation; true asks for portrait.
 */
fun interface PlayerCallback {
    operator fun invoke(portrait: Boolean)
}
