/*
 * Calls the stored callback with a fixed value picked by the case id: true for 0, 2 and 4, the
 * seek focus value for 3, false otherwise.
 */
package se.tv4.nordicplayer.ui

private class BooleanCallbackRunner(private val caseId: Int, private val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = when (caseId) {
        0 -> callback(true)
        1 -> callback(false)
        2 -> callback(true)
        3 -> callback(ControlsFocus.SEEK)
        4 -> callback(true)
        5 -> callback(false)
        6 -> callback(false)
        7 -> callback(false)
        8 -> callback(false)
        else -> callback(false)
    }
}
