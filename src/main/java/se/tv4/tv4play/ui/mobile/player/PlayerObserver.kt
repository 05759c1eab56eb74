/*
 * Adapts a function to a LiveData observer; two wrappers around the same function compare equal
 * and hash alike, so a new wrapper can match an earlier one.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.lifecycle.Observer

class PlayerObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is PlayerObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
