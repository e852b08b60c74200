// Stand-in for Huawei's task executors (not served), under the package the app names: the UI executor
// runs on the main thread.
package hmstasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class TaskExecutorRegistry private constructor() {
    val uiExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

    companion object {
        @JvmStatic
        val instance = TaskExecutorRegistry()
    }
}
