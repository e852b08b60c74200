// A task continuation under its R8 name (merged KeyStoreManager): the task that follows a result.
package n1

import com.google.android.gms.tasks.Task

interface h {
    fun g(list: Any): Task<*>
}
