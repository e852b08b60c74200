package glide

import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.util.concurrent.locks.Lock

/**
 * The lock Glide holds while it draws into pooled bitmaps; the map's pin and cluster images draw
 * into the same pool under it.
 */
object CanvasLock {
    val lock: Lock get() = TransformationUtils.getBitmapDrawableLock()
}
