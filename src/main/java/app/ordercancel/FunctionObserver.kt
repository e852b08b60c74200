/*
 * Adapts a function into a LiveData Observer whose equality and hash come from the wrapped
 * function. Two wrappers of the same function therefore compare equal. The kind value is stored
 * but never read here.
 */
package app.ordercancel

import kotlin.jvm.internal.FunctionAdapter

/** Observer wrapper with FunctionAdapter interface (equals = delegate equality) */
class FunctionObserver(
    val kind: Int,
    val function: (t: Any?) -> Unit
) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {

    override fun equals(obj: Any?): Boolean {
        if (obj !is androidx.lifecycle.Observer<*>) return false
        if (obj !is FunctionAdapter) return false
        return this.function.equals(obj.functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = this.function.hashCode()

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
