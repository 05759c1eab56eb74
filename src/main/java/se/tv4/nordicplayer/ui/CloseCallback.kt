/*
 * Wraps a no-argument callback as a function object that runs that callback for any index value.
 */
package se.tv4.nordicplayer.ui

class CloseCallback(private val index: Int, val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> callback()
            1 -> callback()
            2 -> callback()
            3 -> callback()
            4 -> callback()
            5 -> callback()
            else -> callback()
        }
    }
}
