package se.tv4.tv4play.ui.tv.profile.edit

import android.content.Context
import android.content.DialogInterface
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import java.util.Calendar

/**
 * Dialog with a year wheel from 1900 to the current year; the picked year is passed to
 * onYearPicked when the user confirms.
 */
class TipProfileBirthYearPicker(
    context: Context,
    private val onYearPicked: (Int) -> Unit,
) : AlertDialog(context) {

    private val yearPicker = NumberPicker(context).apply {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        minValue = MIN_YEAR
        maxValue = currentYear
        value = currentYear
        wrapSelectorWheel = false
    }

    init {
        setView(yearPicker)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            onYearPicked(yearPicker.value)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }

    private companion object {
        const val MIN_YEAR = 1900
    }
}
