/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: the
 * scanner. It runs its detector (T2.f_2) over each image on the component's executor and gives the
 * codes found as a task, as ML Kit's scanner does.
 */
package T2

import app.common.EventLogger
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor
import P2.b as Options

class c_2(
    val options: Options,
    @JvmField val b: f_2,
    private val executor: Executor,
    private val logger: EventLogger,
) {
    /** The codes in [image]; the task fails when the image can't be read. */
    fun process(image: InputImage): Task<List<Barcode>> = Tasks.call(executor) {
        b.b(image).also { logger.log(it.size) }
    }

    /** Releases the scanner, as ML Kit's `close()`: the stand-in's ZXing detector holds nothing to free. */
    fun close() {}
}
