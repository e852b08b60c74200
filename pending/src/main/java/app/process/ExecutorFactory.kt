/*
 * Supplies coroutine dispatchers: each instance, fixed by its index, looks up one qualified
 * Executor in the component container and wraps it with asCoroutineDispatcher. The companion holds
 * one shared factory for each index from 0 to 4.
 */
package app.process

import components.ComponentContainer
import components.ComponentFactory
import components.QualifiedType
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

class ExecutorFactory(
    @JvmField val index: Int
) : ComponentFactory {

    override fun create(container: ComponentContainer?): Any {
        // Indexes 1, 2 and 3 pick the blocking, lightweight and background executors. Every other
        // index, including 0 and 4, falls back to the UI executor. A null container or a missing
        // entry makes the cast fail.
        return when (index) {
            1 -> (container?.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container?.get(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            3 -> (container?.get(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container?.get(QualifiedType(UiQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    companion object {
        @JvmField
        val INDEX_0 = ExecutorFactory(0)
        @JvmField
        val INDEX_1 = ExecutorFactory(1)
        @JvmField
        val INDEX_2 = ExecutorFactory(2)
        @JvmField
        val INDEX_3 = ExecutorFactory(3)
        @JvmField
        val INDEX_4 = ExecutorFactory(4)
    }
}
