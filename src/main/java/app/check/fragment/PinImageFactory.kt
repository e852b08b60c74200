/*
 * Renders one map pin as an image. The pin's Check gives the label: its price when all items are
 * available, otherwise an items-count text. The label, selection flag and highlight form a cache
 * key. On a miss, a single reused inflated layout is tinted, measured and drawn into a pooled
 * bitmap under the shared canvas lock, and the result is cached so identical pins reuse it.
 */
package app.check.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.common.DimensionUtils
import app.databinding.PinPriceBinding
import app.map.MapPin
import app.multiorder.BitmapSizeCache
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import glide.CanvasLock
import kotlin.concurrent.withLock
import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.imageFromBitmap

class PinImageFactory(
    val context: Context
) {

    private val bindingLazy: Lazy<PinPriceBinding> = lazy {
        PinPriceBinding.inflate(LayoutInflater.from(context), null, false)
    }

    private val binding: PinPriceBinding by bindingLazy

    /**
     * The first argument is a sixteenth of the VM's maximum heap in KiB; e.g. a 256 MiB heap gives
     * 262144 / 16 = 16384.
     */
    internal val bitmapCache = BitmapSizeCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 16, 1)

    internal val mapBitmapPool = Glide.get(context).bitmapPool

    fun createPinImage(
        pin: MapPin
    ): Image {
        val label = (pin.item as Check).run {
            if (isAllItemsAvailable) {
                // formatAmount is used when formatAmountTotal returns null.
                formatAmountTotal(context) ?: formatAmount(context)
            } else {
                getItemsCountText(context)
            }
        }

        // Plain string concatenation, e.g. label "500" with an unselected pin gives "500false"
        // followed by the highlight's string form; pins differing in any part get separate
        // bitmaps.
        val cacheKey = label + pin.isSelected + (pin.item as Check).highlight

        // On a hit the binding is never inflated; on a miss the one shared binding is rewritten,
        // replacing the previous pin's content.
        val bitmap = bitmapCache[cacheKey] ?: binding.run {
            text.text = label

            // Selected pins use highlightColor and the rest use statusColor; the text background
            // and the triangle get the same tint.
            val color = ContextCompat.getColor(context, if (pin.isSelected) (pin.item as Check).highlightColor else (pin.item as Check).statusColor)

            text.backgroundTintList = ColorStateList.valueOf(color)

            triangle.backgroundTintList = ColorStateList.valueOf(color)

            text.isSelected = pin.isSelected

            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            root.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            root.layout(0, 0,
                root.measuredWidth,
                root.measuredHeight)

            // withLock releases the lock when the block ends, whether drawing succeeds or the
            // fallback runs.
            val bitmap: Bitmap = CanvasLock.lock.withLock {

                try {
                    val bitmap = mapBitmapPool.get(
                        root.measuredWidth.takeIf { it > 0 } ?: DimensionUtils.dpToPx(71),
                        root.measuredHeight.takeIf { it > 0 } ?: DimensionUtils.dpToPx(54),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)

                    canvas.drawColor(Color.TRANSPARENT)
                    root.draw(canvas)

                    canvas.setBitmap(null)
                    bitmap
                } catch (e: Throwable) {
                    // Any failure while drawing rasterizes a static selected or unselected pin
                    // drawable instead; the !! throws if that drawable cannot be loaded.
                    ResourcesCompat.getDrawable(context.resources, if (pin.isSelected) R.drawable.ic_pin_selected else R.drawable.ic_pin_unselected, context.theme)!!.toBitmap()
                }
            }

            // The fallback bitmap is cached under the same key as a drawn one.
            bitmapCache.put(cacheKey, bitmap)

            bitmap
        }

        return imageFromBitmap(DGis.context(), bitmap)
    }
}
