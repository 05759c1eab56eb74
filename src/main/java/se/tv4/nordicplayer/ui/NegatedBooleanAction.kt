package se.tv4.nordicplayer.ui

/**
 * mode does not change behaviour; it is only stored.
 */
class NegatedBooleanAction(
    val mode: Int,
    val callback: (Boolean) -> Unit,
    val value: Boolean,
) : () -> Unit {
    // Every mode forwards the negated value the same way
    override fun invoke() {
        callback(!value)
    }
}
