package se.tv4.tv4play.ui.tv.player.voting

/**
 * Both kinds run the wrapped action the same way.
 */
class BackClickInvoker(val kind: Int, val function: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                function.invoke()
            }
            else -> {
                function.invoke()
            }
        }
    }
}
