/*
 * Implements ViewTreeObserver.OnPreDrawListener with a single onPreDraw override.
 */
package se.tv4.tv4play.ui.common.util

import android.view.ViewTreeObserver

class WaitForPreDrawListener : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        throw NullPointerException()
    }
}
