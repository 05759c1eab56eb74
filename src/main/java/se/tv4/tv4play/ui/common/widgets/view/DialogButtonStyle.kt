package se.tv4.tv4play.ui.common.widgets.view

import android.graphics.Color
import android.widget.Button

/**
 * Gives an alert dialog's button the TV look: reachable with the remote and with light text on
 * the dark dialog. Call it after show(), when the dialog's buttons exist.
 */
fun Button.applyDialogButtonStyle() {
    isFocusable = true
    setTextColor(Color.WHITE)
}
