/*
 * Turns a cluster count into a map image by sizing one shared, lazily inflated label view and
 * drawing it into a bitmap from Glide's pool. Every call rewrites that same view's text and size.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.quarovex.saas.directions.R
import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.imageFromBitmap

class ClusterIconRenderer(val context: Context) {

    private val maxSize: Int = context.resources.getDimensionPixelSize(R.dimen.base_64)
    private val minSize: Int = context.resources.getDimensionPixelSize(R.dimen.base_40)
    /**
     * Both lazies are filled by LazyProvider: kind 0 gives the bitmap pool, kind 1 the label.
     */
    val bitmapPool: Lazy<Any> = lazy(LazyProvider(this, 0))

    private val clusterView: Lazy<Any> = lazy(LazyProvider(this, 1))

    fun getClusterView(): TextView = clusterView.value as TextView

    fun renderCountIcon(i: Int): Image {
        getClusterView().text = i.toString()
        var size = minSize
        // Sizes grow linearly from the minimum at 3 to the maximum at 100.
        when {
            // Counts of 3 or less, including zero and negatives, keep minSize, and counts above
            // 100 get maxSize; in between the size is interpolated so that 3 would give minSize
            // and 100 maxSize. With minSize 40 and maxSize 64, a count of 50 gives 5008 / 97 = 51.
            i !in 1..3 -> when {
                i <= 100 && i >= 3 -> size = (100 * minSize - 3 * maxSize + (maxSize - minSize) * i) / 97
                i in 100..Int.MAX_VALUE -> size = maxSize
            }
        }
        getClusterView().layoutParams = ViewGroup.LayoutParams(size, size)
        getClusterView().minHeight = size
        getClusterView().minWidth = size
        // Specs of 0 are unspecified, so the view measures to its content and minimum size.
        getClusterView().measure(0, 0)
        getClusterView().layout(0, 0, getClusterView().measuredWidth, getClusterView().measuredHeight)

        // Glide's drawable lock is held while drawing and released in finally.
        val lock = TransformationUtils.getBitmapDrawableLock()
        lock.lock()
        val bitmap = (bitmapPool.value as BitmapPool).get(
            getClusterView().measuredWidth,
            getClusterView().measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        try {
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT)
            getClusterView().draw(canvas)
            canvas.setBitmap(null)
        } finally {
            lock.unlock()
        }
        return imageFromBitmap(DGis.context(), bitmap)
    }
}
