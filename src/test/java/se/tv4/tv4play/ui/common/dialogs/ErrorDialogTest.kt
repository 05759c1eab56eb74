/*
 * Shows the error dialog on a bare AppCompatActivity, taps its positive button and counts how
 * often each of the two callbacks ran.
 */
package se.tv4.tv4play.ui.common.dialogs

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {

    @Test
    fun tryAgainRunsTheRetryAndNotTheCloseCallbackOnDismiss() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var retries = 0
        var closes = 0
        ErrorDialog.showErrorDialog(activity, { retries++ }, { closes++ })
        val dialog = ErrorDialog.visibleDialog!!.get()!!

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dismissal that follows the click run, so a close
        // callback fired on dismiss would be counted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, retries)
        assertEquals(0, closes)
    }
}
