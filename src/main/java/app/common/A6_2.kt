package app.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Task helpers under their R8 name: e() is the task of all the given tasks' results. */
object A6_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(tasks: List<*>): Task<*> = Tasks.whenAllSuccess<Any>(tasks as Collection<Task<*>>)
}
