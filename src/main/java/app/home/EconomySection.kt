/*
 * Shows the economy row, filling its text from an Economy item. A click opens a popup just above
 * the row and schedules a dismisser for the popup to run after five seconds.
 */
package app.home

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.BindingLambda
import app.checkout.ui.PopupDismisser
import app.common.DimensionUtils
import app.common.buildElement
import app.items.AbstractSection
import com.quarovex.data.valueobject.Economy
import com.quarovex.saas.directions.R
import notifications.section.SpanStyler
import app.databinding.PopupBinding

class EconomySection(val expanded: Boolean) : AbstractSection(), View.OnClickListener {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_home_economy

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, items: ArrayList<Any?>?) {
        val viewHolder = holder as EconomyViewHolder
        // A null item clears the text, so a reused holder does not show stale content.
        item as Economy?
        if (item != null) viewHolder.viewBinding.text.text = buildElement { BindingLambda(viewHolder, item, 13)(this) }
        else viewHolder.viewBinding.text.text = null
    }

    override fun onClick(view: View) {
        val popupView = PopupBinding.inflate(LayoutInflater.from(view.context)).apply {
            text.text = buildElement(SpanStyler(view, 3))
        }
        // The popup spans the screen width less 32dp, and the false argument makes it
        // non-focusable.
        val popupWindow = PopupWindow(
            popupView.root,
            DimensionUtils.getWidth(view.context) - DimensionUtils.dpToPx(32),
            WRAP_CONTENT, false
        ).apply {
            animationStyle = R.style.PopupAnimation
            isOutsideTouchable = true
        }
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        // With Gravity.BOTTOM the offset is measured up from the screen's bottom, which puts the
        // popup's bottom at the row's top. For example, a 2000px screen height and a row top at
        // 1500px give 500px, and half a vertical margin is added as a gap.
        val y = DimensionUtils.getHeight(view.context) - location[1]
        popupWindow.showAtLocation(
            view,
            Gravity.BOTTOM,
            0,
            y + view.context.resources.getDimensionPixelSize(R.dimen.vertical_margin_half)
        )
        view.postDelayed(PopupDismisser(popupWindow, 2), 5000)
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        EconomyViewHolder(view, expanded, this)
}
