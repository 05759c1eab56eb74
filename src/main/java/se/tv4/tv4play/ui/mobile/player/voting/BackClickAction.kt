package se.tv4.tv4play.ui.mobile.player.voting

import se.tv4.tv4play.ui.mobile.player.FragmentAction

/**
 * Both selectors behave the same; onBackClick must be a FragmentAction or the cast throws.
 */
class BackClickAction(
    val selector: Int,
    val onBackClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0 -> {
                val function = onBackClick as FragmentAction
                function.invoke()
            }

            else -> {
                val function = onBackClick as FragmentAction
                function.invoke()
            }
        }
    }
}
