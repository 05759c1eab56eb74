/*
 * Merges two LiveData sources into one that emits func applied to the latest non-null value from
 * each source.
 */
package se.tv4.tv4play.ui.common.util.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal fun <T : Any, L : Any, R : Any> LiveData<T?>.combineLatest(
    second: LiveData<L?>,
    func: (combination: Pair<T, L>) -> R?
): MediatorLiveData<R?> {
    return object : MediatorLiveData<R?>() {
        /**
         * The fields keep each source's last value, so an update on one side is paired with the
         * other side's last value.
         */
        var first: T? = null
        var latest: L? = null

        init {
            addSource(this@combineLatest) { firstValue: T? ->
                first = firstValue
                combine()
            }
            addSource(second) { latestValue: L? ->
                latest = latestValue
                combine()
            }
        }

        private fun combine() {
            // The value is cleared first, so observers get null while either side is null or when
            // func returns null.
            value = null
            first?.let { firstValue ->
                latest?.let { latestValue ->
                    value = func(Pair(firstValue, latestValue))
                }
            }
        }
    }
}
