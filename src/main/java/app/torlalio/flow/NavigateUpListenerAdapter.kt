/*
 * Wraps a NorteNexDispatchLambda as an app bar up-navigation listener that runs the lambda and
 * reports the event as handled. Equality and hashing follow the wrapped function, so two adapters
 * around the same function compare equal.
 */
package app.torlalio.flow

import androidx.navigation.ui.AppBarConfiguration
import app.nortenex.NorteNexDispatchLambda
import kotlin.jvm.internal.FunctionAdapter

/* synthetic */ class NavigateUpListenerAdapter(
    private val function: NorteNexDispatchLambda
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        val thisFunction: Any?
        val otherFunction: Function<*>?
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            thisFunction = function
            otherFunction = other.getFunctionDelegate()
        } else {
            // Any object that is not both an up-navigation listener and a FunctionAdapter is
            // unequal.
            return false
        }
        return thisFunction == otherFunction
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onNavigateUp(): Boolean {
        function.invoke()
        // The result is true even though the lambda returns nothing, so up navigation always
        // counts as handled.
        return true
    }
}
