/*
 * Combines a list of viewed ids with an advice Resource: when the list is non-empty and the
 * resource succeeded, it returns a new Resource with the same status and error whose advices are
 * copies marked viewed when their id is in the list; otherwise the resource passes through
 * unchanged.
 */
package app.checkout

import com.quarovex.data.valueobject.Advice
import com.quarovex.data.valueobject.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.util3.SuspendFunction3

internal class CombineAdvicesLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), SuspendFunction3<List<Any?>, Resource<Any?>, Continuation<Any?>?, Any?> {
    private var advices: List<Any?>? = null
    private var resource: Resource<Any?>? = null

    override fun invoke(
        advices: List<Any?>,
        resource: Resource<Any?>,
        continuation: Continuation<Any?>?
    ): Any? {
        // Each call gets its own instance, so the arguments of one invocation never mix with
        // another's.
        val lambda = CombineAdvicesLambda(3, continuation)
        lambda.advices = advices
        lambda.resource = resource
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val advices = this.advices!!
        val resource = this.resource!!
        // An empty id list or a non-success resource leaves nothing to mark, so the input is
        // returned as is.
        if (!advices.isEmpty() && resource.isSuccess) {
            val status = resource.status
            val data = resource.data as List<Advice>?
            val newList = if (data != null) {
                val list = ArrayList<Advice>(n8.p_2.l(data, 10))
                for (advice in data) {
                    val copy = advice.copy()
                    // Example: ids [5, 9] with advices of id 5 and 7 give copies with viewed true
                    // and false.
                    copy.setViewed(advices.contains(advice.id))
                    list.add(copy)
                }
                list
            } else {
                // A successful resource with null data keeps null data.
                null
            }
            return Resource(status, newList, resource.error)
        }
        return resource
    }
}
