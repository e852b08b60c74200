/*
 * One-shot layout listener that shows a hint bubble above the shopper view in its parent's overlay
 * after the first layout change of the view it is attached to. The text comes from the shopper
 * view's format string and the count. The bubble is sized to the shopper view's width minus 12 dp,
 * with its bottom 6 dp below the shopper view's top. With autoDismiss set and the count at least
 * minCount, the overlay is cleared after five seconds.
 */
package app.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.TextViewCompat

import app.common.DimensionUtils

import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.R
import com.quarovex.core.ui.widget.ShopperView

internal class ShopperHintLayoutListener(
    private val shopperView: ShopperView,
    private val autoDismiss: Boolean,
    private val minCount: Int,
    private val count: Int?
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first keeps later layouts from adding more bubbles. The whole parent
        // overlay is then cleared, not only an earlier hint.
        v.removeOnLayoutChangeListener(this)

        (shopperView.parent as ViewGroup).overlay.clear()
        val overlay = (shopperView.parent as ViewGroup).overlay
        val textView = MaterialTextView(shopperView.context).apply {
            setBackgroundResource(R.drawable.bg_popup_hint)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Caption_1)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            text = String.format(shopperView.limitTextFormatter, count)
            // Width is capped and height unconstrained, so measuredHeight is ready for the manual
            // layout below.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    shopperView.width - DimensionUtils.dp(12),
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // Overlay views are not laid out by the parent, so bounds are set by hand. If dp(6) is
            // 18 px, a 30 px tall bubble spans from top minus 12 to top plus 18.
            layout(
                shopperView.left + DimensionUtils.dp(6),
                shopperView.top + DimensionUtils.dp(6) - measuredHeight,
                shopperView.right - DimensionUtils.dp(6),
                shopperView.top + DimensionUtils.dp(6)
            )
        }
        overlay.add(textView)

        if (autoDismiss && minCount <= count!!) {
            // Cancels a pending dismiss from an earlier hint, so the five seconds restart from
            // this one.
            shopperView.removeCallbacks(shopperView.hideHintTask)
            // Stored on the shopper view so the next hint can cancel it.
            shopperView.hideHintTask = Runnable { overlay.clear() }
            shopperView.postDelayed(shopperView.hideHintTask, 5_000L)
        }
    }
}
