/*
 * Renders a map cluster as an image. The markers' checks choose a background and a label, and a
 * single reused TextView is measured and laid out with them. The view is then drawn into a bitmap
 * taken from Glide's pool under the shared canvas lock, and the bitmap is wrapped as a map SDK
 * image. The TextView is created once and shared by every call, so each call overwrites the text
 * and background left by the previous one.
 */
package app.check.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.DimensionUtils
import app.map.MapPin
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import glide.CanvasLock
import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.imageFromBitmap

class ClusterImageFactory(
    private val context: Context
) {

    /**
     * Resolved on first access, so Glide is first touched when the first cluster image is made.
     */
    internal val bitmapPool by lazy {
        Glide.get(context).bitmapPool
    }

    /**
     * Exposed as a Lazy so callers can check isInitialized without creating the view; labelView
     * below delegates to it, so both refer to the same TextView.
     */
    val clusterLabelViewLazy: Lazy<TextView> = lazy {
        TextView(context, null, 0, R.style.Texts_Bold_Body).apply {
            gravity = Gravity.CENTER
            val dimension = context.resources.getDimension(R.dimen.base_size_quarter).toInt()
            setPadding(0, dimension, 0, dimension)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    private val labelView: TextView by clusterLabelViewLazy

    fun createClusterImage(cluster: SimpleClusterObject): Image {
        // Objects that are not Markers are dropped; each marker's userData must be a MapPin
        // holding a Check, otherwise the casts throw ClassCastException.
        val items = cluster.objects
            .filterIsInstance<Marker>()
            .map { (it.userData as MapPin).item as Check }

        labelView.apply {
            // Three cases. Mixed availability gets the half background and the cheapest fully
            // available price. No fully available check gets grey and the largest available count.
            // All available, or no items, gets red and the cheapest price; e.g. two available
            // checks totalling 300 and 250 give red with the 250 label.
            if (items.isNotEmpty() && items.any { !it.isAllItemsAvailable }) {
                when {
                    items.any { it.isAllItemsAvailable } -> {
                        background = ContextCompat.getDrawable(context, R.drawable.bg_cluster_half)

                        // The price compared is amountTotal, falling back to amount when it is
                        // null.
                        text = items.filter { it.isAllItemsAvailable }.minBy { it.amountTotal ?: it.amount }.formatAmountCeil(context)
                    }
                    else -> {
                        background = ContextCompat.getDrawable(context, R.drawable.bg_cluster_grey)

                        text = items.maxBy { it.itemsAvailableQuantity }.getItemsCountText(context)

                    }
                }
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.bg_cluster_red)

                // With no markers in the cluster items is empty, so minBy throws
                // NoSuchElementException here.
                text = items.minBy { it.amountTotal ?: it.amount }.formatAmountCeil(context)
            }
        }

        labelView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        // UNSPECIFIED lets the label take its natural size; layout then fixes the bounds that draw
        // uses.
        labelView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        labelView.layout(0, 0,
            labelView.measuredWidth,
            labelView.measuredHeight)

        // Holding the shared CanvasLock serializes drawing with other code that takes the same
        // lock; finally releases it even if drawing throws.
        val lock = CanvasLock.lock
        lock.lock()

        // A zero measured width or height falls back to 89 by 32 dp.
        val bitmap = bitmapPool.get(
            labelView.measuredWidth.takeIf { it > 0 } ?: DimensionUtils.dpToPx(89),
            labelView.measuredHeight.takeIf { it > 0 } ?: DimensionUtils.dpToPx(32),
            Bitmap.Config.ARGB_8888
        )

        try {
            val canvas = Canvas(bitmap)

            canvas.drawColor(Color.TRANSPARENT)
            labelView.draw(canvas)

            // Detaches the bitmap from the canvas before the lock is released.
            canvas.setBitmap(null)
        } finally {
            lock.unlock()
        }

        return imageFromBitmap(DGis.context(), bitmap)
    }
}
