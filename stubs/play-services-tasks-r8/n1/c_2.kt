// A task's cancel listener under its R8 name (merged permissions.ServiceAdapter): told when the task
// is cancelled.
package n1

interface c_2 {
    fun c()
}
