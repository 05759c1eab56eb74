/*
 * Holds the end-screen countdown as LiveData: a state that goes IDLE → RUNNING → FINISHED or
 * ABORTED, plus the seconds left. A RestartCountDownTimer writes into the mutable fields. Every
 * entry point cancels any existing timer first, so at most one runs.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit

class CountDownViewModel : ViewModel() {
    private val tickIntervalMillis = TimeUnit.SECONDS.toMillis(1)

    /**
     * Starts IDLE, so the first view creation starts a countdown.
     */
    val mutableState = MutableLiveData<CountDownState>().apply { value = CountDownState.IDLE }
    val state: LiveData<CountDownState> = mutableState

    /**
     * Neither reset nor abort clears this, so the last number shown stays set.
     */
    val remainingSeconds = MutableLiveData<Int?>()
    val remainingSecondsData: LiveData<Int?> = remainingSeconds
    private var countDownTimer: CountDownTimer? = null

    fun startCountDown() {
        mutableState.value = CountDownState.RUNNING
        countDownTimer?.cancel()
        countDownTimer = null
        // The timer ticks once a second over its fixed duration.
        countDownTimer = RestartCountDownTimer(this, tickIntervalMillis).start()
    }

    fun abort() {
        countDownTimer?.cancel()
        countDownTimer = null
        // A FINISHED state is kept, so aborting after the timer ended does not hide that outcome.
        if (state.value != CountDownState.FINISHED) {
            mutableState.value = CountDownState.ABORTED
        }
    }

    fun reset() {
        countDownTimer?.cancel()
        countDownTimer = null
        mutableState.value = CountDownState.IDLE
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        mutableState.value = CountDownState.IDLE
    }

    enum class CountDownState {
        IDLE, RUNNING, ABORTED, FINISHED
    }
}
