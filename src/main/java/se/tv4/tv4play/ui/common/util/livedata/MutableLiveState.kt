/*
 * Holds a value and mirrors each assignment into an observable LiveData. Both start from the same
 * initial value.
 */
package se.tv4.tv4play.ui.common.util.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MutableLiveState<T>(
    initialValue: T,
) : LiveState<T> {

    private val mutableLiveData = MutableLiveData(initialValue)

    val liveData: LiveData<T> = mutableLiveData

    var value: T = initialValue
        set(value) {
            field = value
            // MutableLiveData.setValue must run on the main thread, so assign value only from
            // there.
            mutableLiveData.value = value
        }
}
