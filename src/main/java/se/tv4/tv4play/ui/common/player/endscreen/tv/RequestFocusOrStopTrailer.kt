package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.ui.focus.FocusRequester
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer

// Kind 0 requests focus on a FocusRequester, any other kind stops an optional trailer player.
class RequestFocusOrStopTrailer(
    private val target: Any?,
    private val kind: Int,
) : Function0<kotlin.Unit> {
    /**
     * With kind 0 the target must be a non-null FocusRequester, or the cast throws. Any other kind
     * tolerates a null target and does nothing.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> (target as FocusRequester).requestFocus()
            else -> (target as TrailerPlayer?)?.stop()
        }
    }
}
