/*
 * Turns a mode number into one callback that casts its argument to the type that mode expects and
 * writes it, or a value derived from it, into state. A wrong argument type makes the cast throw,
 * and so does a wrong current state type in the modes that read state. Mode 22 alone returns a
 * built view; every other mode returns Unit.
 */
package se.tv4.nordicplayer.ui

import android.graphics.drawable.BitmapDrawable
import android.content.Context
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.FragmentContainerView
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.ui.tv.ButtonsFocus
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import kotlin.math.roundToInt

class StateUpdateAction(
    val mode: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> { state.value = (0f * (value as IntSize).height).roundToInt() }
            // Stores only the isFocused flag of FocusState, as mode 21 and the fallback branch
            // also do.
            1 -> { state.value = (value as FocusState).isFocused }
            2 -> { state.value = value as ScrubEvent }
            3 -> { state.value = value as Boolean }
            4 -> { state.value = Offset((value as LayoutCoordinates).localToRoot(Offset.Zero).x, value.localToRoot(Offset.Zero).y)
        }
            5 -> { state.value = value as Int }
            // Stores the node's top-left corner in root pixels, as modes 4 and 8 do; after the
            // first cast, value is smart-cast, so reading y needs no second cast.
            6 -> { state.value = Offset((value as LayoutCoordinates).localToRoot(Offset.Zero).x, value.localToRoot(Offset.Zero).y)
        }
            // A five-finger touch toggles the overlay
            7 -> if (((value as MotionEvent).action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && value.pointerCount == 5) state.value = !(state.value as Boolean)
            8 -> { state.value = Offset((value as LayoutCoordinates).localToRoot(Offset.Zero).x, value.localToRoot(Offset.Zero).y) }
            // Stores the pixel size of the measured node.
            9 -> { state.value = IntSize((value as LayoutCoordinates).size.width, value.size.height)
        }
            10 -> { state.value = (value as BitmapDrawable).bitmap.asImageBitmap() }
            // The index goes up by one on each call, starting at 1, so the same focus request twice
            // still gives a new, unequal value.
            11 -> state.value = ButtonsCaptureFocus(index = (state.value as ButtonsCaptureFocus?)?.let { prev -> prev.index + 1 } ?: 1, buttonsFocus = value as ButtonsFocus)
            12 -> state.value = value as Boolean
            // The nullable cast lets null be stored, as in mode 14, whereas mode 5 would throw on
            // null.
            13 -> state.value = value as Int?
            14 -> state.value = value as Int?
            15, 16 -> state.value = value as OfflineItem.OfflinePlayable
            17, 18 -> state.value = value as OfflineItem.OfflinePlayable
            19 -> state.value = value as Boolean
            20 -> state.value = value as PlaybackException?
            21 -> state.value = (value as FocusState).isFocused
            // Creates a FragmentContainerView in the given Context with the id held in state,
            // which must be an Int, and returns the view without writing state.
            22 -> return FragmentContainerView(value as Context).apply { id = state.value as Int }
            23 -> state.value = value as PlaybackException?
            24 -> state.value = value as Boolean
            25 -> state.value = value as PlaybackException?
            else -> { state.value = (value as FocusState).isFocused
            }
        }
        return Unit
    }
}
