// Stand-in for Huawei's task listener entry (not served): runs its success or failure listener on the
// executor, as the task's outcome asks.
package hmstaskimpl

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import java.util.concurrent.Executor

class TaskListenerEntry(private val executor: Executor, private val listener: Any) {
    @Suppress("UNCHECKED_CAST")
    fun deliver(result: Any?, failure: Exception?) {
        if (failure == null && listener is OnSuccessListener<*>) {
            executor.execute { (listener as OnSuccessListener<Any?>).onSuccess(result) }
        } else if (failure != null && listener is OnFailureListener) {
            executor.execute { listener.onFailure(failure) }
        }
    }
}
