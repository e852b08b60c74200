/*
 * Adapts a fixed-arity combine transform to the array-based form by unpacking the values array
 * into separate arguments. Each secondary constructor records in kind which of three transform
 * shapes it received, and invoke casts back to that shape.
 */
package app.flow3

import kotlinx.coroutines.flow.FlowCollector

// 把值数组拆开后交给 2/3/4 个参数的 transform
class CombineLambda constructor(
    private val kind: Int,
    private val transform: Any
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    /**
     * kind 0 takes two values, kind 1 three and kind 2 four; callers of the primary constructor
     * must pair kind with a matching transform or the cast in invoke fails.
     */
    constructor(transform: suspend (FlowCollector<Any?>, Any?, Any?) -> Unit) : this(0, transform)

    constructor(transform: suspend (FlowCollector<Any?>, Any?, Any?, Any?) -> Unit) : this(1, transform)

    constructor(transform: suspend (FlowCollector<Any?>, Any?, Any?, Any?, Any?) -> Unit) : this(2, transform)

    /**
     * Any kind other than 0 or 1 takes the four-value branch, which reads values[0] to values[3];
     * e.g. the three-value constructor gives kind 1, so [a, b, c] calls transform(collector, a, b,
     * c).
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (kind) {
            0 -> (transform as suspend (FlowCollector<Any?>, Any?, Any?) -> Unit)
                .invoke(collector, values[0], values[1])

            1 -> (transform as suspend (FlowCollector<Any?>, Any?, Any?, Any?) -> Unit)
                .invoke(collector, values[0], values[1], values[2])

            else -> (transform as suspend (FlowCollector<Any?>, Any?, Any?, Any?, Any?) -> Unit)
                .invoke(
                    collector,
                    values[0],
                    values[1],
                    values[2],
                    values[3]
                )
        }
    }
}
