/*
 * Keeps the end screen's five-second countdown state in LiveData that its view observes. A caller
 * sets state to RUNNING and starts a CountDownTicker. The ticker publishes whole seconds left and
 * then marks FINISHED, but only while the state is still RUNNING. cancelCountDown stops the timer
 * and marks ABORTED unless the countdown has already finished, and onCleared calls it.
 */
package se.tv4.tv4play.ui.tv.player.endscreen

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit

internal class TvCountDownViewModel : ViewModel() {

    /**
     * One-second ticks make secondsLeft change once per second.
     */
    val tickIntervalMillis = TimeUnit.SECONDS.toMillis(1)
    /**
     * The caller stores the started timer here so that cancelCountDown can stop it.
     */
    var timer: CountDownTimer? = null
    val state: MutableLiveData<CountDownState> = MutableLiveData(CountDownState.IDLE)
    val secondsLeft: MutableLiveData<Int> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        cancelCountDown()
    }

    /**
     * Cancelling after the countdown has finished leaves the state at FINISHED, so a finished
     * countdown is never reported as aborted.
     */
    fun cancelCountDown() {
        timer?.cancel()
        timer = null
        if (state.value != CountDownState.FINISHED) {
            state.value = CountDownState.ABORTED
        }
    }

    // Five second countdown that publishes the remaining seconds while running
    class CountDownTicker(
        private val viewModel: TvCountDownViewModel,
        tickInterval: Long,
    ) : CountDownTimer(TimeUnit.SECONDS.toMillis(5), tickInterval) {

        override fun onFinish() {
            // The RUNNING check keeps a late finish from overwriting ABORTED.
            if (viewModel.state.value == CountDownState.RUNNING) {
                viewModel.state.value = CountDownState.FINISHED
            }
        }

        override fun onTick(millisecondsUntilFinished: Long) {
            // toSeconds truncates, so 4999 ms shows as 4.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisecondsUntilFinished).toInt()
            if (viewModel.state.value == CountDownState.RUNNING) {
                viewModel.secondsLeft.value = seconds
            }
        }
    }

    enum class CountDownState {
        IDLE,
        RUNNING,
        ABORTED,
        FINISHED,
    }

}
