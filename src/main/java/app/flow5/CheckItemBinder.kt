/*
 * Fills one store-check row of the order item layout from a Check. The expand flags for the
 * schedule and the item list are applied on every call, so a rebind with a payload can only toggle
 * expansion. The full row is drawn only when payloads is null or empty: address, metro, brand,
 * accessibility, schedule, price, warnings and the select button. The button's text, icon and
 * colours follow the check's chosen and availability state.
 */
package app.flow5

import android.content.res.ColorStateList
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.checkout.ui.ItemsAdapter
import app.checkout.ui.WarningAdapterDelegate
import com.bumptech.glide.Glide
import com.google.android.material.color.MaterialColors
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import app.common.buildElement
import app.databinding.OrderItemBinding3
import com.quarovex.data.valueobject.StoreOfCheck
import app.ui.setTextOrHide

fun OrderItemBinding3.bindCheck(
    check: Check,
    warningsSection: WarningAdapterDelegate,
    itemsAdapter: ItemsAdapter?,
    payloads: List<Any>?
) {
    schedule.isVisible = check.isScheduleExpanded
    val expandItems = check.isItemsExpanded
    // With no adapter, the items are not submitted and itemsRecyclerView keeps its current
    // visibility.
    itemsAdapter?.let {
        it.check = check
        it.submitItems(check.items, null)
        itemsRecyclerView.isVisible = expandItems
    }
    // The open or closed arrow sits at the end of the count label, matching the item-list
    // visibility above. The `!!` throws if the drawable cannot be loaded.
    count.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        ContextCompat.getDrawable(
            root.context,
            if (expandItems) R.drawable.ic_items_opened else R.drawable.ic_items_closed
        )!!,
        null
    )
    // A non-empty payload list means an expand or collapse rebind, so the costly content below is
    // skipped.
    if (payloads.isNullOrEmpty()) {
        root.contentDescription = check.buildDescription(root.context)
        val textAddress = check.store.slug
        address.text = textAddress
        // The address is underlined and the map button shown only when the button is enabled and
        // the store has a point.
        if (showOnMap.isEnabled && check.store.point != null) {
            address.paintFlags = address.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            showOnMap.isVisible = true
        } else {
            // Only the underline bit is cleared, and the other paint flags are kept. This stops a
            // recycled row from keeping the underline from an earlier check.
            address.paintFlags = address.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            showOnMap.isVisible = false
        }
        metro.setTextOrHide(check.store.getMetroText(root.context))
        if (!check.store.brand.logo.isNullOrEmpty()) {
            Glide.with(brandIcon)
                .load(check.store.brand.logo)
                .centerCrop()
                .into(brandIcon)
            brandIcon.isVisible = true
        } else {
            brandIcon.isVisible = false
        }
        brand.setTextOrHide(check.store.brand.name)
        distance.setTextOrHide(check.store.getTitle(root.context))
        // A null isAccessible hides both icons. Otherwise true shows the green tick and false
        // shows the red cross.
        accessibilityIcon.isVisible = check.store.isAccessible != null
        isAccessible.isVisible = check.store.isAccessible != null
        isAccessible.setImageResource(
            if (check.store.isAccessible == true) R.drawable.ic_green_tick_12dp else R.drawable.ic_red_cross
        )
        scheduleText.setTextOrHide(check.store.schedule?.buildStatusText(root.context))
        schedule.text =
            check.store.schedule?.fullText
        val arrivalDate = check.formatArrivalDate(isDetailed = false)
        // The price label is a span built by StoreOfCheck.appendStoreInfo from the short arrival
        // date and the store.
        price.text = buildElement {
            StoreOfCheck.appendStoreInfo(
                context = root.context,
                storeAddress = arrivalDate, check = check.store, spanBuilder = this
            )
        }
        warningsSection.submitItems(check.warnings, null)
        regularPriceLabel.text =
            check.formatAmount(root.context)
        count.text = check.getItemsCountLabel(root.context)

        //setup button
        val text: Int
        val color: Int
        val backgroundColor: Int
        // isChosen is checked first, so a chosen check shows "chosen" even when items are missing.
        // An unchosen check with every item available gets "choose" with no icon. Any other check
        // gets "choose", the not-full icon and red label text.
        when {
            check.isChosen -> {
                text = R.string.button_chosen
                color = MaterialColors.getColor(count, R.attr.colorOnSurface)
                backgroundColor = ContextCompat.getColor(root.context, R.color.light_red)
                select.setIconResource(R.drawable.ic_check_store)
            }
            check.isAllItemsAvailable -> {
                text = R.string.button_choose
                color = MaterialColors.getColor(count, R.attr.colorOnSurface)
                backgroundColor = ContextCompat.getColor(root.context, R.color.red)

                select.icon = null
            }
            else -> {
                text = R.string.button_choose
                color = ContextCompat.getColor(root.context, R.color.red)
                backgroundColor = ContextCompat.getColor(root.context, R.color.red)

                select.setIconResource(R.drawable.ic_order_not_full)
            }
        }
        select.setText(text)
        select.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        //update tint of texts
        count.setTextColor(color)
        count.setDashColor(color)
        TextViewCompat.setCompoundDrawableTintList(count, ColorStateList.valueOf(color))
    }
}
