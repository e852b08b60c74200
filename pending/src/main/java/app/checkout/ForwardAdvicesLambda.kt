package app.checkout

import app.util3.SuspendFunction2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ForwardAdvicesLambda(
    private val owner: OrderRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), SuspendFunction2<List<Any?>?, Continuation<Any?>?, Any?> {
    var advices: Any? = null

    override fun invoke(list: List<Any?>?, continuation: Continuation<Any?>?): Any? {
        return (create(list, continuation) as ForwardAdvicesLambda).invokeSuspend(Unit)
    }

    /**
     * Each call gets a fresh instance holding its own list, so two emissions never share the
     * advices field.
     */
    override fun create(any: Any?, continuation: Continuation<*>?): Continuation<*> {
        val lambda = ForwardAdvicesLambda(owner, continuation)
        lambda.advices = any
        return lambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        val list = advices as List<Any?>?
        owner.ordersDao.insertAdvices(list)
        return Unit
    }
}
