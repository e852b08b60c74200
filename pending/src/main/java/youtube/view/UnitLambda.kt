/*
 * A no-argument function that does nothing, with EMPTY as a shared zero-arity instance.
 */
package youtube.view

import functions.NoArgFunction
import kotlin.jvm.internal.Lambda

class UnitLambda(arity: Int) : Lambda<Unit>(arity), NoArgFunction {
    override operator fun invoke() {}

    companion object {
        @JvmField
        val EMPTY = UnitLambda(0)
    }
}
