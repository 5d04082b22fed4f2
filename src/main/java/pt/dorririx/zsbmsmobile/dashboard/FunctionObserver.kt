/*
 * Wraps a plain function as a LiveData Observer whose identity follows the wrapped function.
 */
package pt.dorririx.zsbmsmobile.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) =
        function(value)

    /**
     * Equality holds only when the other object is also an Observer and a FunctionAdapter with an
     * equal delegate, so wrapping the same function twice gives equal observers.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>)
            return false
        if (other !is FunctionAdapter)
            return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * The hash comes from the delegate, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
