/*
 * Wraps a plain function as an androidx Observer, forwarding each changed value to it, with
 * equality and hash code following the wrapped function.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CdpFragmentLifecycleObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so two
     * wrappers of one function match.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
