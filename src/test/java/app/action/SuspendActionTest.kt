/*
 * Checks how SuspendAction.asFlow turns one request into Resource states. It emits LOADING first,
 * then SUCCESS with execute's result after consume has stored it, then a further SUCCESS for each
 * non-null follow-up that next returns. An exception from execute or from consume ends the flow
 * with ERROR. Request is a configurable SuspendAction that records what it consumed, so the tests
 * can compare what was emitted with what was written.
 */
package app.action

import com.quarovex.data.valueobject.Resource
import java.io.IOException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** How every repository request reaches the screens: loading, the result (seen first by consume), a follow-up, or the error. */
class SuspendActionTest {

    /**
     * result stands for the network call, consume for the local write and next for the follow-up;
     * a null followUp means there is no second step.
     */
    private class Request(
        private val result: () -> String,
        private val followUp: String? = null,
        private val failOnConsume: Boolean = false
    ) : SuspendAction<String>() {
        val consumed = mutableListOf<String>()
        /**
         * A lambda that throws makes execute fail, which is how the error test drives the ERROR
         * state.
         */
        override suspend fun execute() = result()
        override suspend fun consume(result: String) {
            if (failOnConsume) throw IllegalStateException("write failed")
            consumed += result
        }
        /**
         * Returns the same followUp for every result. The two-step case still ends after one
         * follow-up, so the flow is expected not to ask next again about the follow-up's own
         * result.
         */
        override suspend fun next(result: String) = followUp
    }

    /**
     * Collects the whole flow with runBlocking and reduces each Resource to its status and data,
     * so whole sequences can be compared in one assertion.
     */
    private fun states(request: Request) = runBlocking { request.asFlow().toList() }.map { it.status to it.data }

    @Test
    fun aResultIsConsumedAndEmittedAfterLoadingAndAFollowUpComesSecond() {
        val single = Request({ "cart" })
        assertEquals(listOf(Resource.Status.LOADING to null, Resource.Status.SUCCESS to "cart"), states(single))
        assertEquals(listOf("cart"), single.consumed)

        val twoSteps = Request({ "check" }, followUp = "full check")
        assertEquals(
            listOf(Resource.Status.LOADING to null, Resource.Status.SUCCESS to "check", Resource.Status.SUCCESS to "full check"),
            states(twoSteps)
        )
        assertEquals(listOf("check", "full check"), twoSteps.consumed)
    }

    @Test
    fun aFailedRequestOrAFailedLocalWriteEndsInAnErrorState() {
        val failure = IOException("no network")
        val failed = runBlocking { Request({ throw failure }).asFlow().toList() }
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.ERROR), failed.map { it.status })
        // The exact exception thrown by execute is carried on the last state, not wrapped.
        assertSame(failure, failed.last().error)

        val writeFailed = states(Request({ "order" }, failOnConsume = true))
        // The failing consume still leaves the SUCCESS state with the data in the sequence before
        // ERROR, and the ERROR state carries no data.
        assertEquals(listOf(Resource.Status.LOADING to null, Resource.Status.SUCCESS to "order", Resource.Status.ERROR to null), writeFailed)
    }
}
