/*
 * Turns map pin totals into bitmaps by laying out one reusable TextView offscreen and drawing it
 * onto a bitmap taken from Glide's bitmap pool. getBitmap looks in an LRU cache first, so each
 * distinct label and selection pair is drawn once until it is evicted. The TextView is shared
 * mutable state with unsynchronized lazy creation, so calls must stay on one thread. cleanup
 * empties the cache and the pool together.
 */
package app.multiorder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.common.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import app.flow3.formatPriceExact
import app.map.MapPin
import com.quarovex.data.valueobject.MultiCheck

class MapMarkerView(val context: Context) {
    val label: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(8.dp, 5.dp, 8.dp, 5.dp)
            includeFontPadding = false
            minLines = 3
            textSize = 12F
            setTextColor(Color.WHITE)
        }
    }

    init {
        label.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The budget is one sixteenth of the heap limit in kilobytes, the same unit sizeOf uses; for
     * example, a 256 MB limit gives 262144 KB / 16 = 16384 KB.
     */
    val bitmapCache = BitmapSizeCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 16, 0)
    val imageLoader: BitmapPool = Glide.get(context).bitmapPool

    /**
     * Draws the pin's label, the set's total, on a pooled bitmap: green when selected, dark
     * otherwise. Bitmaps are cached by text and selection.
     */
    fun getBitmap(pin: MapPin): Bitmap {
        val text = formatPriceExact((pin.item as MultiCheck).amountTotal, context)
        // Appending the Boolean to the formatted total keeps selected and unselected pins with the
        // same total in separate entries.
        val key = text + pin.isSelected
        return bitmapCache[key] ?: label.run {
            this.text = text
            setBackgroundColor(if (pin.isSelected) Color.rgb(0, 140, 70) else Color.rgb(60, 60, 60))
            // Unspecified specs let the label take its natural size, which minLines keeps at three
            // lines or more.
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            layout(0, 0, measuredWidth, measuredHeight)
            // Each dimension is raised to at least 1 because a bitmap can't be created with a zero
            // width or height.
            val bitmap = imageLoader.get(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            bitmapCache.put(key, bitmap)
            bitmap
        }
    }

    /** Drops the cached pin bitmaps and the pool's free ones. */
    fun cleanup() {
        bitmapCache.evictAll()
        imageLoader.clearMemory()
    }
}
