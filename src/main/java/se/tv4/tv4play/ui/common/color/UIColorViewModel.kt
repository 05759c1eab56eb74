package se.tv4.tv4play.ui.common.color

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber

class UIColorViewModel(val defaultColor: Int): ViewModel() {

    private val mutableEvents = MutableLiveData<ColorEvent>() // input
    val events: LiveData<ColorEvent> = mutableEvents // output

    fun emit(color: Int) {
        // Null if no previous emissions
        val previous = mutableEvents.value?.let {
            ColorEvent.copy(it)
        }
        // Posting replaces the value; observers only see the latest event, whose previous holds
        // the color it replaced.
        mutableEvents.value = ColorEvent(
                color,
                firstColor = color,
                previous = previous)
    }

    /**
     * Emits like any other color, so the event still records the color being replaced as previous.
     */
    fun resetColor() {
       emit(defaultColor)
    }

    /**
     * Shows the current color faded by [factor] (0 to 1) without starting a new event chain: the
     * first color stays, only the shown ambience color changes.
     */
    fun multiplyAlpha(factor: Float) {
        val event = mutableEvents.value ?: return
        val alpha = (Color.alpha(event.firstColor) * factor).toInt()
        mutableEvents.value = event.copy(toAmbienceColor = ColorUtils.setAlphaComponent(event.firstColor, alpha))
    }
}

fun logEvent(event: ColorEvent?) =
    if (event != null) {
        // Without a previous event the source is logged as "default".
        val from = if (event.previous != null) Integer.toHexString(event.previous.toAmbienceColor) ?: "default" else "default";
        Timber.d("ColorEvent: $from -> ${Integer.toHexString(event.toAmbienceColor)}")
    } else {
        Timber.d("ColorEvent: null")
    }
