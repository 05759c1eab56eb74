/*
 * Runs a five-second countdown that writes the whole seconds left into CountDownViewModel and sets
 * it FINISHED at the end. Both writes happen only while the state is RUNNING, so an abort or reset
 * in between is not overwritten.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

private const val DURATION_MILLIS = 5_000L

class RestartCountDownTimer(private val viewModel: CountDownViewModel, interval: Long) : CountDownTimer(DURATION_MILLIS, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // Truncates, so 4,999 ms left shows as 4.
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
        if (viewModel.state.value == CountDownViewModel.CountDownState.RUNNING) {
            viewModel.remainingSeconds.value = remainingSeconds
        }
    }

    override fun onFinish() {
        if (viewModel.state.value == CountDownViewModel.CountDownState.RUNNING) {
            viewModel.mutableState.value = CountDownViewModel.CountDownState.FINISHED
        }
    }
}
