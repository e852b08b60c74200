/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: the
 * barcode component, with its detector factory (a) and the executor the scanner runs on (b).
 */
package T2

import P2.b as Options
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Provider

class b {
    val a = DetectorFactory()
    val b = ExecutorSelector()

    class DetectorFactory {
        /** A detector for the formats of [options]. */
        fun j(options: Options): Any = f_2(options)
    }

    class ExecutorSelector {
        /** One background thread: frames are decoded one after another, off the main thread. */
        val a: Provider<Executor> = Provider { executor }

        private companion object {
            val executor: Executor by lazy { Executors.newSingleThreadExecutor { Thread(it, "barcode-detector").apply { isDaemon = true } } }
        }
    }
}
