/*
 * Wraps a list-or-panels display mode, with DEFAULT set to LIST, for the toggle view model.
 */
package se.tv4.tv4play.ui.mobile.sports

data class ToggleButtonState(
    val mode: ToggleButtonState.Companion.Mode
) {
    companion object {
        val DEFAULT = ToggleButtonState(mode = Mode.LIST)

        enum class Mode {
            LIST,
            PANELS
        }
    }
}
