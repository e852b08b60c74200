// A task continuation under its R8 name (merged KeyStoreManager): the value that follows a finished task.
package n1

import com.google.android.gms.tasks.Task

interface a_2 {
    fun h(task: Task<*>): Any?
}
