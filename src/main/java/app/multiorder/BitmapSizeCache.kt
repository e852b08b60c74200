/*
 * An LRU cache of bitmaps whose size budget counts each bitmap's byte count in kilobytes.
 */
package app.multiorder

import android.graphics.Bitmap
import androidx.collection.LruCache

class BitmapSizeCache(maxSize: Int, val variant: Int) : LruCache<String, Bitmap>(maxSize) {

    override fun sizeOf(key: String, value: Bitmap): Int {
        return value.byteCount / 1024
    }
}
