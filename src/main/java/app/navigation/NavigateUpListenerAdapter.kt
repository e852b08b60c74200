/*
 * Wraps a zero-argument function as an up-navigation listener. onNavigateUp calls the function and
 * casts its result to Boolean. Equality and hash code follow the wrapped function, so two adapters
 * over the same function compare equal.
 */
package app.navigation

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpListenerAdapter(
    private val function: Function0<*>
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp(): Boolean {
        return function.invoke() as Boolean
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is AppBarConfiguration.OnNavigateUpListener || other !is FunctionAdapter) {
            return false
        }
        val thisDelegate = function
        val otherDelegate = other.getFunctionDelegate()
        return thisDelegate == otherDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
