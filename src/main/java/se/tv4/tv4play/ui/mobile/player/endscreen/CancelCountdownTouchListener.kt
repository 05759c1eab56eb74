package se.tv4.tv4play.ui.mobile.player.endscreen

import android.view.MotionEvent
import android.view.View
import se.tv4.tv4play.ui.mobile.player.endscreen.CountDownViewModel.CountDownState

class CancelCountdownTouchListener(private val fragment: ClipPlayerNextContentFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Any touch stops the countdown, and the timer reference is cleared so it cannot be
        // cancelled twice.
        fragment.countDownViewModel.value.apply {
            countDownTimer?.cancel()
            countDownTimer = null

            // A countdown that already finished stays FINISHED, so the next clip still plays.
            if (state.value != CountDownState.FINISHED) mutableState.value = CountDownState.ABORTED
        }

        // Returning false lets the touch still reach the view's normal handling.
        return false
    }
}
