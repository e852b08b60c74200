/*
 * Picks one of four coroutine dispatchers by an integer kind. b asks the container for an Executor
 * under a key built from a K1 class and Executor, then wraps it with asCoroutineDispatcher. The
 * four companion instances fix kinds 0 to 3, so callers pick a dispatcher by picking an instance.
 */
package executors

import L1.e
import L1.u_2
import L1.w
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorFactory(private val kind: Int) : e
{
    companion object
    {
        val blockingInstance: ExecutorFactory = ExecutorFactory(0)
        val lightweightInstance: ExecutorFactory = ExecutorFactory(1)
        val backgroundInstance: ExecutorFactory = ExecutorFactory(2)
        val uiInstance: ExecutorFactory = ExecutorFactory(3)
    }

    override fun b(container: w): Any
    {
        // Kind 0 uses K1.a_2, 1 uses K1.c_2 and 2 uses K1.b; any other value, including negatives,
        // falls through to K1.d.
        return when (this.kind)
        {
            0 -> (container.f(u_2(K1.a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.f(u_2(K1.c_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.f(u_2(K1.b::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.f(u_2(K1.d::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }
}
