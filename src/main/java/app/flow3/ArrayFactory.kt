/*
 * Each call returns a fresh null-filled array sized to the number of flows, whatever the kind;
 * three flows give [null, null, null].
 */
package app.flow3

import kotlinx.coroutines.flow.Flow

// 为 combine 创建与 flows 等长的值数组
class ArrayFactory(private val flows: Array<Flow<*>>, private val kind: Int) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls(flows.size)
            1 -> arrayOfNulls(flows.size)
            2 -> arrayOfNulls(flows.size)
            else -> arrayOfNulls(flows.size)
        }
    }
}
