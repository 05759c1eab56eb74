/*
 * Clears its owner's delegate when the watched window detaches, so later clicks reach nothing;
 * attaching does nothing.
 */
package se.tv4.tv4play.ui.mobile.dialogs

import android.view.ViewTreeObserver

class DetachableClickListenerClearOnDetach(
    private val owner: DetachableClickListener,
) : ViewTreeObserver.OnWindowAttachListener {

    override fun onWindowAttached() {
        // No op
    }

    override fun onWindowDetached() {
        owner.listener = null
    }
}
