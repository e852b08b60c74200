package failurelisteners

import com.huawei.hmf.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/** Resumes the waiting [continuation] with a task's failure, unless it is no longer waiting. */
class ContinuationFailureListener(private val continuation: CancellableContinuation<*>, private val kind: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (continuation.isActive) continuation.resumeWithException(exception)
    }
}
