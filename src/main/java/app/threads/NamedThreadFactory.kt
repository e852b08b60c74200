/*
 * Makes each thread with the same fixed name and the given daemon flag.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val name : String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        // Names are not numbered, so every thread from one factory shares it.
        val thread = Thread(runnable, name)
        thread.isDaemon = daemon
        return thread
    }
}
