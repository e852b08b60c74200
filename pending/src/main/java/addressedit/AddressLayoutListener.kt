/*
 * Runs one-shot work once a view has been laid out, choosing it by mode. It either sizes the
 * address bottom sheet from the view's bottom edge or builds a popup tooltip anchored near the
 * bottom of the view. In both cases the listener removes itself first, so later layout passes
 * neither recompute the height nor open another popup.
 */
package addressedit

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import com.quarovex.saas.ma.ui.home.HomeFragment
import app.ui.listeners.ClickHandler
import app.databinding.PaymentTooltipBinding
import app.home.PopupDismissObserver
import home.TooltipTextBuilder
import util.buildText
import util.dpToPx
import util.screenWidth

/**
 * Mode 0 sets the peek height of the address bottom sheet, any other mode shows the home screen tooltip.
 */
class AddressLayoutListener(
    private val host: SpeechSearchFragment,
    private val mode: Int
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
        when (mode) {
            0 -> {
                v.removeOnLayoutChangeListener(this)
                // Mode 0 requires the host to be an AddEditAddressFragment, else this cast throws.
                val fragment = host as AddEditAddressFragment
                // Peek height is the view's bottom plus its bottom margin, e.g. bottom 400px and
                // margin 16px give 416px; a missing margin counts as 0.
                fragment.bottomSheet.peekHeight =
                    v.bottom + ((v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            }

            else -> {
                v.removeOnLayoutChangeListener(this)
                val fragment = host as HomeFragment
                val tooltipBinding = PaymentTooltipBinding.inflate(
                    LayoutInflater.from(
                        fragment.requireContext()
                    )
                )
                tooltipBinding.message.text = buildText(TooltipTextBuilder(fragment))
                // Width is the screen width minus 24dp, which matches the 12dp x offset on each
                // side; -2 is WRAP_CONTENT for the height.
                val window = PopupWindow(
                    tooltipBinding.root,
                    screenWidth(fragment.requireContext()) - dpToPx(24),
                    -2,
                    false
                ).apply {
                    animationStyle = R.style.PopupAnimation
                    isTouchable = true
                    isFocusable = false
                    isOutsideTouchable = false
                    // The root is measured at that exact width before showing, so its
                    // measuredHeight is known when the y position is computed.
                    tooltipBinding.root.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            screenWidth(fragment.requireContext()) - dpToPx(24),
                            View.MeasureSpec.EXACTLY
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val location = IntArray(2)
                    v.getLocationOnScreen(location)
                    // Puts the popup's bottom 8dp above the anchor's bottom edge, e.g. anchor top
                    // 1000px, height 200px, popup 150px and 8dp of 24px give y 1026.
                    showAtLocation(
                        v, Gravity.NO_GRAVITY,
                        dpToPx(12) + location[0],
                        v.height + location[1] - tooltipBinding.root.measuredHeight - dpToPx(8)
                    )
                    // Ties the popup to the fragment's view lifecycle through
                    // PopupDismissObserver.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(PopupDismissObserver(this))
                }
                tooltipBinding.closeButton.setOnClickListener(ClickHandler(window, fragment, 1))
            }
        }
    }
}
