/*
 * Inflates a popup that shows a store's weekly working hours in bold, followed by a warning about
 * contacting the store. The popup is shown just above a given anchor view and closes after a fixed
 * delay. Its width is the screen width minus 32dp, and its vertical position is measured up from
 * the bottom of the screen.
 */
package app.checkout.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.postDelayed
import app.common.DimensionUtils
import app.common.buildElement
import app.databinding.PopupBinding
import app.common.appendElement
import android.graphics.Typeface
import com.quarovex.data.valueobject.StoreMappable
import com.quarovex.saas.directions.R

/**
 * Showing [PopupWindow] above [view] with information about [store]
 */
fun Context.showStorePopup(store: StoreMappable, view: View) {
    PopupBinding.inflate(LayoutInflater.from(this)).let { popupBinding ->

        popupBinding.text.text = buildElement {
            appendElement(getString(R.string.store_work_hours_week_algorithm, store.getDescription(this@showStorePopup))) { typeface = Typeface.DEFAULT_BOLD }
            append(" ")
            append(getString(R.string.warning_contacting_store))
        }
        val width = DimensionUtils.screenWidth(this) - DimensionUtils.dpToPx(32)
        // The last argument makes the window focusable, so it takes focus and touch input while it
        // is shown.
        val popupWindow = PopupWindow(
            popupBinding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        //add animation for popup
        popupWindow.animationStyle = R.style.PopupAnimation
        val locationOnScreen = IntArray(2)
        view.getLocationOnScreen(locationOnScreen)
        //show popup window
        val paddingY = DimensionUtils.screenHeight(this) - locationOnScreen[1] +
                resources.getDimensionPixelSize(R.dimen.vertical_margin_half)
        // With Gravity.BOTTOM, the y offset counts up from the bottom edge. Screen height minus
        // the view's top y, plus a half margin, therefore places the popup's bottom just above the
        // view. For example, height 2000, top 1500 and a 16px margin give an offset of 516.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, paddingY)
        //hide popup after 5 seconds
        view.postDelayed(5000) {
            // The dismissal is posted to the anchor view's message queue, so it runs 5000 ms after
            // showing.
            popupWindow.dismiss()
        }
    }
}
