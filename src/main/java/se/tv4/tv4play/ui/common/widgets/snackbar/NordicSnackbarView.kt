package se.tv4.tv4play.ui.common.widgets.snackbar

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar

/**
 * Short message shown over [view]'s screen, with an icon in front of the text, for screens built
 * from views rather than composables.
 */
class NordicSnackbar(private val view: View) {

    fun show(@DrawableRes iconResId: Int, message: String) {
        // The icon takes the place of the first character, a space kept in front of the message.
        val text = SpannableString("  $message")
        text.setSpan(ImageSpan(view.context, iconResId), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }
}
