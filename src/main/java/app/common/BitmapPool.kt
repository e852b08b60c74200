package app.common

import android.graphics.Bitmap
import java.util.concurrent.locks.ReentrantLock

/**
 * Bitmaps that map pins are drawn into, held until the screen closes the pool. Drawing into them
 * takes [lock], since the pin view they are drawn from is shared.
 */
class BitmapPool {
    private val bitmaps = mutableListOf<Bitmap>()

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config).also { bitmaps.add(it) }

    fun close() {
        bitmaps.clear()
    }

    companion object {
        val lock = ReentrantLock()
    }
}
