/*
 * Stand-in for the phone's camera (a device, not rebuilt): the barcode scanner's camera. While the
 * screen that bound it is started, it hands that screen's analyzer a frame of what it is pointed at
 * about ten times a second, as CameraX hands frames to an image analysis: the next frame only
 * after the previous one is closed. Pointed at nothing, its frames show a plain grey field.
 */
package camera.standin

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

object ScanCamera {

    private const val FRAME_INTERVAL_MS = 100L

    private val handler = Handler(Looper.getMainLooper())
    private var picture: Bitmap? = null
    private var bound: Binding? = null

    /** Points the camera at [picture]; null points it at nothing readable. */
    fun pointAt(picture: Bitmap?) {
        this.picture = picture
    }

    /** Hands frames to [analyzer], on [executor], while [owner] is started, until it is destroyed or [unbind]. */
    fun bind(owner: LifecycleOwner, executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        unbind()
        bound = Binding(owner, executor, analyzer).also { owner.lifecycle.addObserver(it) }
    }

    fun unbind() {
        bound?.let { it.owner.lifecycle.removeObserver(it) }
        bound = null
        handler.removeCallbacksAndMessages(null)
    }

    private class Binding(
        val owner: LifecycleOwner,
        val executor: Executor,
        val analyzer: ImageAnalysis.Analyzer,
    ) : DefaultLifecycleObserver {
        var frameOpen = false

        override fun onStart(owner: LifecycleOwner) = nextFrame()

        override fun onDestroy(owner: LifecycleOwner) = unbind()

        fun nextFrame() {
            handler.postDelayed({
                if (bound === this && !frameOpen && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    frameOpen = true
                    val frame = Frame(picture ?: blank) { handler.post { frameOpen = false; nextFrame() } }
                    executor.execute { analyzer.analyze(frame) }
                }
            }, FRAME_INTERVAL_MS)
        }
    }

    private val blank: Bitmap by lazy { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) } }

    /** One frame: the picture as the camera saw it, upright. */
    private class Frame(private val bitmap: Bitmap, private val onClose: () -> Unit) : ImageProxy {
        private var crop = Rect(0, 0, bitmap.width, bitmap.height)
        private var closed = false
        private val info = object : ImageInfo {
            private val timestamp = SystemClock.elapsedRealtimeNanos()
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = timestamp
            override fun getRotationDegrees(): Int = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }

        override fun close() {
            if (!closed) {
                closed = true
                onClose()
            }
        }
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, bitmap.width, bitmap.height)
        }
        override fun getFormat(): Int = PixelFormat.RGBA_8888
        override fun getHeight(): Int = bitmap.height
        override fun getWidth(): Int = bitmap.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImageInfo(): ImageInfo = info
        /** No media image: the frame is not from a camera's image reader. */
        override fun getImage(): Image? = null
        override fun toBitmap(): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
    }
}
