/*
 * Loads the named worker class and creates the worker through the first map entry whose key is
 * that class or a subclass of it. The entry's provider must yield a WorkerCreator.
 */
package app.di2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class MapWorkerFactory(
    val workers: Map<Class<*>, @JvmSuppressWildcards Provider<Any>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val workerClass: Class<*> = try {
            Class.forName(workerClassName)
        } catch (exception: ClassNotFoundException) {
            // A name that cannot be loaded yields null instead of an exception.
            return null
        }
        // When several keys are subclasses of the named class, map iteration order decides which
        // entry wins.
        val factoryProvider = workers.entries.find { workerClass.isAssignableFrom(it.key) }
        val creator = factoryProvider?.value
        // A class that loads but matches no entry throws IllegalArgumentException.
        return if (creator != null) (creator.get() as WorkerCreator).create(appContext, workerParameters)
        else throw IllegalArgumentException("unknown worker class name: $workerClassName")
    }
}
