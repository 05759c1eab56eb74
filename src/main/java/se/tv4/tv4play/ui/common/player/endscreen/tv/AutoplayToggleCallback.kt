package se.tv4.tv4play.ui.common.player.endscreen.tv

// Mode 0 reports a manual setting change, any other mode reports none.
class AutoplayToggleCallback(
    private val mode: Int,
    private val onPlayNextEpisode: (didManuallyChangeSetting: Boolean) -> Unit,
) : Function0<kotlin.Unit> {
    /**
     * Any mode other than 0, including negative values, reports false.
     */
    override operator fun invoke() {
        when (mode) {
            0 -> onPlayNextEpisode(true)
            else -> onPlayNextEpisode(false)
        }
    }
}
