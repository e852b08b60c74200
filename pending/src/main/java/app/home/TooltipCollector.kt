/*
 * When the collected flag is true, shows a payment tooltip popup just above the bottom edge of the
 * fragment's coordinator; a false value does nothing. The text comes from a span builder, and the
 * popup is measured before it is placed. It is then handed to a lifecycle observer and to a click
 * handler on its close button.
 */
package app.home

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import addressedit.AddressLayoutListener
import app.common.DimensionUtils
import app.common.buildElement
import app.ui.listeners.ClickHandler
import com.quarovex.saas.directions.R
import app.databinding.PaymentTooltipBinding
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class TooltipCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val coordinatorView = fragment.binding.coordinator
            // The coordinator's screen position and height set the popup's coordinates, so they
            // are read only after a finished layout; until then, a layout listener is added to the
            // coordinator instead.
            if (!coordinatorView.isLaidOut || coordinatorView.isLayoutRequested) {
                coordinatorView.addOnLayoutChangeListener(AddressLayoutListener(fragment, 1))
            } else {
                val binding = PaymentTooltipBinding.inflate(
                    LayoutInflater.from(fragment.requireContext())
                )
                val view = binding.root
                binding.text.text = buildElement(PaymentPromptSpanBuilder(fragment))
                // The popup spans the screen width less 24dp, which leaves 12dp on each side when
                // the coordinator starts at the screen's left edge.
                val width = DimensionUtils.getWidth(fragment.requireContext()) - DimensionUtils.dpToPx(24)
                val height = WRAP_CONTENT
                val popupWindow = PopupWindow(view, width, height)
                popupWindow.apply {
                    animationStyle = R.style.PopupAnimation
                    isTouchable = true
                    isFocusable = false
                    isOutsideTouchable = false
                }
                val cw = View.MeasureSpec.makeMeasureSpec(
                    DimensionUtils.getWidth(fragment.requireContext()) - DimensionUtils.dpToPx(24),
                    View.MeasureSpec.EXACTLY
                )
                val ch = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
                // Measuring with an exact width and an unspecified height gives the wrapped text's
                // height before the popup is shown, and the y coordinate needs that height.
                view.measure(cw, ch)
                val location = intArrayOf(0, 0)
                coordinatorView.getLocationOnScreen(location)
                val x = location[0] + DimensionUtils.dpToPx(12)
                // Puts the popup's bottom 8dp above the coordinator's bottom: a top of 100px, a
                // height of 1800px, a measured height of 200px and 8dp as 24px give y = 1676.
                val y = location[1] + coordinatorView.height - view.measuredHeight - DimensionUtils.dpToPx(8)
                popupWindow.showAtLocation(
                    coordinatorView,
                    Gravity.NO_GRAVITY,
                    x,
                    y
                )
                fragment.viewLifecycleOwner.lifecycle.addObserver(PopupDismissObserver(popupWindow))
                binding.closeButton.setOnClickListener(ClickHandler(popupWindow, fragment, 1))
            }
        }
    }
}
