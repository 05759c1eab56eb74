package se.tv4.tv4play.ui.mobile.player.endscreen

import android.view.MotionEvent
import android.view.View

class CancelCountdownTouchListener(private val fragment: ClipPlayerNextContentFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Any touch stops the countdown; a countdown that already finished stays FINISHED, so the
        // next clip still plays.
        fragment.countDownViewModel.abort()

        // Returning false lets the touch still reach the view's normal handling.
        return false
    }
}
