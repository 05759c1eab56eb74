package se.tv4.tv4play.ui.tv.player.voting

import se.tv4.tv4play.ui.tv.player.PlayerActivityAction

/**
 * Both kinds run the wrapped action the same way; a function that is not a PlayerActivityAction
 * throws ClassCastException.
 */
class BackClickInvoker(val kind: Int, val function: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (function as PlayerActivityAction).invoke()
            }
            else -> {
                (function as PlayerActivityAction).invoke()
            }
        }
    }
}
