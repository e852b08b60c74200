/*
 * Suspend lambda that writes the list it receives into owner.ordersDao through insertAll. invoke
 * puts the list on a fresh instance via create and runs it; a null list goes to insertAll as is.
 */
package app.checkout


internal class ForwardAdvicesLambda(
    private val owner: OrderRepository,
) : suspend (List<Any?>?) -> Unit {
    var advices: Any? = null

    override suspend fun invoke(list: List<Any?>?) {
        create(list).invokeSuspend(Unit)
    }

    fun create(any: Any?): ForwardAdvicesLambda {
        val lambda = ForwardAdvicesLambda(owner)
        lambda.advices = any
        return lambda
    }

    fun invokeSuspend(result: Any?): Any? {
        val list = advices as List<Any?>?
        owner.ordersDao.insertAll(list)
        return Unit
    }
}
