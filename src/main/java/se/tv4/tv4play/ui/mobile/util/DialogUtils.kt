package se.tv4.tv4play.ui.mobile.util

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Does nothing if the dialog has no Material bottom sheet view, for example before its content is
 * set.
 */
fun Dialog.dismissBottomSheetOnCollapse() {
    val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
    val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }

    behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet down to its collapsed height closes the whole dialog instead of
            // leaving it at peek height.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // Dismiss the dialog only when collapsed
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
}
