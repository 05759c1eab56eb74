/*
 * Acts as a single-argument callback whose behaviour is fixed at construction by kind, writing
 * into the shared state it was given. The focus kinds record which recommendation button, PLAY or
 * CDP, last gained focus. The layout kind sets a Boolean flag. The remaining kind works as a view
 * factory that returns a NordicPlayerView bound to the player held in state. The focus and layout
 * branches return Unit, and only the factory branch returns a view.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.view.NordicPlayerView

// Kinds 0 and 1 track the focused button, kind 2 marks visibility, any other kind builds a player view.
class FocusAndVisibilityCallback(
    private val kind: Int,
    private val state: MutableState<*>?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The type of argument depends on kind: FocusState for 0 and 1, LayoutCoordinates for 2, and Context
     * otherwise. A mismatch throws ClassCastException.
     */
    override operator fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val focus = argument as FocusState

                // Losing focus leaves the stored button unchanged, so the value names the last
                // button that was focused.
                if (focus.isFocused) {
                    (state as MutableState<RecommendationButton>).value =
                        RecommendationButton.PLAY
                }
                return Unit
            }
            1 -> {
                val focus = argument as FocusState

                if (focus.isFocused) {
                    (state as MutableState<RecommendationButton>).value =
                        RecommendationButton.CDP
                }
                return Unit
            }
            2 -> {
                // The coordinates are not read: any layout pass sets the flag to true, and no
                // branch here sets it back to false.
                val coordinates = argument as LayoutCoordinates

                (state as MutableState<Boolean>).value =
                    true
                return Unit
            }
            else -> {
                val context = argument as Context

                val view =
                    NordicPlayerView(
                        context,
                        null,
                    )
                // A null state or a null player value leaves the new view without a player.
                view.player =
                    (state as State<LocalPlayer?>?)?.value

                return view
            }
        }
    }
}
