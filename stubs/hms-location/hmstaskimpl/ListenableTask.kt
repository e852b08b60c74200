// Stand-in for Huawei's task implementation (not served), under the package the app names: a finished
// task, with a result or a failure, that hands it to each listener added.
package hmstaskimpl

class ListenableTask<T>(private val result: T?, private val failure: Exception?) {
    fun addListener(entry: TaskListenerEntry): ListenableTask<T> {
        entry.deliver(result, failure)
        return this
    }
}
