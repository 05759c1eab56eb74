package se.tv4.nordicplayer.ui

// Lambda hiding the controls through setControlsVisible; the default kind
// passes true as the second argument
class ControlsVisibilityAction(
    private val kind: Int,
    private val setControlsVisible: (Boolean, Boolean) -> Unit,
) : () -> Unit {
    /**
     * Kinds 0 and 1 both call setControlsVisible(false, false); every other kind passes true as
     * the second argument.
     */
    override fun invoke() {
        when (kind) {
            0 -> setControlsVisible.invoke(false, false)
            1 -> setControlsVisible.invoke(false, false)
            else -> setControlsVisible.invoke(false, true)
        }
    }
}
