/*
 * Wraps a SportsTableauObserver as a LiveData Observer and passes each value to it. Equality and
 * the hash code come from the wrapped delegate, so two adapters around the same observer count as
 * the same observer.
 */
package se.tv4.tv4play.ui.tv.sports

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SportsTableauObserverAdapter(
    private val function: SportsTableauObserver,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
